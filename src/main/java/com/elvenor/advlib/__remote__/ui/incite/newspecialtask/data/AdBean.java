/*
 * Wraps one ad's AdsObject for the task lists; the field stays null until it is set.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data;

import com.elvenor.advlib.__remote__.core.proto.response.AdsObject;

public class AdBean {
    private AdsObject adsObject;

    public AdsObject getAdsObject() {
        return adsObject;
    }

    public void setAdsObject(AdsObject adsObject) {
        this.adsObject = adsObject;
    }
}
