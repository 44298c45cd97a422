/*
 * Hosts a task page inside a wrapped activity by swapping one of three child views (loading, task
 * selection, running task) into a single FrameLayout built from a cached JSON layout. init builds
 * the frame, attaches the presenter, reports the page open, shows the loading view and then asks
 * the presenter to load. The presenter answers through the IViewModel callbacks, and
 * onADLoadFinish picks the next view from the task node and the number of configured tasks. Each
 * child view is built once and reused. Lifecycle calls reach only the view currently shown.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.ui.view.main;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.elvenor.advlib.__remote__.ui.banner.json2view.Paser;
import com.elvenor.advlib.__remote__.ui.banner.json2view.bean.JsonStyleBean;
import com.elvenor.advlib.__remote__.ui.banner.json2view.cache.JsonCache;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.DataBean;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.DataSpHelper;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.config.TaskBean;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.helper.TixianReportHelper;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.helper.TraceHelper;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.interfaces.IPresenter;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.interfaces.IViewModel;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.interfaces.NewSpecialTaskPresenter;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.ui.view.loading.LoadingView;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.ui.view.selectcard.SelectTaskView;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.ui.view.taskcard.TaskView;
import com.elvenor.advlib.__remote__.ui.incite.specialcashtask.SpecialCashTaskActivityWrapper;
import com.elvenor.advlib.ui.front.RealActivityWrapper;

public class NewSpecialTaskActivity extends RealActivityWrapper implements IViewModel {
    private FrameLayout contentview;
    private View backView;
    private IPresenter presenter;
    private BaseView loadingFragment;
    private BaseView selectFragment;
    private BaseView taskFragment;
    /**
     * Always the view whose root is inside contentview; switchView is the only place that changes
     * it, and it keeps the two in step.
     */
    private BaseView currentFragment;
    private static final String contentviewDesc = "contentview";
    private static final String fragmentcontentview = "fragmentcontentview";


    public NewSpecialTaskActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        super.init();
        ///////////////////////作为整个页面的主体////////////////////////////
        mActivity.setContentView(createContentView());
        ///////////////////////控制器///////////////////////////
        presenter = new NewSpecialTaskPresenter();
        // Attach must come before switchLoadingView and loadData, since the loading view is built
        // with this presenter and the load results come back to this activity.
        presenter.attach(this);
        ///////////////////////接收传参，打印查看///////////////////////
        String adslotId = mIntent.getStringExtra(SpecialCashTaskActivityWrapper.ADSLOTID);
        String extra = mIntent.getStringExtra(SpecialCashTaskActivityWrapper.EXTRA);
        TraceHelper.logTrace("接收参数：adslotId = " + adslotId + " , extra = " + extra);
        ///////////////////////打开页面上报///////////////////////
        TixianReportHelper.reportOpenActivity();
        ///////////////////////切换到加载页面///////////////////////
        switchLoadingView();
        ///////////////////////加载数据///////////////////////
        presenter.loadData();//加载数据
    }

    /*  数据加载  */
    /**
     * 数据请求开始加载
     */
    @Override
    public void onAdLoadStart() {
        //如果现在展示的是loading界面
        if (currentFragment != null && currentFragment == loadingFragment) {
            //通知loading界面数据请求开始
            ((IViewModel) currentFragment).onAdLoadStart();
        }
    }


    /**
     * 数据加载完成
     */
    @Override
    public void onADLoadFinish(DataBean dataBean) {
        if (dataBean != null) {
            // Example: node -1 with one configured task saves that task and goes straight to the
            // task view; node -1 with three tasks shows the selector; any other node skips
            // selection.
            if (dataBean.getTaskNode() == -1) {
                //当前处于未开始
                if (dataBean.getConfigTask().getTaskConfig().size() == 1) {
                    //只有一张页卡
                    TraceHelper.logTrace("任务未开始，只有1个任务，不需要显示页卡，直接保存选择数据，跳转任务界面");
                    // The save runs before the switch, so the task view receives a dataBean that
                    // already carries the current task and node 0.
                    saveData(dataBean);
                    switchTaskView(dataBean);
                } else {
                    TraceHelper.logTrace("任务未开始，多个任务，显示选择任务页面");
                    switchSelectorView(dataBean);
                }
            } else {
                TraceHelper.logTrace("任务已经开始，直接跳任务页面");
                switchTaskView(dataBean);
            }
        } else {
            // Nothing else happens here, so the loading view stays on screen with no error shown.
            TraceHelper.logTrace("dataBean == null , 此处异常");
        }
    }

    /**
     * 数据加载失败
     */
    @Override
    public void onADLoadFail() {
        // A failure that arrives after another view has replaced the loading view is ignored.
        if (currentFragment != null && currentFragment == loadingFragment) {
            ((IViewModel) currentFragment).onADLoadFail();
        }
    }


    private void switchLoadingView() {
        if (loadingFragment == null) {
            loadingFragment = LoadingView.create(mActivity, presenter);
        }
        switchView(loadingFragment);
    }


    private void switchSelectorView(final DataBean dataBean) {
        // Built only on the first call. A later call with a different dataBean still shows the
        // view built from the first one, and the same holds for the task view below.
        if (selectFragment == null) {
            //创建选择任务界面
            selectFragment = SelectTaskView.create(mActivity, dataBean, new SelectTaskView.StartCallback() {
                @Override
                public void onStartClicked() {
                    //切换到任务进行界面
                    switchTaskView(dataBean);
                }
            });
        }
        switchView(selectFragment);
    }


    private void switchTaskView(final DataBean dataBean) {
        if (taskFragment == null) {
            taskFragment = TaskView.create(mActivity, dataBean);
        }
        TraceHelper.logTrace("切换任务进行页面");
        switchView(taskFragment);
    }

    private void switchView(BaseView targetFragment) {
        // Switching to the view already shown does nothing, so its root is not removed and
        // re-added.
        if (currentFragment != targetFragment) {
            currentFragment = targetFragment;
            // Children are cleared first because a FrameLayout would otherwise stack the new view
            // over the old one.
            contentview.removeAllViews();
            contentview.addView(targetFragment.getRootView());
        }
    }

    private View createContentView() {
        // The cached layout must contain views named "contentview" (a FrameLayout) and "back",
        // because both are used below without a check.
        JsonStyleBean styleJson = JsonCache.hasLocalJsonWithRecode(fragmentcontentview);
        Paser paser = new Paser(mActivity);
        View view = paser.json2viewWithRecode(styleJson);
        contentview = (FrameLayout) paser.getViewById(contentviewDesc);
        backView = paser.getViewById("back");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        return view;
    }

    private void saveData(DataBean dataBean) {
        // Always the first entry. The caller uses this only when exactly one task is configured.
        TaskBean taskBean = dataBean.getConfigTask().getTaskConfig().get(0);
        dataBean.setCurrentTask(taskBean);
        // Node 0 replaces the -1 "not started" value, so data reloaded from this save no longer
        // takes the not-started branch.
        dataBean.setTaskNode(0);
        dataBean.setIsFinish(0);
        DataSpHelper.getInstance().saveAd(dataBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible child view gets resume, stop and destroy. Views built earlier but
        // hidden receive none of them.
        if (currentFragment != null) {
            currentFragment.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (currentFragment != null) {
            currentFragment.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currentFragment != null) {
            currentFragment.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // The back key is always consumed, even if finish throws. Every other key returns false
        // and is left to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                mActivity.finish();
            } catch (Exception e) {
            }
            ret = true;
        }
        return ret;
    }
}
