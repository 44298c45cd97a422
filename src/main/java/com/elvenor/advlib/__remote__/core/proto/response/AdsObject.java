/*
 * Copies the two fields of a server ad bundle that the task page uses into a value that has
 * getters only, so later changes to the bundle don't reach it.
 */
package com.elvenor.advlib.__remote__.core.proto.response;

import com.elvenor.advlib.core.ICliBundle;

public class AdsObject {
    private int interactionType;
    private String packageName;

    public static AdsObject fromICliBundle(ICliBundle bundle) {
        AdsObject adsObject = new AdsObject();
        adsObject.interactionType = bundle.interactionType;
        adsObject.packageName = bundle.packageName;
        return adsObject;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getPackageName() {
        return packageName;
    }
}
