/*
 * Builds the page for the task under way from the specialtask layout and writes the task's level
 * and node into its taskText view.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.ui.view.taskcard;

import android.content.Context;
import android.widget.TextView;

import com.elvenor.advlib.__remote__.ui.banner.json2view.Paser;
import com.elvenor.advlib.__remote__.ui.banner.json2view.cache.JsonCache;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.DataBean;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.ui.view.main.BaseView;

/**
 * The page of the task under way.
 */
public class TaskView extends BaseView {

    private TaskView(Context context, DataBean dataBean) {
        paser = new Paser(context);
        // The dataBean must carry a current task, since getCurrentTask() is read without a check.
        // For level 3 at node 0 the text is "Task level 3 , node 0".
        rootView = paser.json2viewWithRecode(JsonCache.hasLocalJsonWithRecode("specialtask"));
        ((TextView) findView("taskText")).setText("Task level " + dataBean.getCurrentTask().getTask_lev() + " , node " + dataBean.getTaskNode());
    }

    public static BaseView create(Context context, DataBean dataBean) {
        return new TaskView(context, dataBean);
    }
}
