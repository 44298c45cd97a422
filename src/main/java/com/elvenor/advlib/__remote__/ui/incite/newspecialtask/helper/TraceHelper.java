/*
 * Writes a trace message to the info log under the devtrace tag.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.helper;

import com.elvenor.advlib.__remote__.utils.LogMan;

public class TraceHelper {
    public static void logTrace(String msg) {
        LogMan.i("devtrace", msg);
    }
}
