/*
 * Tracks the app's activities: a static list kept up to date through add and remove, the activity
 * marked as current, and the application context that AppController and DevicePrivacy read.
 * getTopActivity prefers the newest registered activity and falls back to the current one.
 * finishAll finishes and forgets every registered activity. getSortList builds the week/month/year
 * choice items from string resources.
 */
package com.welnolor.platform.user;

import android.app.Activity;
import android.content.Context;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 单例管理
 */
public final class AppManager {

    // 存放所有Activity的集合
    public static List<Activity> activities = new ArrayList<Activity>();

    // 全局的context
    private Context context;

    // 当前展示的Activity
    private Activity currentActivity;

    private static class ActivityStackHolder {
        private static final AppManager instance = new AppManager();
    }

    private AppManager() {
    }

    public static final AppManager getInstance() {
        return ActivityStackHolder.instance;
    }

    /**
     * 设置当前显示的Activity（当前展示在最前端的Activity）
     *
     * @param activity
     */
    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * 获取应用程序中当前显示的activity， 实际的意义就是activity返回栈中最靠前的activity
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 向集合中添加一个Activity
     */
    public void addActivity(final Activity activity) {
        // Duplicates are ignored, so an activity appears at most once in the list.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 从集合中移除一个Activity
     */
    public void removeActivity(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }


    /**
     * 结束所有的Activity
     */
    public void finishAll() {
        LogUtils.logWithTag("","退出Activitys : "+activities);
        // The list is cleared after the loop rather than inside it, so it is not modified while
        // being iterated.
        for (Activity activity : activities) {
            activity.finish();
            LogUtils.logWithTag("","退出Activity : "+activity);
        }
        activities.clear();
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Activity getTopActivity() {
        // With no registered activities, this returns whatever setCurrentActivity last set,
        // possibly null.
        if (activities.size() == 0) {
            return getCurrentActivity();
        }
        // The most recently added activity counts as the top.
        return activities.get(activities.size() - 1);
    }

    /**
     * 周/月/年 切换的选项
     */
    public List<ChooseSortListBean> getSortList() {
        List<ChooseSortListBean> sortList = new ArrayList<ChooseSortListBean>();
        String[] ids = {"week", "month", "year"};
        int[] names = {R.string.week, R.string.month, R.string.year};
        // ids and names are parallel arrays. For example, index 1 yields id "month" with the
        // R.string.month text.
        for (int i = 0; i < ids.length; i++) {
            ChooseSortListBean sortListBean = new ChooseSortListBean();
            sortListBean.setId(ids[i]);
            sortListBean.setName(ResourceHelper.getStringOrEmpty(names[i]));
            sortList.add(sortListBean);
        }
        return sortList;
    }
}
