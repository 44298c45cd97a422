/*
 * Loads the data for the special ad task and reports the result to a DataCallback on the main
 * thread. requestData runs the work on a pool thread. If the day has not changed, it uses the
 * DataBean cached by DataSpHelper. Otherwise, or when there is no cache, it goes to the network:
 * it reads the config, requests laxin ads and, if the AB flag is on, lahuo ads, waits on a latch
 * for the replies, removes lahuo ads whose package already appears in laxin, prunes tasks that the
 * ad counts cannot cover, and saves the result. The instance fields are shared between the worker
 * thread, the ad callbacks and the main-thread callbacks.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data;

import com.elvenor.advlib.__remote__.core.proto.response.AdsObject;
import com.elvenor.advlib.__remote__.core.proto.utils.DateUtils;
import com.elvenor.advlib.__remote__.core.proto.utils.RunnableFactory;
import com.elvenor.advlib.__remote__.framework.DownloadManUtils.util.HandlerUtil;
import com.elvenor.advlib.__remote__.framework.config.ABConfigManager;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.config.ConfigBean;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.config.SpecialConfigUtil;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.config.TaskBean;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.helper.TixianReportHelper;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.helper.TraceHelper;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.interfaces.AdCallback;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.interfaces.IDataModel;
import com.elvenor.advlib.__remote__.utils.JSONPaser;
import com.elvenor.advlib.__remote__.utils.ThreadPool;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public class NewSpecialDataImpl implements IDataModel {
    /**
     * Gets onStart on the calling thread and onFinish or onFail through the main handler.
     */
    private IDataModel.DataCallback callback;
    private long startTime;

    public NewSpecialDataImpl(IDataModel.DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestData() {
        // startTime is set only here, and every duration reported later is measured from it.
        if (callback != null) {
            callback.onStart();
            startTime = System.currentTimeMillis();
            TraceHelper.logTrace("开始加载");
        }

        ThreadPool.getInstance().execute(new RunnableFactory.SafeRunnable() {
            @Override
            public void Run() {
                requestIntegrationAD();
            }
        });
    }

    // 请求聚合的广告数据
    private void requestIntegrationAD() {
        // When isNewDay reports a new day, the cache is skipped and a network load is forced.
        boolean isNewDay = DateUtils.isNewDay(SpecialConfigUtil.getTixianConfigName());
        if (!isNewDay) {
            dataBean = requestIntegrationFromSp();
        }

        if (dataBean != null) {
            TraceHelper.logTrace("sp加载数据正常，调用Finish");
            TixianReportHelper.reportRequestAdSuccess(dataBean, System.currentTimeMillis() - startTime, "sp");
            callFinish();
        } else {
            TraceHelper.logTrace("sp加载数据返回null，开始网络请求数据");
            requestIntegrationFromServer();
        }

    }

    // 获取sp中的广告数据
    private DataBean requestIntegrationFromSp() {
        return DataSpHelper.getInstance().requestAd();
    }

    /**
     * 是否打开拉活的AB实验
     */
    private boolean isEnableLaHuo = true;

    /**
     * Its count equals the number of ad requests sent: 2 with lahuo, 1 without. Each AdCallback
     * counts down once.
     */
    private CountDownLatch requestDataLatch;

    private void initAbConfig() {
        // This AB result decides both the latch size and whether requestLaHuo sends anything, so
        // the two always agree.
        isEnableLaHuo = ABConfigManager.getInstance().getEnableWithName("ad_tixian_enable_lahuo");
        if (isEnableLaHuo) {
            requestDataLatch = new CountDownLatch(2);
            TraceHelper.logTrace("命中拉活");
        } else {
            requestDataLatch = new CountDownLatch(1);
            TraceHelper.logTrace("没有命中拉活");
        }
    }

    private ConfigBean configBean = null;

    // 网络的广告数据
    private List<AdBean> laxinList = null;
    private List<AdBean> lahuoList = null;
    private DataBean dataBean = null;

    /**
     * Order matters here. The latch must exist before any callback counts down, and requestConfig
     * must set the slot ids and count before the ad requests go out. Any throwable on the way,
     * including a config parse failure, ends in a fail report and callFail.
     */
    private void requestIntegrationFromServer() {
        try {
            initAbConfig();
            requestConfig();
            requestLaXin();
            requestLaHuo();

            // Blocks the pool thread until every request sent has called back. DataNetHelper calls
            // back with an empty list on failure, so a failed load still counts down.
            requestDataLatch.await();

            integrationAD();

            // 检查广告可用性
            if (checkAdEnable()) {
                saveIntegrationAD(dataBean);
            }
        } catch (Throwable e) {
            TixianReportHelper.reportRequestAdFail(dataBean, System.currentTimeMillis() - startTime, "请求物料或配置失败:" + e.getMessage() );
            callFail();
            TraceHelper.logTrace("请求物料或配置失败，msg=" + e.getMessage());
        }
    }

    /**
     * Laxin takes priority. Any lahuo ad whose package also appears in laxin is removed from the
     * list object the callback delivered. For example, laxin {a,b} and lahuo {b,c} leave lahuo
     * {c}.
     */
    private void integrationAD() {
        TraceHelper.logTrace("拉新拉活广告去重开始");
        Set<String> pkgNameSet = new HashSet<>();
        if (laxinList != null && laxinList.size() > 0) {
            for (int i = 0; i < laxinList.size(); i++) {
                pkgNameSet.add(laxinList.get(i).getAdsObject().getPackageName());
            }
        }

        if (lahuoList != null && lahuoList.size() > 0) {
            Iterator<AdBean> iterator = lahuoList.iterator();
            while (iterator.hasNext()) {
                AdsObject adsObject = iterator.next().getAdsObject();
                if (pkgNameSet.contains(adsObject.getPackageName())) {
                    iterator.remove();
                }
            }

        }

        // A fresh bean replaces any earlier one. Lists that were never filled are stored as null.
        dataBean = new DataBean();
        dataBean.setLahuoList(lahuoList);
        dataBean.setLaxinList(laxinList);

        TraceHelper.logTrace("拉新拉活广告去重完成，拉新数量：" + getListSize(laxinList) +",拉活数量：" + getListSize(lahuoList));
    }

    // 检查广告可用性
    private boolean checkAdEnable() {
        TraceHelper.logTrace("检查物料可用性");
        if (dataBean != null) {
            // 拉新拉活可用数量
            int laxinCount = getListSize(dataBean.getLaxinList()) + getListSize(dataBean.getLaxinFinishList());
            int lahuoCount = getListSize(dataBean.getLahuoList()) + getListSize(dataBean.getLahuoFinishList());

            // A config with no task list ends the load with a fail.
            List<TaskBean> beanList = configBean.getTaskConfig();
            if (beanList == null) {
                TraceHelper.logTrace("配置异常，返回Fail");
                TixianReportHelper.reportRequestAdFail(dataBean, System.currentTimeMillis() - startTime, "全局配置异常，返回Fail");
                callFail();
                return false;
            }

            // 任务排序
            Collections.sort(beanList, new Comparator<TaskBean>() {
                @Override
                public int compare(TaskBean o1, TaskBean o2) {
                    return o1.task_lev > o2.task_lev ? 1 : (o1.task_lev < o2.task_lev ? -1 : 0);
                }
            });

            Iterator<TaskBean> iterator = beanList.iterator();

            while (iterator.hasNext()) {
                TaskBean bean = iterator.next();
                boolean enableTask = true;
                // With lahuo off, the lahuo minimum is folded into laxin. For example, laxin 2 and
                // lahuo 1 become laxin 3 and lahuo 0. This changes the config bean that is stored
                // later.
                if (!isEnableLaHuo) { // 当没有命中拉活实验时候
                    bean.setLaxin_min_num(bean.getLaxin_min_num() + bean.getLahuo_min_num());
                    bean.setLahuo_min_num(0);
                }

                // 物料数量不满足该任务的最低要求
                if (!((laxinCount >= bean.getLaxin_min_num() + OFFSET) && (laxinCount + lahuoCount >= bean.getLaxin_min_num() + bean.getLahuo_min_num() + OFFSET))) {
                    enableTask = false;
                }

                if (!enableTask) {
                    TraceHelper.logTrace("物料不满足Task,将移除Task:level = " + bean.getTask_lev() );
                    iterator.remove();
                } else {
                    TraceHelper.logTrace("物料满足Task,level = " + bean.getTask_lev());
                }
            }

            // The pruned config and the AB flag go into the bean, so a later cache read carries
            // them.
            dataBean.setConfigTask(configBean);
            dataBean.setEnableLaHuo(isEnableLaHuo);
            // 可选任务少于1，返回false
            if (beanList.size() > 0) {
                TraceHelper.logTrace("可选择的task>0,回调Finish");
                TixianReportHelper.reportRequestAdSuccess(dataBean, System.currentTimeMillis() - startTime, "net");
                callFinish();
                return true;
            } else {
                TraceHelper.logTrace("可选择的task<0,回调Fail");
                TixianReportHelper.reportRequestAdFail(dataBean, System.currentTimeMillis() - startTime, "可选择的task<0,回调Fail");
                callFail();
            }
        } else {
            TraceHelper.logTrace("数据异常,回调Fail");
            TixianReportHelper.reportRequestAdFail(dataBean, System.currentTimeMillis() - startTime, "dataBean数据异常,回调Fail");
            callFail();
        }

        return false;
    }

    /**
     * Null-safe size: a null list counts as 0.
     */
    public static int getListSize(List list) {
        return list == null ? 0 : list.size();
    }

    private String slot_laxin;
    private String slot_lahuo;
    /**
     * This default of 5 is replaced by the config value in requestConfig.
     */
    private int ad_count = 5;
    /**
     * Safety margin added to every task minimum in checkAdEnable.
     */
    private final int OFFSET = 1;

    private void requestLaXin() {
        TraceHelper.logTrace("开始请求拉新广告");
        DataNetHelper.requestAd(slot_laxin, ad_count, new AdCallback() {
            @Override
            public void callback(List<AdBean> list) {
                // The list is assigned before countDown, so after await returns the worker thread
                // sees it.
                laxinList = list;
                requestDataLatch.countDown();
                TraceHelper.logTrace("拉新广告到位，数量：" + getListSize(list));
            }
        });
    }

    private void requestLaHuo() {
        // When lahuo is off, no request is sent and lahuoList stays null. The latch was sized to 1
        // to match.
        if (isEnableLaHuo) {
            TraceHelper.logTrace("开始请求拉活广告");
            DataNetHelper.requestAd(slot_lahuo, ad_count, new AdCallback() {
                @Override
                public void callback(List<AdBean> list) {
                    lahuoList = list;
                    requestDataLatch.countDown();
                    TraceHelper.logTrace("拉活广告到位，数量：" + getListSize(list));
                }
            });
        }
    }

    private void requestConfig() {
        TraceHelper.logTrace("开始请求全局配置");
        String json = DataSpHelper.getInstance().getConfig();
        // Parses the JSON stored through DataSpHelper.saveConfig. If the parse yields null, the
        // next line throws, and the catch in requestIntegrationFromServer reports the failure.
        configBean = JSONPaser.parseObject(json, ConfigBean.class);
        slot_laxin = configBean.getLaxin_slotid();
        slot_lahuo = configBean.getLahuo_slotid();
        ad_count = configBean.getAd_count();
        TraceHelper.logTrace("全局配置完成:slot_laxin = " + slot_laxin + " , slot_lahuo = " + slot_lahuo);
    }

    // 保存聚合后的广告数据
    public void saveIntegrationAD(DataBean dataBean) {
        // Called from the pool thread, so DataSpHelper runs the save inline rather than posting
        // it.
        DataSpHelper.getInstance().saveAd(dataBean);
    }

    /**
     * dataBean is read when the posted task runs on the main thread, not when it is posted.
     */
    private void callFinish() {
        HandlerUtil.getMainHandler().post(new RunnableFactory.SafeRunnable() {
            @Override
            public void Run() {
                callback.onFinish(dataBean);
            }
        });
    }

    /**
     * Posts onFail to the main thread, matching the thread callFinish uses.
     */
    private void callFail() {
        HandlerUtil.getMainHandler().post(new RunnableFactory.SafeRunnable() {
            @Override
            public void Run() {
                callback.onFail();
            }
        });
    }


}
