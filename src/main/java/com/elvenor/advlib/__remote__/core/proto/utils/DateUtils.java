package com.elvenor.advlib.__remote__.core.proto.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final String sptable = "com.elvenor.advlib.date";

    /**
     * True the first time it is asked on a calendar day for that name; the day is stored.
     */
    public static boolean isNewDay(String name) {
        SharedPreferences sp = ContextUtils.getAppContext().getSharedPreferences(sptable, Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (today.equals(sp.getString(name, ""))) {
            return false;
        }
        sp.edit().putString(name, today).apply();
        return true;
    }
}
