/*
 * Callbacks from dialogs back to their owner: item choice, unlock, timer title, date-time confirm
 * and opening network settings.
 */
package com.zaltatro.efile.controls.interfaces;

/** 对话框回调：选择、解锁、定时标题、日期时间、网络设置 */
public interface IDialogListener {
    void iSelectDialog(int type, Object itemObj, Object ob);

    void iUnlockSuccess(int type, Object ob);

    void iFinishTimerTile(Object ob);

    void iClickDateTimeOk(Object ob, long time);

    void iStartNetSet();
}
