/*
 * An Activity that hands its page to a NewSpecialTaskActivity wrapper and forwards its lifecycle
 * and key events to it.
 */
package com.elvenor.advlib.ui.front;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.ui.view.main.NewSpecialTaskActivity;

/**
 * The Activity that the Android host starts: it hosts the new special task page.
 */
public class FrontActivity extends Activity {
    private RealActivityWrapper wrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wrapper is created after super.onCreate, with this Activity, and init must run
        // before the other forwarded calls use it.
        wrapper = new NewSpecialTaskActivity(this);
        wrapper.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each callback runs super first and then the wrapper.
        wrapper.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        wrapper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wrapper.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the wrapper handles a key it returns true, and the default handling, such as back
        // finishing the Activity, is skipped.
        return wrapper.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
