/*
 * Holds the state the task page shows and keeps. Its plain getters and setters hand out the lists
 * and beans themselves, so a change a caller makes to a returned list also changes this bean.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data;

import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.config.ConfigBean;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.config.TaskBean;

import java.util.List;

/**
 * The stored task data. A task node of -1 means no task has been started.
 */
public class DataBean {
    /**
     * The lists are null until set, so callers count them with getListSize, as TixianReportHelper
     * does.
     */
    private List<AdBean> laxinList;
    private List<AdBean> lahuoList;
    /**
     * The two finish lists have getters only; nothing in this class assigns them.
     */
    private List<AdBean> laxinFinishList;
    private List<AdBean> lahuoFinishList;
    private ConfigBean configTask;
    private boolean enableLaHuo;
    private TaskBean currentTask;
    private int taskNode = -1;
    private int isFinish;

    public List<AdBean> getLaxinList() {
        return laxinList;
    }

    public void setLaxinList(List<AdBean> laxinList) {
        this.laxinList = laxinList;
    }

    public List<AdBean> getLahuoList() {
        return lahuoList;
    }

    public void setLahuoList(List<AdBean> lahuoList) {
        this.lahuoList = lahuoList;
    }

    public List<AdBean> getLaxinFinishList() {
        return laxinFinishList;
    }

    public List<AdBean> getLahuoFinishList() {
        return lahuoFinishList;
    }

    public ConfigBean getConfigTask() {
        return configTask;
    }

    public void setConfigTask(ConfigBean configTask) {
        this.configTask = configTask;
    }

    public void setEnableLaHuo(boolean enableLaHuo) {
        this.enableLaHuo = enableLaHuo;
    }

    public TaskBean getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(TaskBean currentTask) {
        this.currentTask = currentTask;
    }

    public int getTaskNode() {
        return taskNode;
    }

    public void setTaskNode(int taskNode) {
        this.taskNode = taskNode;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }
}
