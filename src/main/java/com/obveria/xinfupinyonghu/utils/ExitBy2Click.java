/*
 * Implements a press-twice-to-exit gesture. The first call sets a shared flag and shows a toast. A
 * second call within 2000 ms finishes every activity through AppManager and ends the process.
 */
package com.obveria.xinfupinyonghu.utils;

import android.content.Context;
import android.widget.Toast;

import com.obveria.xinfupinyonghu.app.AppManager;

import java.util.Timer;
import java.util.TimerTask;

public class ExitBy2Click {
    /**
     * Static, so both methods and every instance share one armed state. A call to either method
     * completes a window opened by the other.
     */
    private static Boolean isExit = false;
    public void exitBy2Click(Context mContext) {
        if (isExit == false) {
            isExit = true;
            Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // The timer task only clears the flag, so after 2 s the next call starts over.
            new Timer().schedule(new TimerTask() {//设置一个定时器
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2000毫秒内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
            AppManager.getAppManager().finishAllActivity();
            System.exit(0); // 直接退出
        }
    }
    public void exitBy2Click_update(Context mContext) {
        if (isExit == false) {
            isExit = true;
            Toast.makeText(mContext, "请升级后使用！", Toast.LENGTH_SHORT).show();
            new Timer().schedule(new TimerTask() {//设置一个定时器
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2000毫秒内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
            AppManager.getAppManager().finishAllActivity();
            System.exit(0); // 直接退出
        }
    }
}
