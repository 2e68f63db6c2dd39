/*
 * An ImageView that downloads a picture from a URL in a background AsyncTask, decodes it with
 * BitmapFactory, and shows it once the task finishes on the main thread.
 */
package com.pelledex.kindle.daily.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fetches the image off the main thread and shows it; an empty url shows none.
     */
    public void loadImage(String url) {
        // Clearing first means a view that is bound again shows nothing, rather than its previous
        // picture, while the new one loads.
        setImageDrawable(null);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try (InputStream in = new URL(url).openStream()) {
                    return BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap, from a failed fetch or data that doesn't decode, leaves the view
                // empty.
                setImageBitmap(bitmap);
            }
        }.execute();
    }
}
