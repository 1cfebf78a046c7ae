/*
 * Endpoint URLs for the app's HTTP API, all fixed at class load from one server root read from the
 * ycapp.server system property.
 */
package com.garvilor.ycApp.utils;

public class UrlConfig {

    //服务器地址: 系统属性 ycapp.server, 默认为本机上 stubs/server 的地址
    public static final String server = System.getProperty("ycapp.server", "http://127.0.0.1:18080/");

    /**
     * Endpoints are formed by appending paths with no separator, so the server value must end with
     * "/".
     */
    public static final String activityUrl = server;

    /**
     * The server root with its last character, the trailing slash, removed.
     */
    public static final String baseUrl = server.substring(0, server.length() - 1);

    //常用字段
    public static final String mainPath="app/index.php";

    //活动通知 列表
    public static final String activityNoticeList=activityUrl+"api/activity/query/app/list";

    //查看活动详情
    public static final String hdDetail=activityUrl+"api/activity/query/info/";

    //检测活动状况
    public static final String checkActivityStatus=activityUrl+"api/activity/query/regist/info";

    //通知反馈
    public static final String feedbackDetail=activityUrl+"api/activity/peopleOrder/getPeopleOrderById/";

    //全部反馈列表
    public static final String allOrderList=activityUrl+"api/activity/peopleOrder/peopleOrderPageAPP";

    //全部大队
    public static final String allTeam=activityUrl+"api/usercenter/dept/query/team/info";

    //全部组织
    public static final String allGrpup=activityUrl+"api/usercenter/dept/select";

    //服务类型
    public static final String serviceType=activityUrl+"api/usercenter/type/query/list";

    //镇街活动数量
    public static final String townShip=activityUrl+"api/usercenter/dept/count/office";

    //报名活动
    public static final String joinActivity=activityUrl+"api/activity/add/regist/activity";

    //催单
    public static final String warnOrder=activityUrl+"api/activity/peopleOrder/urgeOrder/";

    //提交工单
    public static final String sumitOrder=activityUrl+"api/activity/peopleOrder/savePeopleOrder";


}
