/*
 * Downloads one URL into a file in an app-named folder on external storage and reports progress to
 * a DownloadListener. downloadFile builds the target path from the URL's last segment, prepares an
 * empty file, and enqueues a streaming Retrofit call. On a response, writeFile2Disk runs on a new
 * thread, copies the body to disk in 1 KB chunks, and turns bytes written into a percentage. The
 * fields mFilePath, mFile and mCall carry state between these steps.
 */
package com.garvilor.ycApp.utils.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.garvilor.ycApp.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one download at a time: each downloadFile call overwrites mFile, mFilePath and mCall,
 * and cancelQuest only reaches the latest call.
 */
public class DownloadUtil {
    protected DownloadApiInterface mApi;
    private File mFile;
    private String mFilePath;
    private Call<ResponseBody> mCall;
    private static final String TAG = "DownloadUtil";
    private String mSaveDir;
    private Thread mThread;


    public DownloadUtil(Context context) {
        if (mApi == null) {
            mApi = DownloadApiHelper.getInstance()
                    .buildRetrofit("http://downloads.example")
                    .createService(DownloadApiInterface.class);
        }
        // Files go directly into the external storage root plus "/" plus the package name.
        mSaveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getPackageName();
    }

    public void downloadFile(String fileUrl, final DownloadListener downloadListener) {
        // 生成保存路径
        int index = fileUrl.lastIndexOf('/');
        if (index != -1) {
            String suffix = fileUrl.substring(index);
            mFilePath = mSaveDir + suffix;
        }
        if (TextUtils.isEmpty(mFilePath)) {
            Log.e(TAG, "downloadVideo: 存储路径为空了");
            return;
        }
        // 判断文件是否存在
        mFile = new File(mFilePath);
        // Any existing file at the path goes through FileUtils.deleteDirectory first. If the file
        // still exists afterwards or cannot be created, no request is made and onHasFinished(true)
        // is reported instead.
        if (mFile.exists()) {
            FileUtils.deleteDirectory(mFile.getAbsolutePath());
        }
        if (!mFile.exists() && FileUtils.createOrExistsFile(mFile)) {

            // 文件下载请求
            if (mApi == null) {
                Log.e(TAG, "downloadVideo: 下载接口为空了");
                return;
            }
            mCall = mApi.downloadFile(fileUrl);
            mCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call,
                                       @NonNull final Response<ResponseBody> response) {
                    // The disk copy runs on its own thread, so every listener callback raised by
                    // writeFile2Disk arrives on that thread, not on the Retrofit callback thread.
                    mThread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // 写入本地文件
                            writeFile2Disk(response, mFile, downloadListener);
                        }
                    };
                    mThread.start();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    // Transport errors and cancellation through cancelQuest both end here. The
                    // empty file created above is left in place.
                    downloadListener.onFailure("网络错误！", mFilePath);
                }
            });

        } else {
            downloadListener.onHasFinished(true);
        }
    }

    public void cancelQuest() {
        if (mCall != null) {
            mCall.cancel();
        }
    }

    /**
     * 文件写入到本地
     */
    private void writeFile2Disk(Response<ResponseBody> response, File file, DownloadListener downloadListener) {
        // onStart fires before the body is checked, so onFailure can follow it at once.
        downloadListener.onStart();
        if (response.body() == null) {
            downloadListener.onFailure("资源错误！", mFilePath);
            return;
        }
        long currentLength = 0;
        OutputStream os = null;
        InputStream is = response.body().byteStream();
        long totalLength = response.body().contentLength();

        if (totalLength != -1L) {// -1 表示长度未知，按下载失败处理

            try {
                os = new FileOutputStream(file);
                int len;
                byte[] buff = new byte[1024];
                while ((len = is.read(buff)) != -1) {
                    os.write(buff, 0, len);
                    currentLength += len;
                    Log.e(TAG, "当前进度: " + currentLength);
                    // Progress is an integer percentage. With totalLength 2048, the first
                    // 1024-byte chunk reports 50 and the second reports 100, which also triggers
                    // onFinish with mFilePath.
                    downloadListener.onProgress((int) (100 * currentLength / totalLength));
                    if ((int) (100 * currentLength / totalLength) == 100) {
                        downloadListener.onFinish(mFilePath);
                    }
                }

            } catch (FileNotFoundException e) {
                downloadListener.onFailure("未找到文件！", mFilePath);
                e.printStackTrace();
            } catch (IOException e) {
                downloadListener.onFailure("下载失败", mFilePath);
                e.printStackTrace();
            } finally {
                // Both streams are closed whether the copy finished or threw.
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Unknown-length bodies fail with an empty path, while the other failures pass
            // mFilePath.
            downloadListener.onFailure("下载失败", "");

        }


    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW instead of downloading it here.
     */
    public void downWeb(String url, Context context) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

}
