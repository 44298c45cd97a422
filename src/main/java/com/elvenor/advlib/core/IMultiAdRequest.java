/*
 * Starts an ad request whose outcome arrives through the listener in the param.
 */
package com.elvenor.advlib.core;

public interface IMultiAdRequest {
    void invokeADV(AdRequestParam param);
}
