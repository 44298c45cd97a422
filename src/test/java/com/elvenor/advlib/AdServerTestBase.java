package com.elvenor.advlib;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elvenor.advlib.__remote__.framework.config.ABConfigManager;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.DataSpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the stand-in ad server in-process with the sample ads and points the SDK at it. Each test
 * has a new application, so the store is reopened on it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdServerTestBase {
    protected AdServer adServer;

    @Before
    public void startAdServer() throws Exception {
        adServer = new AdServer(0, Path.of("stubs/ads.json"));
        System.setProperty("advlib.adserver", "http://localhost:" + adServer.port());
        for (String name : new String[]{"instance", "shrPref", "shrPrefEditor"}) {
            Field field = DataSpHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void stopAdServer() {
        adServer.stop();
    }

    /**
     * Saves what the SDK would have fetched: the sample config, its tasks replaced when tasks is
     * given, and the lahuo AB flag.
     */
    public static void saveConfig(String tasks, boolean enableLaHuo) throws IOException {
        String config = Files.readString(Path.of("stubs/config.json"));
        DataSpHelper.getInstance().saveConfig(tasks == null ? config : config.replaceFirst("(?s)\\[.*\\]", tasks));
        RuntimeEnvironment.getApplication().getSharedPreferences(ABConfigManager.sptable, 0).edit()
                .putBoolean("ad_tixian_enable_lahuo", enableLaHuo).apply();
    }

    /**
     * Whether the page shows more than the loading view, or its failure.
     */
    public static boolean pageLoaded(Activity activity) {
        View content = ((ViewGroup) activity.getWindow().getDecorView().findViewWithTag("contentview")).getChildAt(0);
        return !"loading".equals(content.getTag()) || content.findViewWithTag("retryBtn").getVisibility() == View.VISIBLE;
    }

    /**
     * Runs what other threads post to the main looper until done holds, for ten seconds at most.
     */
    public static void awaitMain(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
