/*
 * Hands out handlers for posting work either to the main thread or to one shared background
 * thread.
 */
package com.elvenor.advlib.__remote__.framework.DownloadManUtils.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerUtil {
    private static Handler businessHandler;

    /**
     * Each call makes a new handler, all on the main looper, so a post from any thread runs on the
     * main thread.
     */
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * A handler on one background thread, started on first use.
     */
    public static synchronized Handler getBusinessHandler() {
        // The method is synchronized, so two threads asking at the same moment still start just
        // one background thread.
        if (businessHandler == null) {
            HandlerThread thread = new HandlerThread("advlib-business");
            thread.start();
            businessHandler = new Handler(thread.getLooper());
        }
        return businessHandler;
    }
}
