package com.garvilor.ycApp.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Process;

import com.garvilor.ycApp.service.GrayService;
import com.garvilor.ycApp.ui.bean.UserInfo;
import com.garvilor.ycApp.utils.Constant;
import com.garvilor.ycApp.utils.SPutil;

import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {

    //打开的界面
    public static final List<Activity> mActivities = new LinkedList<>();

    private static MyApplication mInstance;
    private static Context mContext;
    private static Handler mMainHandler;
    private static long mMainThreadId;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mContext = getApplicationContext();
        mMainHandler = new Handler();
        mMainThreadId = Process.myTid();
        //保活服务
        startService(new Intent(this, GrayService.class));
    }

    public static MyApplication getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return mContext;
    }

    public static Handler getMainHandler() {
        return mMainHandler;
    }

    public static long getMainThreadId() {
        return mMainThreadId;
    }

    //已登录: 保存着用户信息
    public boolean isLogined() {
        return getCurrentUser() != null;
    }

    //登录用户, 未登录为null
    public UserInfo getCurrentUser() {
        return SPutil.getInstance().getUser();
    }

    public void clearUser() {
        SPutil.getInstance().remove(Constant.USER_INFO);
    }
}
