/*
 * Builds one task card from the specialcard layout, fills in its level and requirement texts from
 * the task bean, and repaints the card when it is selected or deselected.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.ui.view.selectcard;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elvenor.advlib.__remote__.ui.banner.json2view.Paser;
import com.elvenor.advlib.__remote__.ui.banner.json2view.cache.JsonCache;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.config.TaskBean;

/**
 * One task card of the select view.
 */
public class ItemViewProxy {
    private final Context context;
    private final TaskBean taskBean;
    private View view;

    public ItemViewProxy(Context context, TaskBean taskBean) {
        this.context = context;
        this.taskBean = taskBean;
    }

    public View createView() {
        Paser paser = new Paser(context);
        // Each call builds a new card and replaces the stored view, so setItemSelected acts on the
        // last card built. createView must run before setItemSelected, or view is null.
        view = paser.json2viewWithRecode(JsonCache.hasLocalJsonWithRecode("specialcard"));
        ((TextView) paser.getViewById("levelText")).setText("Level " + taskBean.getTask_lev());
        ((TextView) paser.getViewById("needText")).setText(taskBean.getLaxin_min_num() + " new + " + taskBean.getLahuo_min_num() + " reopened");
        // For level 2 needing 3 and 1, the texts read "Level 2" and "3 new + 1 reopened".
        return view;
    }

    public void setItemSelected(boolean selected) {
        view.setSelected(selected);
        // A selected card gets orange #FFB74D and an unselected one gets grey #E0E0E0, replacing
        // any background the layout set.
        view.setBackgroundColor(selected ? Color.parseColor("#FFB74D") : Color.parseColor("#E0E0E0"));
    }
}
