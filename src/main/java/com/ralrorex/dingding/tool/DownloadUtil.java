/*
 * Downloads a URL into a local file with one shared OkHttpClient and reports through a listener.
 * download() enqueues an asynchronous call, so every listener callback runs on OkHttp's background
 * thread, not the caller's. Connection failures go straight to onDownloadFailed. On a response, it
 * creates the target directory, streams the body to the file in 2048-byte chunks, reports a
 * percentage after each chunk, and then reports success.
 */
package com.ralrorex.dingding.tool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    /**
     * Lazily created shared instance; the public constructor still lets callers make separate
     * instances, each with its own client.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }

        return downloadUtil;
    }

    public DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }
    /**
    * @param destFileDir 需要保存的本地目录
    */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                File dir = new File(destFileDir);
                //create folder if not exist
                if (!dir.exists()) {
                    // The mkdirs result is not checked; if the directory cannot be made, opening
                    // the stream below throws and the error reaches onDownloadFailed.
                    dir.mkdirs();
                }
                File file = new File(dir,destFileName);

                InputStream is = null;
                try {
                    is = response.body().byteStream();

                    final long total = response.body().contentLength();
                    long sum = 0;
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Floating-point math avoids integer division. For a 10000-byte body,
                        // after the first 2048-byte chunk, 2048 / 10000 * 100 gives 20.48,
                        // truncated to 20.
                        final int progress = (int) (sum * 1.0f / total * 100);
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // Success is reported only after the whole body is written and flushed. Any
                    // exception in the loop goes to onDownloadFailed, and both streams are closed
                    // in finally with close errors ignored.
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) { }
                }
            }
        });
    }

    /**
     * Callbacks the caller supplies; each is invoked from the download's background thread.
     */
    public interface OnDownloadListener {
    /**
     * 下载成功
     */
        void onDownloadSuccess(File file);

        /**
        * @param progress
        * 下载进度
        */
        void onDownloading(int progress);

        /**
        * 下载失败
        */
        void onDownloadFailed(Exception e);
    }
}
