/*
 * Builds the loading screen from the specialloading layout asset. It switches its state text and
 * retry control as the presenter reports that a load has started or failed.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.ui.view.loading;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elvenor.advlib.__remote__.ui.banner.json2view.Paser;
import com.elvenor.advlib.__remote__.ui.banner.json2view.cache.JsonCache;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.DataBean;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.interfaces.IPresenter;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.interfaces.IViewModel;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.ui.view.main.BaseView;

/**
 * Shows that the data loads; after a failure it says so and offers a control that loads again.
 */
public class LoadingView extends BaseView implements IViewModel {
    private final TextView stateText;
    private final View retryBtn;

    private LoadingView(Context context, final IPresenter presenter) {
        paser = new Paser(context);
        // The specialloading asset must exist and parse, because a null bean from JsonCache makes
        // the build throw.
        rootView = paser.json2viewWithRecode(JsonCache.hasLocalJsonWithRecode("specialloading"));
        // The layout must name a TextView stateText and a view retryBtn. findView returns null for
        // unknown names, and the cast or the listener call below would then fail.
        stateText = (TextView) findView("stateText");
        retryBtn = findView("retryBtn");
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry asks the same presenter to load again, and that load's onAdLoadStart
                // hides the control once more.
                presenter.loadData();
            }
        });
    }

    public static LoadingView create(Context context, IPresenter presenter) {
        return new LoadingView(context, presenter);
    }

    @Override
    public void onAdLoadStart() {
        stateText.setText("Loading…");
        retryBtn.setVisibility(View.GONE);
    }

    /**
     * A finished load leaves this view as it is.
     */
    @Override
    public void onADLoadFinish(DataBean dataBean) {
    }

    @Override
    public void onADLoadFail() {
        stateText.setText("Loading failed");
        retryBtn.setVisibility(View.VISIBLE);
    }
}
