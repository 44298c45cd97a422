/*
 * A presenter takes its view model through attach and then starts loads through loadData.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.interfaces;

public interface IPresenter {
    void attach(IViewModel viewModel);

    void loadData();
}
