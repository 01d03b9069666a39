/*
 * Keeps one shared stack of open activities: addActivity pushes, finishActivity only removes an
 * entry, and finishAllActivity pops each entry and calls finish on it until the stack is empty.
 */
package com.obveria.xinfupinyonghu.app;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开的界面栈
 */
public class AppManager {

    /**
     * Created lazily, and the synchronized getter keeps concurrent first calls from making two.
     */
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移出栈（在onDestroy里调用，界面已在结束）
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }
}
