/*
 * Writes events from the task page as info log lines under one tag. When a data bean is given, the
 * laxin and lahuo list counts are appended.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.helper;

import com.elvenor.advlib.__remote__.utils.LogMan;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.DataBean;

import java.util.Map;

import static com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.NewSpecialDataImpl.getListSize;

/**
 * Each report is one log line with its event name and values; there is no report server.
 */
public class TixianReportHelper {
    private static final String TAG = "TixianReport";

    public static void reportOpenActivity() {
        LogMan.i(TAG, "open_activity");
    }

    /**
     * The time and source are written exactly as given, followed by the list counts.
     */
    public static void reportRequestAdSuccess(DataBean dataBean, long time, String from) {
        LogMan.i(TAG, "request_ad_success time=" + time + " from=" + from + counts(dataBean));
    }

    public static void reportRequestAdFail(DataBean dataBean, long time, String reason) {
        LogMan.i(TAG, "request_ad_fail time=" + time + " reason=" + reason + counts(dataBean));
    }

    /**
     * Params print through Map.toString, in the form {key=value, ...}.
     */
    public static void reportSelectTask(Map<String, String> params) {
        LogMan.i(TAG, "select_task " + params);
    }

    public static void reportExit(long time, String page, Map<String, String> params) {
        LogMan.i(TAG, "exit page=" + page + " time=" + time + " " + params);
    }

    /**
     * A null bean gives an empty suffix, so the event line is still logged. Otherwise the suffix
     * reads like " laxin=3 lahuo=0", counted with getListSize.
     */
    private static String counts(DataBean dataBean) {
        return dataBean == null ? "" : " laxin=" + getListSize(dataBean.getLaxinList()) + " lahuo=" + getListSize(dataBean.getLahuoList());
    }
}
