/*
 * Builds a task selection page with one card per configured task in a row and a start button.
 * Cards are wrapped in ItemViewProxy objects that share their indices with taskBeans and views.
 * Clicking a card updates selectBean and the highlighted card. Pressing start reports the choice,
 * stores it into the shared DataBean and persists it, then calls back so the host can switch
 * pages. On destroy the page reports how long it existed and what was chosen.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.ui.view.selectcard;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenor.advlib.__remote__.core.proto.utils.FactoryUtils;
import com.elvenor.advlib.__remote__.ui.banner.json2view.Paser;
import com.elvenor.advlib.__remote__.ui.banner.json2view.bean.JsonStyleBean;
import com.elvenor.advlib.__remote__.ui.banner.json2view.cache.JsonCache;
import com.elvenor.advlib.__remote__.ui.banner.json2view.view.utils.ValueUtils;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.DataBean;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.DataSpHelper;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.config.TaskBean;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.helper.TixianReportHelper;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.helper.TraceHelper;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.ui.view.main.BaseView;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.ui.view.taskcard.progressbar.ViewUtil;
import com.elvenor.advlib.__remote__.utils.JSONPaser;

import java.util.List;
import java.util.Map;

public class SelectTaskView extends BaseView {
    private final String startBtnEnableUrl = "http://cdn.adsdk.example/nsdk/res/imgstatic/bg_special_btn_start.png";
    private static final String layoutName = "specialselector";
    private static final String startName = "startBtn";
    private final String selectlayoutName = "selectorLayout";
    private List<TaskBean> taskBeans;
    /**
     * selectors and views run in parallel with taskBeans: index k in each array refers to the same
     * task.
     */
    private ItemViewProxy selectors[];
    private TextView startBtn;
    private LinearLayout selectorLayout;
    private View views[];

    private Context context;
    private DataBean dataBean;
    private TaskBean selectBean = null;
    /**
     * Sizes are in dp and converted to pixels in createRootView. Each card takes 89 dp plus 10 dp
     * on each side, so 109 dp of row width.
     */
    private final int cardW = 89;
    private final int cardH = 123;
    private final int cardMargin = 10;


    private StartCallback callback;
    /**
     * Set on every start press, including presses made while nothing is selected.
     */
    private boolean startClicked = false;
    /**
     * Set when the view object is built, so the exit report measures time from construction rather
     * than from first display.
     */
    private long startTime = System.currentTimeMillis();

    public interface StartCallback {
        void onStartClicked();
    }


    public SelectTaskView(Context context, DataBean dataBean, StartCallback callback) {
        this.context = context;
        this.dataBean = dataBean;
        this.callback = callback;
        taskBeans = dataBean.getConfigTask().getTaskConfig();
        // The arrays must be sized before createRootView runs, because that method fills them by
        // index.
        selectors = new ItemViewProxy[taskBeans.size()];
        views = new View[taskBeans.size()];
        rootView = createRootView();
    }


    public static BaseView create(Context context, DataBean dataBean, StartCallback callback) {
        return new SelectTaskView(context, dataBean, callback);
    }


    protected View createRootView() {
        TraceHelper.logTrace("创建任务选择页卡开始");
        JsonStyleBean styleJson = JsonCache.hasLocalJsonWithRecode(layoutName);
        paser = new Paser(context);
        View rootView = paser.json2viewWithRecode(styleJson);
        selectorLayout = (LinearLayout) paser.getViewById(selectlayoutName);
        // Clears any children the JSON layout gave the row, so only the generated cards remain.
        selectorLayout.removeAllViews();
        // One LayoutParams instance is shared by every card, so all cards get the same size and
        // margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ValueUtils.dp2px(context, cardW), (int) ValueUtils.dp2px(context, cardH));
        layoutParams.leftMargin = (int) ValueUtils.dp2px(context, cardMargin);
        layoutParams.rightMargin = (int) ValueUtils.dp2px(context, cardMargin);
        for (int k = 0; k < taskBeans.size(); k++) {
            selectors[k] = new ItemViewProxy(context, taskBeans.get(k));
            views[k] = selectors[k].createView();
            selectorLayout.addView(views[k], layoutParams);
        }
        startBtn = (TextView) findView(startName);
        setListener();
        //默认选中最后一个任务
        int index = taskBeans.size() - 1;
        setSelected(index);
        TraceHelper.logTrace("创建任务选择页卡完成");
        return rootView;
    }

    private void setListener() {
        for (int j = 0; j < selectors.length; j++) {
            final int index = j;
            views[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(index);
                    // The button is enabled and its background changed only on the first card
                    // click. The default selection above leaves the button in whatever state the
                    // layout gave it.
                    if (!startBtn.isEnabled()) {
                        startBtn.setEnabled(true);
                        //设置可以点击时，也更新图片
                        ViewUtil.setBackgroundUrl(startBtn, startBtnEnableUrl);
                        TraceHelper.logTrace("startBtn设置为可点击，并切换背景");
                    }
                    TraceHelper.logTrace("选择了页卡:index=" + index);
                }
            });
        }
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TraceHelper.logTrace("点击了开始任务");
                startClicked = true;
                // Whenever at least one task exists, the default selection guarantees this is
                // non-null.
                if (selectBean != null) {
                    //上报
                    reportStartClicked();
                    //保存选择的数据
                    saveSelectedTaskInfo();
                    //回调到主页面跳转下个页面
                    startTaskView();
                } else {
                    TraceHelper.logTrace("没选择任务，不做跳转");
                }
            }
        });
    }

    private void saveSelectedTaskInfo() {
        saveData(selectBean);
        Log.i("devtrace", "选择任务：" + JSONPaser.toJSONString(selectBean));
    }

    private void startTaskView() {
        TraceHelper.logTrace("回调开始任务");
        callback.onStartClicked();
    }


    private void setSelected(int position) {
        // An out-of-range position keeps the earlier selectBean, yet the loop below still clears
        // every highlight. For example, -1 with three cards leaves no card highlighted.
        if (position >= 0 && (position <= selectors.length - 1)) {
            selectBean = taskBeans.get(position);
        }
        for (int i = 0; i < selectors.length; i++) {
            selectors[i].setItemSelected(i == position);
        }
    }


    /**
     * Sets the current task, node 0 and finish flag 0 on the shared dataBean, then persists the
     * whole bean.
     */
    public void saveData(TaskBean taskBean) {
        TraceHelper.logTrace("保存选择的数据");
        dataBean.setCurrentTask(taskBean);
        dataBean.setTaskNode(0);
        dataBean.setIsFinish(0);
        DataSpHelper.getInstance().saveAd(dataBean);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The task count falls back to "0" and the selected level to "-1" when their sources
            // are null.
            String numTask = taskBeans == null ? "0" : ("" + taskBeans.size());
            String select = selectBean == null ? "-1" : ("" + selectBean.getTask_lev());
            FactoryUtils.MapFactory factory = new FactoryUtils.MapFactory();
            factory.append("opt_taskNum", numTask);
            factory.append("opt_selectedLevel", select);
            factory.append("opt_clickstart", "" + startClicked);
            Map<String, String> params = factory.getMap();
            TixianReportHelper.reportExit(System.currentTimeMillis() - startTime, "SelectPage", params);
        } catch (Throwable throwable) {

        }
    }

    private void reportStartClicked() {
        try {
            String numTask = taskBeans == null ? "0" : ("" + taskBeans.size());
            String select = selectBean == null ? "-1" : ("" + selectBean.getTask_lev());
            FactoryUtils.MapFactory factory = new FactoryUtils.MapFactory();
            factory.append("opt_taskNum", numTask);
            factory.append("opt_selectedLevel", select);
            Map<String, String> params = factory.getMap();
            // Uses the same task count and level as the exit report but leaves out the click flag;
            // failures are swallowed.
            TixianReportHelper.reportSelectTask(params);
        } catch (Throwable throwable) {

        }
    }


}
