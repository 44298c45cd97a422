/*
 * Keeps one shared install broadcast receiver and routes callbacks for given package names to it.
 * The singleton instance and the static receiver field are shared process-wide. initReceiver has
 * to run first, because registInstallCallback and removeInstallCallback silently do nothing while
 * no receiver exists.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.helper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.interfaces.CommonCallback;

public class InstallReceiverHelper {
    private static InstallReceiverHelper instance = new InstallReceiverHelper();

    private static InstallReceiver receiver = null;

    /**
     * Unregisters and replaces any earlier receiver, so pass the context it was registered with.
     * The "package" data scheme is required, or package-added broadcasts never match this filter.
     */
    public void initReceiver(Context context) {
        recycleReceiver(context);
        receiver = new InstallReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
    }

    public void recycleReceiver(Context context) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        // The field is cleared even when it was already null, so calling recycle twice never
        // unregisters the same receiver twice.
        receiver = null;
    }

    public static InstallReceiverHelper getInstance() {
        return instance;
    }

    public void registInstallCallback(String pkg, CommonCallback callback) {
        // A callback registered before initReceiver, or after recycleReceiver, is dropped rather
        // than queued.
        if (receiver != null)
            receiver.addCallback(pkg, callback);
    }

    public void removeInstallCallback(String pkg) {
        if (receiver != null)
            receiver.removeCallback(pkg);
    }
}
