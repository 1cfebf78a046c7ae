/*
 * Declares the app's HTTP endpoints for Retrofit, and each call returns an rx Observable that
 * sends its request only when subscribed and emits the response body as a single String. Methods
 * whose annotation carries a path resolve it against the Retrofit base URL and add their @Query or
 * @QueryMap pairs to that path's existing query string. Methods taking an @Url argument get their
 * whole address from the caller on each call instead. Since every result is raw text, callers
 * parse it themselves, as the callback subscribers in this package do by reading onNext values as
 * JSON.
 */
package com.garvilor.ycApp.api;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
    /**
     * 通用接口(JSONObject)
     *
     * @param quest
     * @return
     */
    @POST
    Observable<String> baseQuest(@Url String url, @Body RequestBody quest);

    /**
     * 通用接口(非JSONObject)
     *
     * @param quest
     * @return
     */
    @POST("app/index.php?")
    Observable<String> baseQuest(@QueryMap Map<String, String> quest);

    /**
     * 检测登录状态
     * @param map
     * @return
     */
    @POST("app/index.php?")
    Observable<String> checkSign(@QueryMap Map<String, String> map);

    /**
     * 通用接口(非JSONObject)
     *
     * @return
     */
    @GET
    Observable<String> baseQuest(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * 通用接口(非JSONObject)
     *
     * @return
     */
    @GET
    Observable<String> normalQuest(@Url String url);

    /**
     * 我的全部商家订单
     * @param map
     * @return
     */
    @GET
    Observable<String> allOrderList(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * 更新头像
     *
     * @param map
     * @param partImage
     * @return
     */
    @Multipart
    @POST("app/index.php?")
    Observable<String> uploadHeadImg(@QueryMap Map<String, String> map, @Part MultipartBody.Part partImage);

    /**
     * 获取用户信息
     *
     * @param map
     * @return
     */
    @POST("app/index.php?")
    Observable<String> getUserInfo(@QueryMap Map<String, String> map);

    /**
     * 检查版本更新
     *
     * @return
     */
    @GET("app/index.php?f=version")
    Observable<String> updateVersion();

    /**
     * 所有村庄
     *
     * @return
     */
    @POST("app/index.php?id=xuanzefenleiss")
    Observable<String> getVillageList();

    /**
     * 所有乡镇
     *
     * @return
     */
    @GET
    Observable<String> getAllTownship(@Url String url);

    /**
     * 所有部门
     *
     * @return
     */
    @GET
    Observable<String> getAllStation(@Url String url);

    /**
     * 签到
     *
     * @param user_id
     * @return
     */
    @POST("app/index.php?c=usercp&f=sign_integral")
    Observable<String> sign(@Query("user_id") String user_id);

    /**
     * 动态标签数据
     *
     * @return
     */
    @POST("app/index.php?c=data&data=dongtaifenleisl")
    Observable<String> getChildTab();

    /**
     * 获取动态二级标签
     *
     * @return
     */
    @POST("app/index.php?id=xuanzefenleiss&cate=huodongs")
    Observable<String> getCondition();

    /**
     * 动态数据
     *
     * @return
     */
    @POST("app/index.php?id=dongtaifenleixm")
    Observable<String> getHomeChildNews(@Query("cate") String cate, @Query("pageid") Integer pageid);

    /**
     * 活动数据
     *
     * @return
     */
    @POST("app/index.php?id=pingfenhuodong")
    Observable<String> getActivityNews(@Query("pageid") Integer pageid);

    /**
     * 课程数据
     *
     * @return
     */
    @POST("app/index.php?id=kecheng")
    Observable<String> getCourse(@Query("pageid") Integer pageid);

    /**
     * 活动公告
     *
     * @return
     */
    @GET
    Observable<String> getActivityNotice(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * 服务类型
     *
     * @param url
     * @return
     */
    @GET
    Observable<String> getServiceType(@Url String url);

    /**
     * 活动详情
     *
     * @param url
     * @return
     */
    @GET
    Observable<String> getHdDetail(@Url String url);

    /**
     * 提交根据服务预约
     *
     * @param url
     * @param requestBody
     * @return
     */
    @POST
    Observable<String> comitOrder(@Url String url, @Body RequestBody requestBody);
}
