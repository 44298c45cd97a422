/*
 * Loads a named layout from the app's assets and parses it into the bean tree that Paser builds
 * views from.
 */
package com.elvenor.advlib.__remote__.ui.banner.json2view.cache;

import com.elvenor.advlib.__remote__.core.proto.utils.ContextUtils;
import com.elvenor.advlib.__remote__.ui.banner.json2view.bean.JsonStyleBean;
import com.elvenor.advlib.__remote__.utils.JSONPaser;
import com.elvenor.advlib.__remote__.utils.LogMan;

import java.io.IOException;
import java.io.InputStream;

public class JsonCache {

    /**
     * The layout shipped as assets/NAME.json, or null when there is none.
     */
    public static JsonStyleBean hasLocalJsonWithRecode(String name) {
        // The asset name gets .json appended, so specialloading reads specialloading.json. Only
        // IOException is caught, so a JSON syntax error from the parser still propagates to the
        // caller.
        try (InputStream in = ContextUtils.getAppContext().getAssets().open(name + ".json")) {
            return JSONPaser.parseObject(new String(in.readAllBytes(), "UTF-8"), JsonStyleBean.class);
        } catch (IOException e) {
            LogMan.i("JsonCache", "no layout " + name + " , msg = " + e.getMessage());
            return null;
        }
    }
}
