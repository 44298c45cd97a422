/*
 * A data source that is started by requestData and reports its start, its result or its failure
 * through DataCallback.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.interfaces;

import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.DataBean;

public interface IDataModel {
    void requestData();

    interface DataCallback {
        void onStart();

        void onFinish(DataBean dataBean);

        void onFail();
    }
}
