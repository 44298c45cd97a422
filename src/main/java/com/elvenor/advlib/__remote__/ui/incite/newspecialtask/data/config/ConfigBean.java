/*
 * The task config as read from JSON: ad slot ids for laxin and lahuo, the number of ads to
 * request, and the task levels. Gson maps the field names to JSON keys, and nothing outside can
 * change the values because there are no setters.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.config;

import java.util.List;

public class ConfigBean {
    private String laxin_slotid;
    private String lahuo_slotid;
    private int ad_count;
    private List<TaskBean> taskConfig;

    public String getLaxin_slotid() {
        return laxin_slotid;
    }

    public String getLahuo_slotid() {
        return lahuo_slotid;
    }

    public int getAd_count() {
        return ad_count;
    }

    public List<TaskBean> getTaskConfig() {
        return taskConfig;
    }
}
