package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.config;

public class SpecialConfigUtil {
    /**
     * The name under which the day of the last load from the server is kept.
     */
    public static String getTixianConfigName() {
        return "sp_tixian_config";
    }
}
