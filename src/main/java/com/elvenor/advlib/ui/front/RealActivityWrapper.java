package com.elvenor.advlib.ui.front;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Base of a page that a real Activity hosts: the Activity creates it with itself and forwards its
 * lifecycle calls.
 */
public class RealActivityWrapper {
    protected Activity mActivity;
    protected Intent mIntent;

    public RealActivityWrapper(Activity activity) {
        mActivity = activity;
        mIntent = activity.getIntent();
    }

    public void init() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
