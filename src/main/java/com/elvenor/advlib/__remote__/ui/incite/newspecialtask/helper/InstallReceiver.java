/*
 * Keeps one callback per package name and runs it when a broadcast's data URI names that package.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.interfaces.CommonCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls the callback of the package that a package-added broadcast names.
 */
public class InstallReceiver extends BroadcastReceiver {
    /**
     * A second addCallback for the same package replaces the first callback. A callback stays
     * registered after it runs until removeCallback is called.
     */
    private final Map<String, CommonCallback> callbacks = new HashMap<>();

    public void addCallback(String pkg, CommonCallback callback) {
        callbacks.put(pkg, callback);
    }

    public void removeCallback(String pkg) {
        callbacks.remove(pkg);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // For a URI such as package:com.example.app, the scheme-specific part is com.example.app.
        // An intent with no data throws here.
        CommonCallback callback = callbacks.get(intent.getData().getSchemeSpecificPart());
        if (callback != null) {
            callback.callback();
        }
    }
}
