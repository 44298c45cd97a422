/*
 * One task level of the config and the minimum laxin and lahuo counts it needs. task_lev is public
 * and also has a getter, and only the two counts have setters.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data.config;

public class TaskBean {
    public int task_lev;
    private int laxin_min_num;
    private int lahuo_min_num;

    public int getTask_lev() {
        return task_lev;
    }

    public int getLaxin_min_num() {
        return laxin_min_num;
    }

    public void setLaxin_min_num(int laxin_min_num) {
        this.laxin_min_num = laxin_min_num;
    }

    public int getLahuo_min_num() {
        return lahuo_min_num;
    }

    public void setLahuo_min_num(int lahuo_min_num) {
        this.lahuo_min_num = lahuo_min_num;
    }
}
