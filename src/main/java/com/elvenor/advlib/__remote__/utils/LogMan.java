/*
 * Writes info-level messages to the Android log under a tag.
 */
package com.elvenor.advlib.__remote__.utils;

import android.util.Log;

public class LogMan {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
