/*
 * Two callbacks for the update flow: open an update screen, show a tip.
 */
package com.zaltatro.efile.controls.update;

import android.os.Bundle;

/**
 *
 * @desc    升级模块与启动模块交互的接口
 *
 */
public interface UpdateInterface {
    void startUpdateActivity(Bundle bundle);

    void showUpdateToast(String tips);
}
