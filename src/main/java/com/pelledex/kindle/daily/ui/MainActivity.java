/*
 * Shows the daily book list. A RecyclerView with a BookListAdapter becomes the whole screen. An
 * AsyncTask then downloads Constants.URL filled in with "daily" and parses the JSON into a Book
 * array off the main thread, and the array is handed to the adapter back on the main thread.
 */
package com.pelledex.kindle.daily.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelledex.kindle.daily.Constants;
import com.pelledex.kindle.daily.model.Book;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        BookListAdapter adapter = new BookListAdapter(this);
        list.setAdapter(adapter);
        setContentView(list);

        new AsyncTask<Void, Void, Book[]>() {
            @Override
            protected Book[] doInBackground(Void... params) {
                // The stream is decoded as UTF-8 whatever the server declares, and
                // try-with-resources closes the reader on every path.
                try (Reader reader = new InputStreamReader(
                        new URL(String.format(Constants.URL, "daily")).openStream(), "UTF-8")) {
                    return new Gson().fromJson(reader, Book[].class);
                } catch (Exception e) {
                    // No server, an error status or no list: the list stays as it was.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Book[] books) {
                if (books != null) {
                    adapter.setItems(books);
                }
            }
        }.execute();
    }
}
