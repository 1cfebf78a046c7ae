/*
 * Retrofit service whose single streaming GET fetches the full URL passed in, keeping large bodies
 * out of memory.
 */
package com.garvilor.ycApp.utils.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit接口
 */
public interface DownloadApiInterface {
    @GET
    @Streaming  //防止大文件内存溢出
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
