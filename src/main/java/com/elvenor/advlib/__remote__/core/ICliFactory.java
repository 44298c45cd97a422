package com.elvenor.advlib.__remote__.core;

import android.content.Context;

import com.elvenor.advlib.core.IMultiAdRequest;

public class ICliFactory {
    /**
     * Whether the SDK runs in the app's main process; a child process keeps its data in files of its own.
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
