/*
 * Checks that InstallReceiverHelper, once its receiver is registered on the application, runs only
 * the callback registered for the package named in an ACTION_PACKAGE_ADDED broadcast. It also
 * checks that removing a callback or recycling the receiver stops further calls.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.helper;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstallReceiverHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> installed = new ArrayList<>();

    private void install(String pkg) {
        // The package name travels in a package: URI, and idling the main looper delivers the
        // broadcast before the test asserts.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callsTheCallbackOfTheInstalledPackage() {
        InstallReceiverHelper helper = InstallReceiverHelper.getInstance();
        helper.initReceiver(app);
        helper.registInstallCallback("com.a", () -> installed.add("com.a"));
        helper.registInstallCallback("com.b", () -> installed.add("com.b"));
        install("com.a");
        assertEquals(List.of("com.a"), installed);

        helper.removeInstallCallback("com.a");
        install("com.a");
        helper.recycleReceiver(app);
        install("com.b");
        // Still one entry: neither the removed com.a callback nor the com.b callback after
        // recycleReceiver ran.
        assertEquals(List.of("com.a"), installed);
    }
}
