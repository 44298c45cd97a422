/*
 * Loads an image from a URL on a pool thread, then sets either that image or a placeholder colour
 * as a view's background on the main thread.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.ui.view.taskcard.progressbar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.elvenor.advlib.__remote__.core.proto.utils.RunnableFactory;
import com.elvenor.advlib.__remote__.framework.DownloadManUtils.util.HandlerUtil;
import com.elvenor.advlib.__remote__.utils.LogMan;
import com.elvenor.advlib.__remote__.utils.ThreadPool;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ViewUtil {

    /**
     * Loads the image off the main thread and sets it as the background on the main thread. When
     * it can't be had, a plain placeholder colour stands in.
     */
    public static void setBackgroundUrl(final View view, final String url) {
        ThreadPool.getInstance().execute(new RunnableFactory.SafeRunnable() {
            @Override
            public void Run() {
                // bitmap stays null on any error, and BitmapFactory.decodeStream also returns null
                // when the bytes are not an image, so both cases end in the placeholder.
                Bitmap bitmap = null;
                try {
                    URLConnection connection = new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    // Connecting and reading each time out after 5 s, so a slow host ends in the
                    // placeholder instead of blocking the pool thread indefinitely.
                    connection.setReadTimeout(5000);
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (Exception e) {
                    LogMan.i("ViewUtil", "load " + url + " error , msg = " + e);
                }
                // The drawable is built on the worker thread, so only the cheap setBackground call
                // runs on the main thread.
                final Drawable background = bitmap != null ? new BitmapDrawable(view.getResources(), bitmap) : new ColorDrawable(Color.parseColor("#FF7043"));
                // Posting is needed because Android views may only be changed on the thread that
                // created them, normally the main thread.
                HandlerUtil.getMainHandler().post(new RunnableFactory.SafeRunnable() {
                    @Override
                    public void Run() {
                        view.setBackground(background);
                    }
                });
            }
        });
    }
}
