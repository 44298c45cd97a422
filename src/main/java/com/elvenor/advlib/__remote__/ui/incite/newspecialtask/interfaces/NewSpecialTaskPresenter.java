/*
 * Starts each load with a new data source that calls back into this presenter, and forwards the
 * start, result or failure to the one attached view model.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.interfaces;

import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.DataBean;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.NewSpecialDataImpl;

/**
 * Runs each load and hands its start, result or failure to the attached view model.
 */
public class NewSpecialTaskPresenter implements IPresenter, IDataModel.DataCallback {
    private IViewModel viewModel;

    @Override
    public void attach(IViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void loadData() {
        // Each call makes a new NewSpecialDataImpl, so a retry starts a fresh request.
        new NewSpecialDataImpl(this).requestData();
    }

    @Override
    public void onStart() {
        // attach must have run first; with no view model set, these forwarding calls throw
        // NullPointerException.
        viewModel.onAdLoadStart();
    }

    @Override
    public void onFinish(DataBean dataBean) {
        viewModel.onADLoadFinish(dataBean);
    }

    @Override
    public void onFail() {
        viewModel.onADLoadFail();
    }
}
