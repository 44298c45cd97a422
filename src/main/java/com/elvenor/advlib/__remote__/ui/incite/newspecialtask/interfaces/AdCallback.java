/*
 * A callback that receives a list of ad beans in a single call.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.interfaces;

import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.AdBean;

import java.util.List;

public interface AdCallback {
    void callback(List<AdBean> list);
}
