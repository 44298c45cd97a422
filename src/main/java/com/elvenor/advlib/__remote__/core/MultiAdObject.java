/*
 * Holds the ad bundles that one request parsed and returns that same list, not a copy, to whoever
 * converts the result.
 */
package com.elvenor.advlib.__remote__.core;

import com.elvenor.advlib.core.ICliBundle;
import com.elvenor.advlib.core.IMultiAdObject;

import java.util.List;

public class MultiAdObject implements IMultiAdObject {
    private final List<ICliBundle> bundles;

    public MultiAdObject(List<ICliBundle> bundles) {
        this.bundles = bundles;
    }

    public List<ICliBundle> convert2ICliBundleList() {
        return bundles;
    }
}
