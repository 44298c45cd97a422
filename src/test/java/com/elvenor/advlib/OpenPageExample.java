/*
 * Launches FrontActivity under Robolectric the way a host would, with a slot id and an empty JSON
 * extra. It waits for the page to load from the ad server, then prints the tag of the view the
 * page settled on and every visible text inside it. The helpers saveConfig, awaitMain and
 * pageLoaded come from AdServerTestBase.
 */
package com.elvenor.advlib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvenor.advlib.__remote__.ui.incite.specialcashtask.SpecialCashTaskActivityWrapper;
import com.elvenor.advlib.ui.front.FrontActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: opens the page as the host does, against the ad server at advlib.adserver, and
 * prints what it shows. The README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenPageExample {

    @Test
    public void openPage() throws Exception {
        AdServerTestBase.saveConfig(null, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrontActivity.class)
                .putExtra(SpecialCashTaskActivityWrapper.ADSLOTID, "example_slot")
                .putExtra(SpecialCashTaskActivityWrapper.EXTRA, "{}");
        Activity activity = Robolectric.buildActivity(FrontActivity.class, intent).setup().get();
        // Blocks until pageLoaded reports the activity done; reading the content view earlier
        // could still find the loading view.
        AdServerTestBase.awaitMain(() -> AdServerTestBase.pageLoaded(activity));
        // The content view's first child carries a tag naming the page state, such as selector,
        // task or loading in FrontActivityTest.
        View shown = ((ViewGroup) activity.getWindow().getDecorView().findViewWithTag("contentview")).getChildAt(0);
        System.out.println("The page shows the " + shown.getTag() + " view:");
        print(shown);
    }

    /**
     * Walks the tree depth first and prints only visible TextViews. A group's children are
     * searched whatever the group's own visibility, so visible text inside a hidden group still
     * prints.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
