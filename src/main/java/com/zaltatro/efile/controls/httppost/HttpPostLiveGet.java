/*
 * Fetches the live channel list for the logged-in account and reports progress and results through
 * a Handler. toLiveGetForPostV4 shows a loading dialog. Offline it posts what 0; otherwise it
 * starts getThread, which builds the live URL by index and calls httpPostData. httpPostData may
 * first load a seeded or cached list through isReadNative, then always sends an asynchronous GET
 * carrying device id, version and token. The streamed reply is written to a file in the app files
 * directory, parsed into JsonLiveAll and stored in SeparateS1Product. Start and finish progress
 * are posted as what 999, and the result as 200, the HTTP status or 1110. clear() detaches the
 * handler, so later callbacks drop their messages.
 */
package com.zaltatro.efile.controls.httppost;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.data.live.JsonLiveAll;
import com.zaltatro.efile.utils.Contant;
import com.zaltatro.efile.utils.DtvMsgWhat;
import com.zaltatro.efile.utils.GsonUtil;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.NetworkUtil;
import com.zaltatro.efile.utils.okhttp.OkHttpUtils;
import com.zaltatro.efile.utils.okhttp.ProgressHelper;
import com.zaltatro.efile.utils.okhttp.ProgressUIListener;
import com.zaltatro.efile.view.MyLoadingDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class HttpPostLiveGet implements DtvMsgWhat {
    private static final String TAG = "HttpPostLiveGet:wqm";
    private Context mContext;
    private Handler mHandler;
    /**
     * Reassigned from the shared OkHttpUtils instance on every request.
     */
    OkHttpClient mOkHttpClient;

    public HttpPostLiveGet(Context context, Handler handler) {
        LogsOut.v(TAG, "HttpPostLiveGet,stp=");
        mContext = context;
        mHandler = handler;
    }

    /**
     * 直播下载请求体（空JSON）
     */
    private RequestBody addBodyOkhttp() {
        JSONObject jsno = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsno.toString());
        LogsOut.v(TAG, "直播下载体：" + jsno.toString());
        return body;
    }

    /***
     * 节目下载请求头
     */
    private Headers addHeadOkhttp() {
        Headers.Builder headbuilder = new Headers.Builder();
        headbuilder.add("x-hid", Contant.getXHid(mContext));
        headbuilder.add("x-version", Contant.getXVserion(mContext));
        // The token is read when the headers are built, so a token refreshed by keepalive applies
        // from the next request on.
        headbuilder.add("x-token", SeparateS1Product.getToken());
        //设置下载头部
        Headers headers = headbuilder.build();
        LogsOut.v(TAG, "节目下载头：" + headers.toString());
        return headers;
    }

    private void getOkhttpLoginHeader200(Response response) {
        LogsOut.v(TAG, "下载节目头结果：" + response.headers().toString());
    }

    /**
     * Holds the thread that starts the newest request. It finishes as soon as the call is
     * enqueued.
     */
    private Thread getThread;

    /**
     * 直播列表
     */
    private void httpPostData(final int indexUrl, String url) {
        LogsOut.v(TAG, "okhttp下载直播接口->url=" + url);

        // In local mode isReadNative may already have posted 200 from the file, and the network
        // request below still follows. The handler can therefore get two results for the same
        // index.
        if (isReadNative(indexUrl)) {
            LogsOut.v(TAG, "从本地获取节目成功");
        }
        try {
            mOkHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.headers(addHeadOkhttp());
            requestBuilder.get();
            Request request = requestBuilder.build();
            // enqueue returns at once, so getThread ends here and the callbacks run on the HTTP
            // client's threads, which interrupting getThread does not reach. Each callback
            // rechecks mHandler because clear() may have set it to null in the meantime.
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogsOut.v(TAG, "=============onFailure===============");
                    // mHandler is copied once so that the null check and the send use the same
                    // object, even if clear() sets the field to null in between.
                    Handler handler = mHandler;
                    if (handler != null) {
                        Message msg = handler.obtainMessage();
                        msg.what = 1110;
                        Bundle data = new Bundle();
                        data.putInt("indexUrl", indexUrl);
                        data.putInt("resid", R.string.error_exception_httphost);
                        msg.setData(data);
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    ResponseBody responseBody = null;
                    try {
                        //包装响应体以回调下载进度
                        responseBody = ProgressHelper.withProgress(response.body(), new ProgressUIListener() {

                            @Override
                            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                            }

                            //下载完成
                            @Override
                            public void onUIProgressFinish() {
                                super.onUIProgressFinish();
                                Log.e("TAG", "onUIProgressFinish:");
                                // Unlike the other paths, these checks read the mHandler field
                                // directly rather than a local copy.
                                if (mHandler == null || mContext == null) {
                                    return;
                                }
                                Message message = mHandler.obtainMessage();
                                message.what = 999;
                                // obj is the localized download label followed by ":100%", while
                                // the start message sends the bare label.
                                message.obj = mContext.getResources().getText(R.string.dialog_download) + ":100%";
                                message.arg1 = 100;
                                Bundle data = new Bundle();
                                data.putInt("indexUrl", indexUrl);
                                message.setData(data);
                                mHandler.sendMessage(message);
                            }

                            //开始下载
                            @Override
                            public void onUIProgressStart(long totalBytes) {
                                super.onUIProgressStart(totalBytes);
                                Log.e("TAG", "onUIProgressStart:" + totalBytes);
                                if (mHandler == null || mContext == null) {
                                    return;
                                }
                                Message message = mHandler.obtainMessage();
                                message.what = 999;
                                message.obj = mContext.getResources().getText(R.string.dialog_download);
                                message.arg1 = 0;
                                Bundle data = new Bundle();
                                data.putInt("indexUrl", indexUrl);
                                message.setData(data);
                                mHandler.sendMessage(message);
                            }

                        });
                        InputStream in;
                        Message msg = null;
                        int code = response.code();
                        LogsOut.v(TAG, "下载直播节目返回 code1 =" + code + ";message=" + response.message().trim());
                        if (code == 200) {
                            in = responseBody.byteStream();
                            String path = mContext.getFilesDir() + "/" + Contant.nativeLivingPL;
                            File liveFile = new File(path);
                            FileIOUtils.writeFileFromIS(liveFile, in);
                            // A null result is treated as a parse failure and reported as 1110.
                            JsonLiveAll liveContent = GsonUtil.parseJsonWithGson(FileIOUtils.readFile2String(path), JsonLiveAll.class);
                            if (liveContent != null) {
                                LogsOut.v(TAG, "数据解析成功");
                                // The return value of setmJsonData is only logged. The stored list
                                // is what screens read after the 200 message.
                                LogsOut.v(TAG, "数据解析成功2:" + SeparateS1Product.setmJsonData(liveContent));
                                Handler handler = mHandler;
                                if (handler != null) {
                                    LogsOut.v(TAG, "数据解析成功3");
                                    msg = handler.obtainMessage();
                                    msg.what = 200;
                                    Bundle data = new Bundle();
                                    data.putInt("indexUrl", indexUrl);
                                    msg.setData(data);
                                    handler.sendMessage(msg);
                                }
                            } else {
                                LogsOut.v(TAG, "数据解析失败");
                                Handler handler = mHandler;
                                if (handler != null) {
                                    msg = handler.obtainMessage();
                                    msg.what = 1110;
                                    // Failure messages also carry the index in arg1; the success
                                    // message carries it only in the bundle.
                                    msg.arg1 = indexUrl;
                                    Bundle data = new Bundle();
                                    data.putInt("indexUrl", indexUrl);
                                    msg.setData(data);
                                    handler.sendMessage(msg);
                                }
                            }
                        } else {
                            Handler handler = mHandler;
                            if (handler != null) {
                                msg = handler.obtainMessage();
                                // what is the raw HTTP status, for example 404, so the handler has
                                // to tell status codes from the 999, 1110 and 0 codes.
                                msg.what = code;
                                msg.arg1 = indexUrl;
                                Bundle data = new Bundle();
                                data.putInt("indexUrl", indexUrl);
                                msg.setData(data);
                                handler.sendMessage(msg);
                            }
                        }
                    } catch (Exception e3) {
                        // Covers a failed stream write, a failed read-back or a missing body. Like
                        // onFailure, it adds the host-error string resource id for display.
                        e3.printStackTrace();
                        Handler handler = mHandler;
                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.what = 1110;
                            Bundle data = new Bundle();
                            data.putInt("indexUrl", indexUrl);
                            data.putInt("resid", R.string.error_exception_httphost);
                            msg.setData(data);
                            handler.sendMessage(msg);
                        }
                    } finally {
                        // Closing the wrapped body in finally releases the connection on the
                        // success, non-200 and exception paths alike.
                        if (responseBody != null) {
                            try {
                                responseBody.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Catches errors raised while the request is built, before anything is enqueued, such
            // as a malformed URL.
            e.printStackTrace();
            Handler handler = mHandler;
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = 1110;
                Bundle data = new Bundle();
                data.putInt("indexUrl", indexUrl);
                data.putInt("resid", R.string.error_exception_httphost);
                msg.setData(data);
                handler.sendMessage(msg);
            }
        }
    }


    /**
     * 读取准备好的节目列表
     *
     * @return
     */

    private boolean isReadNative(int indexUrl) {
        // Returns false only when local mode is off. In local mode it returns true even after an
        // IO error or a parse failure, and in those cases it posts no message.
        if (Contant.isGetNative(mContext)) {
            LogsOut.v(TAG, "读取本地文件");
            //需要读取准备好的节目列表
            InputStream inputStream = null;
            //本地模拟数据直接获取节目
            String path = mContext.getFilesDir() + "/" + Contant.nativeLivingPL;
            File liveFile = new File(path);
            try {
                if (liveFile.exists()) {
                    LogsOut.v(TAG, "本地文件存在");
                } else {
                    // The first run in local mode seeds the file from the bundled "livingPL"
                    // asset. Later runs reuse the existing file, which may be a list downloaded
                    // earlier.
                    inputStream = mContext.getResources().getAssets().open("livingPL");
                    FileIOUtils.writeFileFromIS(liveFile, inputStream);
                }

                JsonLiveAll liveContent = GsonUtil.parseJsonWithGson(FileIOUtils.readFile2String(path), JsonLiveAll.class);
                if (liveContent != null) {
                    LogsOut.v(TAG, "数据解析成功");
                    SeparateS1Product.setmJsonData(liveContent);
                    Handler handler = mHandler;
                    if (handler != null) {
                        Message msg = handler.obtainMessage();
                        msg.what = 200;
                        Bundle data = new Bundle();
                        data.putInt("indexUrl", indexUrl);
                        msg.setData(data);
                        handler.sendMessage(msg);
                    }
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    // Removing the file makes the next call copy the asset again instead of
                    // reading a file left after a failed copy or read.
                    liveFile.delete();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } finally {
                // Only the asset stream is opened here; when the file already existed, inputStream
                // stays null.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 清除接口
     */
    public void clear() {
        LogsOut.v(TAG, "清除數據");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Unlike the keepalive class, clear() also drops the handler. From then on this
            // instance reports nothing, including the offline case, and only a new instance
            // restores reporting.
            mHandler = null;
        }
        if (getThread != null && getThread.isAlive()) {
            getThread.interrupt();
            getThread = null;
        }
    }


    public void toLiveGetForPostV4(final int index) {
        // The dialog is shown before the network check, in both branches, and is not hidden
        // anywhere in this class.
        MyLoadingDialog.setMessage(0, mContext.getString(R.string.dialog_connect));
        MyLoadingDialog.show(mContext);
        if (NetworkUtil.isConnectingToInternet(mContext)) {
            if (getThread != null && getThread.isAlive()) {
                getThread.interrupt();
                getThread = null;
            }
            getThread = new Thread() {
                public void run() {
                    String url_live[] = SeparateS1Product.getLoginSuccessInfo().getUrl_live();
                    String url = null;
                    // With an out-of-range index the thread ends with no request and no message,
                    // so nothing here closes the dialog.
                    if (url_live != null && url_live.length > index && index >= 0) {
                        url = url_live[index] + "/api/v1/live/all?mode=dynamic";
                        httpPostData(index, url);
                    }
                }
            };
            getThread.start();
        } else {
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage();
                // what 0 marks "no network", with the index in the bundle like every other result.
                msg.what = 0;
                Bundle data = new Bundle();
                data.putInt("indexUrl", index);
                msg.setData(data);
                mHandler.sendMessage(msg);
            }
        }
    }
}
