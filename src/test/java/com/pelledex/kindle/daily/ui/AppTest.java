/*
 * Robolectric tests of the app. MainActivity runs against a local HTTP server that serves files
 * from a folder. BookListAdapter is fed JSON directly and its rows are bound by hand.
 * WebViewActivity and the theme choice are checked on built activities. The activity and adapter
 * fields are created anew for each test.
 */
package com.pelledex.kindle.daily.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelledex.kindle.daily.R;
import com.pelledex.kindle.daily.model.Book;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Path;
import java.util.concurrent.FutureTask;

import stubs.BookServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    private final BookListAdapter adapter = new BookListAdapter(activity);

    /**
     * The ad counter is static, so each test sets it before filling the adapter; otherwise a value
     * left by an earlier test would decide whether an ad row appears.
     */
    private void setItems(int adCount, String json) {
        BookListAdapter.sAdCount = adCount;
        adapter.setItems(new Gson().fromJson(json, Book[].class));
    }

    /**
     * Creates a holder of the position's view type under a throwaway FrameLayout and binds it, so
     * one row can be inspected without laying out a RecyclerView.
     */
    private View row(int position) {
        BookListAdapter.ViewHolder holder =
                adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static ViewGroup content(BaseActivity activity) {
        // The content frame's first child is the view given to setContentView: the RecyclerView in
        // MainActivity, the WebView in WebViewActivity.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    // MainActivity against folder, once the list and its covers are loaded.
    private static ViewGroup startMain(String folder) throws Exception {
        // Port 0 lets the system pick a free port, which the proxy settings below then use.
        HttpServer server = BookServer.start(0, Path.of(folder));
        // Routing HTTP through the local server as a proxy sends the list and cover requests there
        // whatever host the URLs name; the server answers by the request path alone.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        ViewGroup list = content(Robolectric.buildActivity(MainActivity.class).setup().get());
        // AsyncTask.execute queues on SERIAL_EXECUTOR, so a task queued afterwards finishes only
        // after earlier ones. The first round waits for the list download; the second waits for
        // the cover downloads started when rows were bound.
        for (int i = 0; i < 2; i++) {
            FutureTask<Void> done = new FutureTask<>(() -> null);
            AsyncTask.SERIAL_EXECUTOR.execute(done);
            done.get();
            // Runs the posted onPostExecute calls on the main looper: first setItems, then the
            // bitmaps.
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
        server.stop(0);
        return list;
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A hidden field prints "-", and the " | " separator matches the expected text.
        return (view.getVisibility() == View.VISIBLE ? view.getText() : "-") + " | ";
    }

    // Prints each row that the screen shows.
    @Test
    public void listsTheDealsFromTheService() throws Exception {
        ViewGroup list = startMain("stubs/www");
        String books = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ImageView cover = row.findViewById(R.id.avatar);
            // Ad rows have no avatar view; they print as "[ad row]" but are left out of the
            // compared string, so where the ad falls doesn't matter.
            String line = cover == null ? "[ad row]" : text(row, R.id.title) + text(row, R.id.price)
                    + text(row, R.id.date) + "cover " + (cover.getDrawable() != null ? "shown" : "none");
            System.out.println(line);
            books += cover == null ? "" : line + "\n";
        }
        assertEquals("The Silent River | Price: $1.99 | Dec 1, 2016 | cover shown\n"
                + "Winter Gardens | Price: $0.99 | Dec 1, 2016 ~ Dec 7, 2016 | cover shown\n"
                + "Notes on Maps | Price: $2.99 | - | cover shown\n", books);
    }

    @Test
    public void failedLoadLeavesTheAppUpWithAnEmptyList() throws Exception {
        // The list request is expected to find no file in this folder, so the server answers 404,
        // openStream throws, and the adapter is never filled.
        assertEquals(0, startMain("stubs/www/covers").getChildCount());
    }

    @Test
    public void createDateStaysWhenTheRangeDoesNotParse() {
        // Gson's lenient parsing accepts the unquoted keys and single quotes. "bad" can't be
        // parsed, so the date shows createDate alone.
        setItems(1, "[{createDate:'20161201',beginDate:'bad',endDate:'20161207'}]");
        assertEquals("Dec 1, 2016 | ", text(row(0), R.id.date));
    }

    @Test
    public void adRowComesOnAlternateCallsAndNeverOnAnEmptyList() {
        setItems(0, "[]");
        assertEquals(0, adapter.getItemCount());
        // Six null entries; only the row count is checked.
        adapter.setItems(new Book[6]);
        assertEquals(6, adapter.getItemCount());
        adapter.setItems(new Book[6]);
        assertEquals(7, adapter.getItemCount());
    }

    @Test
    public void tapOpensTheBookPageOnlyForABookWithAUrl() {
        setItems(0, "[{url:'http://app.example/books/1'},{},{},{},{},{}]");
        // Seven positions for six books, since one of them is the ad row. Only the first book has
        // a url, so exactly one activity start is expected.
        for (int i = 0; i < 7; i++) {
            row(i).performClick();
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName() + " http://app.example/books/1",
                intent.getComponent().getClassName() + " " + intent.getStringExtra("url"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void webViewShowsTheUrlAndItsUpArrowGoesBack() {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "http://app.example/books/1")).setup().get();
        assertEquals("http://app.example/books/1", shadowOf((WebView) content(web)).getLastLoadedUrl());
        assertTrue((web.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Simulates tapping the up arrow; the activity must finish.
        web.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(web.isFinishing());
    }

    @Test
    public void savedThemeGivesItsStyleAndNoneGivesBlue() {
        // With nothing saved, the default theme is Blue.
        assertEquals(R.style.BlueTheme, (int) shadowOf(activity).callGetThemeResId());
        // commit() writes synchronously. A fresh activity is built because the theme is read when
        // an activity starts.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("theme", "Red").commit();
        assertEquals(R.style.RedTheme,
                (int) shadowOf(Robolectric.buildActivity(BaseActivity.class).setup().get()).callGetThemeResId());
    }
}
