package com.elvenor.advlib.__remote__.core;

import android.content.Context;

import com.elvenor.advlib.core.IMultiAdRequest;

public class ICliFactory {
    /**
     * True in the app's main process; a child process's SDK sets it false before storing anything.
     */
    public static boolean isMainProcess = true;

    private static final ICliFactory instance = new ICliFactory();

    public static ICliFactory obtainInstance(Context context, String appKey) {
        return instance;
    }

    public IMultiAdRequest createNativeMultiAdRequest() {
        return new NativeMultiAdRequest();
    }
}
