/*
 * Runs SearchActivity over a preset catalogue with a fresh DB: two live channels (one of them
 * adult), one movie and one series. Tests type through the on-screen key grid and read the result
 * list after running the main looper. They also drive BaseActivity's lock, password change and
 * feedback dialogs through their views, checking the toast text after each step.
 */
package com.zaltatro.efile.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.DB.news.DB_DAO;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.data.live.JsonLiveAll;
import com.zaltatro.efile.data.live.JsonMovieAll;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.utils.GsonUtil;
import com.zaltatro.efile.utils.MySharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 搜索界面，以及 BaseActivity 的解锁、改密码、反馈对话框 (清除数据见 CleanDataTest)；数据由测试放好 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndDialogsTest {
    private Application app;
    private SearchActivity a;

    private static <T> T json(String s, Class<T> c) {
        return GsonUtil.parseJsonWithGson(s, c);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DB_DAO.release();
        SeparateS1Product.clear(true);
        SeparateS1Product.setToken("tok");
        SeparateS1Product.setmJsonData(json("{\"list\":[{\"id\":1,\"name\":\"News\",\"list\":[{\"id\":\"1\",\"title\":\"ABC News\"},"
                + "{\"id\":\"2\",\"title\":\"Night\",\"isAdult\":true}]}]}", JsonLiveAll.class));
        SeparateS1Product.setmJsonMovieData(json("{\"list\":[{\"id\":10,\"list\":[{\"id\":\"101\",\"title\":\"Harbour\"}]}]}", JsonMovieAll.class));
        SeparateS1Product.setmJsonSeriesData(json("{\"list\":[{\"id\":20,\"list\":[{\"id\":\"201\",\"title\":\"Cabin Case\"}]}]}", JsonMovieAll.class));
        a = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private AdapterView<?> results() {
        shadowOf(Looper.getMainLooper()).idle(); // 绑定在主线程上执行
        return a.findViewById(R.id.serach_channel_list);
    }

    private void type(char c) {
        AdapterView<?> keys = a.findViewById(R.id.search_gv);
        // The key grid is indexed by the character's place in A-Z followed by 0-9, so 'A' clicks
        // item 0 and 'B' clicks item 1.
        keys.performItemClick(null, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".indexOf(c), 0);
    }

    private Dialog enterCode(String code) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.codeET)).setText(code);
        d.findViewById(R.id.sm_positive).performClick();
        return d;
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void pick(String title) {
        for (int i = 0; i < results().getCount(); i++) {
            // Scans the current results by title and clicks the first match; a missing title fails
            // the test.
            if (((Live) results().getItemAtPosition(i)).getTitle().equals(title)) {
                results().performItemClick(null, i, 0);
                return;
            }
        }
        fail(title);
    }

    @Test
    public void keysFilterAllKindsAndOpenChoice() {
        // With no filter all four items are listed: two channels, the movie and the series.
        assertEquals(4, results().getCount());
        type('A'); // 直播、电影、剧集各有
        // A matches ABC News, Harbour and Cabin Case, but not Night.
        assertEquals(3, results().getCount());
        type('B');
        // AB leaves ABC News and Cabin Case.
        assertEquals(2, results().getCount());
        a.findViewById(R.id.search_delete).performClick();
        a.findViewById(R.id.search_space).performClick(); // 空格不算
        // Delete removes B, and the space is ignored, so the filter is back to A with three
        // results.
        assertEquals(3, results().getCount());
        a.findViewById(R.id.search_clear).performClick();
        // Clear empties the filter and restores all four items.
        assertEquals(4, results().getCount());

        pick("Cabin Case");
        assertEquals("201", SeparateS1Product.getCurrLive().getId());
        // Picking a series makes it the current live and opens the VOD detail screen.
        assertEquals(VodDetailPlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        pick("ABC News");
        // Picking a live channel saves its title in live_keep.
        assertEquals("ABC News", MySharedPreferences.getString(a, "live_keep", null));

        pick("Night"); // 成人频道先要锁密码
        // The adult channel is not saved until the lock code is accepted.
        assertEquals("ABC News", MySharedPreferences.getString(a, "live_keep", null));
        // An empty code and a wrong code each keep the dialog open with a toast; the default code
        // closes it and saves Night.
        assertTrue(enterCode("").isShowing());
        assertEquals(a.getString(R.string.toast_password_null), toast());
        assertTrue(enterCode("1111").isShowing());
        assertEquals(a.getString(R.string.toast_password_error), toast());
        assertFalse(enterCode(BaseActivity.PWD_LOCK_DEF).isShowing());
        assertEquals("Night", MySharedPreferences.getString(a, "live_keep", null));
    }

    @Test
    public void changePasswordNeedsRootCode() {
        a.showUnlockDialog(0, null, null);
        Dialog unlock = ShadowDialog.getLatestDialog();
        // codeTV on the unlock dialog opens the password change dialog.
        unlock.findViewById(R.id.codeTV).performClick();
        Dialog change = ShadowDialog.getLatestDialog();
        ((EditText) change.findViewById(R.id.codeET_old)).setText(BaseActivity.PWD_LOCK_DEF);
        ((EditText) change.findViewById(R.id.codeET_new)).setText("1234");
        ((EditText) change.findViewById(R.id.codeET_new_two)).setText("1234");
        // Using the default lock code as the old code is refused; changing the password requires
        // the root code.
        change.findViewById(R.id.sm_positive).performClick();
        assertEquals(a.getString(R.string.toast_root_password_error), toast());
        assertTrue(change.isShowing());
        ((EditText) change.findViewById(R.id.codeET_old)).setText(BaseActivity.PWD_ROOT_LOCK);
        change.findViewById(R.id.sm_positive).performClick();
        assertFalse(change.isShowing());
        ((EditText) unlock.findViewById(R.id.codeET)).setText(BaseActivity.PWD_LOCK_DEF);
        unlock.findViewById(R.id.sm_positive).performClick();
        // After the change, the old default no longer unlocks, while the new 1234 does.
        assertTrue(unlock.isShowing());
        ((EditText) unlock.findViewById(R.id.codeET)).setText("1234");
        unlock.findViewById(R.id.sm_positive).performClick();
        assertFalse(unlock.isShowing());
    }

    @Test
    public void feedbackNeedsChoice() {
        a.showFeedBackDialog();
        Dialog d = ShadowDialog.getLatestDialog();
        // Confirming with no option checked shows a toast and keeps the dialog open.
        d.findViewById(R.id.btn_feedback_confirm).performClick();
        assertEquals(a.getString(R.string.feedback_opption), toast());
        assertTrue(d.isShowing());
        ((RadioButton) d.findViewById(R.id.rb_feedback_2)).setChecked(true);
        // With an option checked, confirming reports success and closes the dialog.
        d.findViewById(R.id.btn_feedback_confirm).performClick();
        assertEquals(a.getString(R.string.send_success), toast());
        assertFalse(d.isShowing());
    }
}
