package com.garvilor.ycApp.utils.download;

import retrofit2.Retrofit;

/**
 * 下载用的 Retrofit：buildRetrofit(baseUrl) 建好实例后用 createService 取接口。
 * 下载接口是 @Streaming + 绝对地址（@Url），不需要转换器。
 */
public class DownloadApiHelper {

    private static DownloadApiHelper instance;
    private Retrofit retrofit;

    private DownloadApiHelper() {
    }

    public static synchronized DownloadApiHelper getInstance() {
        if (instance == null) {
            instance = new DownloadApiHelper();
        }
        return instance;
    }

    public DownloadApiHelper buildRetrofit(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .build();
        return this;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
