/*
 * Lazily created singleton that keeps the special-ad data and its config as JSON strings in
 * SharedPreferences. The main process and child processes use separate preference files, chosen by
 * ICliFactory.isMainProcess. Ads are stored as a serialized DataBean under one key and parsed back
 * with JSONPaser, and the config string sits under another key. Every write goes through one
 * shared static Editor and is committed with apply.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.elvenor.advlib.__remote__.core.ICliFactory;
import com.elvenor.advlib.__remote__.core.proto.utils.ContextUtils;
import com.elvenor.advlib.__remote__.core.proto.utils.RunnableFactory;
import com.elvenor.advlib.__remote__.framework.DownloadManUtils.util.HandlerUtil;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.helper.TraceHelper;
import com.elvenor.advlib.__remote__.utils.JSONPaser;
import com.elvenor.advlib.__remote__.utils.LogMan;

public class DataSpHelper {

    private static DataSpHelper instance = null;

    private static final String sptable = "com.elvenor.advlib.new_special_ad";
    private static final String sptable_childprocess = "com.elvenor.advlib.new_special_ad.childprocess";
    private static SharedPreferences shrPref = null;
    private static SharedPreferences.Editor shrPrefEditor = null;
    /**
     * Zero-length array used only as the monitor for the double-checked creation in getInstance.
     */
    private static char[] lock = new char[0];

    private static String AD_KEY = "NEW_SPECIAL_AD";
    private static String CONFIG_KEY = "sp_tixian_config";

    private DataSpHelper() {
        // The preferences and editor are static, so only the first construction opens them, and
        // the file picked then serves the rest of the process.
        if (shrPref == null || shrPrefEditor == null) {
            shrPref = ContextUtils.getAppContext().getSharedPreferences(ICliFactory.isMainProcess ? sptable : sptable_childprocess, Context.MODE_PRIVATE);
            shrPrefEditor = shrPref.edit();
        }
    }

    public static DataSpHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DataSpHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Reads the stored ad JSON and parses it into a DataBean. Any throwable from reading or
     * parsing is logged and turns into a null return, which callers take as "no cached data".
     */
    public DataBean requestAd() {
        DataBean dataBean = null;
        try {
            TraceHelper.logTrace("开始从sp加载数据");
            String json = getStringDataFromSp(AD_KEY, "");
            dataBean = JSONPaser.parseObject(json, DataBean.class);
            TraceHelper.logTrace("sp加载广告数据完成");
        } catch (Throwable e) {
            TraceHelper.logTrace("sp加载数据异常:e=" + e.getMessage());
            LogMan.i("DataSpHelper", "requestAd error , msg = " + e.getMessage());
            TraceHelper.logTrace("sp没有数据，返回null");
        }

        return dataBean;
    }

    public void saveAd(final DataBean dataBean) {
        TraceHelper.logTrace("保存物料进sp");
        Runnable task = new RunnableFactory.SafeRunnable() {
            @Override
            public void Run() {
                try {
                    String json = JSONPaser.toJSONString(dataBean);
                    putStringToSp(AD_KEY, json);
                    TraceHelper.logTrace("物料整理完毕，保存物料进sp-完成");
                } catch (Throwable e) {
                    TraceHelper.logTrace("物料整理完毕，保存物料进sp-失败,msg=" + e.getMessage());
                    LogMan.i("DataSpHelper", "saveAd error , msg = " + e.getMessage());
                }
            }
        };

        // On the main thread, serialization and the write are posted to the business handler so
        // the UI thread does no JSON work. On any other thread the save runs inline and is done
        // before this method returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            HandlerUtil.getBusinessHandler().post(task);
        } else {
            task.run();
        }

    }

    public String getConfig() {
        return getStringDataFromSp(CONFIG_KEY, "");
    }

    public void saveConfig(String config) {
        putStringToSp(CONFIG_KEY, config);
    }

    /**
     * Silently does nothing when the preferences could not be opened. apply updates the in-memory
     * values at once and writes to disk in the background.
     */
    private void putStringToSp(String key, String value) {
        if (shrPref != null && shrPrefEditor != null) {
            shrPrefEditor.putString(key, value);
            shrPrefEditor.apply();
        }
    }

    /**
     * Follows the same guard and apply rule as the string writer.
     */
    private void putIntToSp(String key, int value) {
        if (shrPref != null && shrPrefEditor != null) {
            shrPrefEditor.putInt(key, value);
            shrPrefEditor.apply();
        }
    }

    private String getStringDataFromSp(String key, String defaultValue) {
        // When the preferences are unavailable this returns an empty string, not the given
        // default.
        return shrPref != null ? shrPref.getString(key, defaultValue) : "";
    }

    private int getIntDataFromSp(String key, int defaultValue) {
        // When the preferences are unavailable this returns 0, not the given default.
        return shrPref != null ? shrPref.getInt(key, defaultValue) : 0;
    }


}
