/*
 * Only the change callback is required; start and finish are optional no-op hooks.
 */
package com.zaltatro.efile.utils.okhttp;

/** 下载进度回调，都在主线程调用 */
public abstract class ProgressUIListener {
    public void onUIProgressStart(long totalBytes) {
    }

    /** percent 为 0..1 (总长未知时为 -1)，speed 为 字节/秒 */
    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public void onUIProgressFinish() {
    }
}
