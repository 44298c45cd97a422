package com.elvenor.advlib.__remote__.framework.config;

import android.content.Context;

import com.elvenor.advlib.__remote__.core.proto.utils.ContextUtils;

/**
 * Reads the AB flags that the SDK stores, one boolean each, in its own preferences file.
 */
public class ABConfigManager {
    public static final String sptable = "com.elvenor.advlib.abconfig";
    private static final ABConfigManager instance = new ABConfigManager();

    public static ABConfigManager getInstance() {
        return instance;
    }

    public boolean getEnableWithName(String name) {
        return ContextUtils.getAppContext().getSharedPreferences(sptable, Context.MODE_PRIVATE).getBoolean(name, false);
    }
}
