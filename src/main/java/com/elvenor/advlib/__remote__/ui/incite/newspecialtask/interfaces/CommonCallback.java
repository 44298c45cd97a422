/*
 * A callback with no arguments, of the kind that InstallReceiver runs for a package.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.interfaces;

public interface CommonCallback {
    void callback();
}
