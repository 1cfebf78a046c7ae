package com.garvilor.ycApp.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 自己写一个push service
 */
public class MyPushService extends JCommonService {
}
