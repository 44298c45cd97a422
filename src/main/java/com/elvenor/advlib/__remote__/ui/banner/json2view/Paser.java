/*
 * Turns a tree of layout beans into Android views, depth first. Type TextView gives a TextView,
 * LinearLayout gives a LinearLayout, and any other or missing type gives a FrameLayout; children
 * are added in list order. Every named view is kept in a map so callers can look it up by name
 * after the build. One instance collects the names of every tree built through it, and a later
 * view with the same name replaces the earlier one in the map.
 */
package com.elvenor.advlib.__remote__.ui.banner.json2view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenor.advlib.__remote__.ui.banner.json2view.bean.JsonStyleBean;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.utils.ValueUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds views from a JSON layout and records each named view, also as its tag.
 */
public class Paser {
    private final Context context;
    private final Map<String, View> views = new HashMap<>();

    public Paser(Context context) {
        this.context = context;
    }

    public View json2viewWithRecode(JsonStyleBean bean) {
        View view;
        // The bean must not be null, because its type field is read first.
        if ("TextView".equals(bean.type)) {
            TextView textView = new TextView(context);
            textView.setText(bean.text);
            textView.setGravity(Gravity.CENTER);
            // A size of 0 or less keeps the default text size; a positive value is taken as sp.
            if (bean.textSize > 0) {
                textView.setTextSize(bean.textSize);
            }
            if (bean.textColor != null) {
                // Color.parseColor takes forms like #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException on anything else.
                textView.setTextColor(Color.parseColor(bean.textColor));
            }
            view = textView;
        } else {
            ViewGroup group;
            if ("LinearLayout".equals(bean.type)) {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(bean.vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
                group = linearLayout;
            } else {
                group = new FrameLayout(context);
            }
            // Children are built recursively and added before the group gets its own layout
            // params.
            if (bean.children != null) {
                for (JsonStyleBean child : bean.children) {
                    group.addView(json2viewWithRecode(child));
                }
            }
            view = group;
        }
        // Width and height pass through toPx, so -1 and -2 stay match_parent and wrap_content.
        view.setLayoutParams(new ViewGroup.LayoutParams(toPx(bean.width), toPx(bean.height)));
        view.setEnabled(bean.enabled);
        if (bean.background != null) {
            view.setBackgroundColor(Color.parseColor(bean.background));
        }
        if (bean.name != null) {
            // The name is also set as the tag, so findViewWithTag can find the view in the
            // window's hierarchy.
            views.put(bean.name, view);
            view.setTag(bean.name);
        }
        return view;
    }

    public View getViewById(String name) {
        return views.get(name);
    }

    private int toPx(int dp) {
        // Negative values are the ViewGroup constants and pass through unchanged. Other values are
        // scaled by density and truncated: 50 dp at density 2.75 gives 137.5, cast to 137.
        return dp < 0 ? dp : (int) ValueUtils.dp2px(context, dp);
    }
}
