package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.ui.view.main;

import android.view.View;

import com.elvenor.advlib.__remote__.ui.banner.json2view.Paser;

/**
 * One view of the page, built by a Paser from a JSON layout.
 */
public abstract class BaseView {
    protected View rootView;
    protected Paser paser;

    public View getRootView() {
        return rootView;
    }

    public View findView(String name) {
        return paser.getViewById(name);
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
