/*
 * Creates a bare BaseActivity and stores a lock code, a child lock flag and one other key in the
 * preferences file. It then confirms the clean data dialog through its self_yes button. After the
 * main looper runs, the lock code and the flag must keep their values while the other key must be
 * gone.
 */
package com.zaltatro.efile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.zaltatro.efile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 清除数据保留儿童锁和它的密码 */
@RunWith(RobolectricTestRunner.class)
public class CleanDataTest {

    @Test
    public void cleanDataKeepsChildLockCode() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).create().get();
        SharedPreferences sp = activity.getSharedPreferences("elinksmart_preferences", Context.MODE_PRIVATE);
        // commit writes synchronously, so the values are in place before the dialog is shown.
        sp.edit().putString("program_lock", "4321").putBoolean("isOpenChildLock", false).putString("register_eidt1", "code").commit();
        activity.showCleanDataDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.self_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4321", sp.getString("program_lock", null));
        assertEquals(false, sp.getBoolean("isOpenChildLock", true));
        assertNull(sp.getString("register_eidt1", null));
    }
}
