/*
 * Opens FrontActivity under Robolectric and follows its page states, named by the tag of the
 * content view's first child: loading, selector and task. Each test sets up config through
 * AdServerTestBase, opens the page and waits for it to load. It then clicks tagged views and
 * checks both what is shown and what DataSpHelper has stored.
 */
package com.elvenor.advlib.ui.front;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvenor.advlib.AdServerTestBase;
import com.elvenor.advlib.__remote__.framework.DownloadManUtils.util.HandlerUtil;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.DataBean;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.DataSpHelper;
import com.elvenor.advlib.__remote__.ui.incite.specialcashtask.SpecialCashTaskActivityWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FrontActivityTest extends AdServerTestBase {
    private FrontActivity activity;

    private void open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrontActivity.class)
                .putExtra(SpecialCashTaskActivityWrapper.ADSLOTID, "slot").putExtra(SpecialCashTaskActivityWrapper.EXTRA, "{}");
        activity = Robolectric.buildActivity(FrontActivity.class, intent).setup().get();
        awaitMain(() -> pageLoaded(activity));
    }

    private View view(String name) {
        return activity.getWindow().getDecorView().findViewWithTag(name);
    }

    private String shown() {
        return (String) ((ViewGroup) view("contentview")).getChildAt(0).getTag();
    }

    private DataBean stored() {
        // Drains the business handler's looper first, so any work queued there has run before the
        // stored DataBean is read.
        shadowOf(HandlerUtil.getBusinessHandler().getLooper()).idle();
        return DataSpHelper.getInstance().requestAd();
    }

    @Test
    public void selectTaskStartItAndReopen() throws Exception {
        saveConfig(null, true);
        open();
        assertEquals("selector", shown());
        ViewGroup cards = (ViewGroup) view("selectorLayout");
        // Two task levels give two cards; the second starts selected, yet the start button stays
        // disabled until a card is clicked.
        assertEquals(2, cards.getChildCount());
        assertFalse(cards.getChildAt(0).isSelected());
        assertTrue(cards.getChildAt(1).isSelected());
        assertFalse(view("startBtn").isEnabled());

        cards.getChildAt(0).performClick();
        assertTrue(cards.getChildAt(0).isSelected());
        assertFalse(cards.getChildAt(1).isSelected());
        assertTrue(view("startBtn").isEnabled());
        view("startBtn").performClick();
        assertEquals("task", shown());
        // Starting moves to the task view at node 0 of level 1, and the same node and level are
        // found in storage.
        assertEquals("Task level 1 , node 0", ((TextView) view("taskText")).getText().toString());
        assertEquals(0, stored().getTaskNode());
        assertEquals(1, stored().getCurrentTask().getTask_lev());

        // With the server stopped, reopening still lands on the task view, so the started task is
        // restored from storage.
        adServer.stop();
        open();
        assertEquals("task", shown());
    }

    @Test
    public void oneTaskGoesStraightToTaskView() throws Exception {
        // This config leaves a single level, which skips the selector and is started straight away
        // at node 0.
        saveConfig(null, false);
        open();
        assertEquals("task", shown());
        assertEquals(0, stored().getTaskNode());
        assertEquals(1, stored().getCurrentTask().getTask_lev());
    }

    @Test
    public void failedLoadCanLoadAgain() throws Exception {
        // No config is saved, so loading fails and the loading view stays, with a failure text and
        // a retry button.
        open();
        assertEquals("loading", shown());
        assertEquals("Loading failed", ((TextView) view("stateText")).getText().toString());
        assertEquals(View.VISIBLE, view("retryBtn").getVisibility());

        saveConfig(null, true);
        view("retryBtn").performClick();
        // Retry hides itself at once, then loads again with the config now saved.
        assertEquals(View.GONE, view("retryBtn").getVisibility());
        awaitMain(() -> pageLoaded(activity));
        assertEquals("selector", shown());
    }

    @Test
    public void backControlAndBackKeyFinish() throws Exception {
        open();
        view("back").performClick();
        assertTrue(activity.isFinishing());

        open();
        // Back is consumed and finishes the activity; the menu key is left unhandled and returns
        // false.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
    }
}
