/*
 * Fetches the update description with a blocking OkHttp GET, parses it into UpdateInfo with Gson,
 * and keeps the last successful result in a static field that getUpdateInfo returns. The saved
 * "update_url" preference overrides the built-in address.
 */
package com.zaltatro.efile.controls.update;

import android.content.Context;

import com.zaltatro.efile.R;
import com.zaltatro.efile.utils.GsonUtil;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.MySharedPreferences;
import com.zaltatro.efile.utils.okhttp.OkHttpUtils;

import okhttp3.Request;
import okhttp3.Response;

/** 升级描述文件 (JSON，字段同 UpdateInfo)：地址为设置 update_url，配置中的同名项优先 */
public class GetServerUrl {
    private static final String TAG = "GetServerUrl";
    /**
     * volatile so a result stored by the download thread is visible to getUpdateInfo on other
     * threads; it is null until a download succeeds.
     */
    private static volatile UpdateInfo updateInfo;

    /** 同步下载并解析，失败返回 null (保留上一次的结果) */
    public static UpdateInfo pullUpdateXml(Context context) {
        // The resource string is only the default when no "update_url" preference is saved.
        String url = MySharedPreferences.getString(context, "update_url", context.getString(R.string.update_url));
        LogsOut.v(TAG, "升级描述->url=" + url);
        Request request = new Request.Builder().url(url).get().build();
        // execute blocks, so this must run off the main thread; try-with-resources closes the
        // response on every path.
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            if (response.code() != 200) {
                LogsOut.v(TAG, "升级描述 code=" + response.code());
                return null;
            }
            UpdateInfo info = GsonUtil.parseJsonWithGson(response.body().string(), UpdateInfo.class);
            // A body that parses to null returns null but leaves the cached result in place.
            if (info != null) {
                updateInfo = info;
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static UpdateInfo getUpdateInfo() {
        return updateInfo;
    }
}
