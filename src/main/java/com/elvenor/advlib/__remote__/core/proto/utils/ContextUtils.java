package com.elvenor.advlib.__remote__.core.proto.utils;

import android.app.ActivityThread;
import android.content.Context;

public class ContextUtils {
    /**
     * Taken from the running process, so it answers before any page of the SDK has opened.
     */
    public static Context getAppContext() {
        return ActivityThread.currentApplication();
    }
}
