/*
 * Receives the three outcomes of a load: its start, the finished data bean, or a failure.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.interfaces;

import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.DataBean;

public interface IViewModel {
    void onAdLoadStart();

    void onADLoadFinish(DataBean dataBean);

    void onADLoadFail();
}
