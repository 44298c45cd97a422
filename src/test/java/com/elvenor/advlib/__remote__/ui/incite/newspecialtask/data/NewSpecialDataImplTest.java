/*
 * Drives NewSpecialDataImpl.requestData against the stub ad server and checks the DataBean it
 * hands to its callback: which task levels survive, which ad packages fill the laxin and lahuo
 * lists, and when loading fails. load() resets the two result fields, starts a request and waits
 * until onFinish or onFail has fired. levels and packages flatten a result into strings, so one
 * assertEquals covers a whole list. DataNetHelper.requestAd is also checked directly.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data;

import com.elvenor.advlib.AdServerTestBase;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.config.TaskBean;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.interfaces.IDataModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NewSpecialDataImplTest extends AdServerTestBase {
    private DataBean loaded;
    private boolean failed;

    private void load() throws InterruptedException {
        // Cleared first so a result left by an earlier load in the same test can't satisfy the
        // wait below.
        loaded = null;
        failed = false;
        new NewSpecialDataImpl(new IDataModel.DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(DataBean dataBean) {
                loaded = dataBean;
            }

            @Override
            public void onFail() {
                failed = true;
            }
        }).requestData();
        awaitMain(() -> loaded != null || failed);
    }

    /**
     * Gives one level:laxinMin+lahuoMin entry per task, in the order the config lists them. For
     * example, levels 1 and 2 with minimums 1,1 and 2,2 give 1:1+1 2:2+2.
     */
    private static String levels(DataBean dataBean) {
        StringBuilder levels = new StringBuilder();
        for (TaskBean task : dataBean.getConfigTask().getTaskConfig()) {
            levels.append(task.getTask_lev()).append(':').append(task.getLaxin_min_num()).append('+').append(task.getLahuo_min_num()).append(' ');
        }
        return levels.toString().trim();
    }

    private static String packages(List<AdBean> ads) {
        List<String> packages = new ArrayList<>();
        for (AdBean ad : ads) {
            packages.add(ad.getAdsObject().getPackageName());
        }
        return String.join(",", packages);
    }

    @Test
    public void loadsFromServerThenFromStoreTheSameDay() throws Exception {
        saveConfig(null, true);
        load();
        assertEquals("1:1+1 2:2+2", levels(loaded));
        assertEquals("com.game.alpha,com.game.beta,com.game.gamma", packages(loaded.getLaxinList()));
        assertEquals("com.app.delta,com.app.epsilon", packages(loaded.getLahuoList()));

        // With the server down, the second load still succeeds with the same levels, so it is read
        // from what the first load stored.
        adServer.stop();
        load();
        assertEquals("1:1+1 2:2+2", levels(loaded));
        // The loaded data reports task node -1, whereas FrontActivityTest reads 0 once a task is
        // started.
        assertEquals(-1, loaded.getTaskNode());
    }

    @Test
    public void tasksTheAdsCannotFillAreDropped() throws Exception {
        // 3 laxin and 2 lahuo ads: a task needs more laxin ads than its laxin minimum and more
        // ads in all than both minimums.
        saveConfig("[{\"task_lev\": 3, \"laxin_min_num\": 1, \"lahuo_min_num\": 4},"
                + "{\"task_lev\": 2, \"laxin_min_num\": 3, \"lahuo_min_num\": 0},"
                + "{\"task_lev\": 1, \"laxin_min_num\": 2, \"lahuo_min_num\": 2}]", true);
        // Traced with 3 laxin and 2 lahuo ads: level 3 needs more than 1+4=5 ads but only 5 exist,
        // and level 2 needs more than 3 laxin ads. That leaves only level 1, since 2 < 3 laxin and
        // 4 < 5 in all.
        load();
        assertEquals("1:2+2", levels(loaded));
    }

    @Test
    public void lahuoMinimumIsFoldedIntoLaxinWhenLahuoIsOff() throws Exception {
        saveConfig(null, false);
        load();
        assertEquals("1:2+0", levels(loaded));
        assertNull(loaded.getLahuoList());
    }

    @Test
    public void failsWithoutConfigAdsOrServer() throws Exception {
        load();
        assertTrue(failed);

        // This config names slots the stub server has no ads for; the server answers an empty
        // array, so the load still fails.
        DataSpHelper.getInstance().saveConfig("{\"laxin_slotid\": \"none\", \"lahuo_slotid\": \"none\", \"ad_count\": 5, \"taskConfig\": [{\"task_lev\": 1}]}");
        load();
        assertTrue(failed);

        saveConfig(null, true);
        adServer.stop();
        load();
        assertTrue(failed);
    }

    @Test
    public void requestAdKeepsInstallAdsWithAPackage() throws Exception {
        CompletableFuture<List<AdBean>> ads = new CompletableFuture<>();
        DataNetHelper.requestAd("laxin_slot", 10, ads::complete);
        assertEquals("com.game.alpha,com.game.beta,com.game.gamma", packages(ads.get(10, TimeUnit.SECONDS)));

        CompletableFuture<List<AdBean>> firstThree = new CompletableFuture<>();
        // Asking for 3 yields only 2 packages, so requestAd's filter drops one of the slot's first
        // three ads on the server.
        DataNetHelper.requestAd("laxin_slot", 3, firstThree::complete);
        assertEquals("com.game.alpha,com.game.beta", packages(firstThree.get(10, TimeUnit.SECONDS)));

        adServer.stop();
        CompletableFuture<List<AdBean>> none = new CompletableFuture<>();
        DataNetHelper.requestAd("laxin_slot", 10, none::complete);
        // Once the server is down, the callback still runs with an empty list, not null, since
        // packages would throw on null.
        assertEquals("", packages(none.get(10, TimeUnit.SECONDS)));
    }
}
