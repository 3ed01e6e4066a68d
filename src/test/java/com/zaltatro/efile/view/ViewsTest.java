/*
 * Robolectric tests for three app views driven on a plain Activity: TimerTitleDialog's timeout for
 * a typed channel, the result of DateTimePickerDialog in seconds, and HListView's D-pad handling.
 * listener builds a dynamic proxy of IDialogListener that records the arguments of one named
 * method into got, and every other method does nothing. Each test then compares got with the
 * expected call arguments. Time moves through idleFor on the main looper, so timeouts fire without
 * real waiting.
 */
package com.zaltatro.efile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.interfaces.IDialogListener;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.view.horizontal.HListView;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * Shared by the proxy listener and the HListView callbacks; JUnit makes a new instance for
     * each test, so it always starts empty.
     */
    private final List<Object> got = new ArrayList<>();
    /**
     * Being a field initialiser, it gives each test a freshly created activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** 记下 IDialogListener 收到的回调参数 */
    private IDialogListener listener(String method) {
        return (IDialogListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IDialogListener.class},
                (p, m, args) -> {
                    if (m.getName().equals(method)) {
                        got.addAll(Arrays.asList(args));
                    }
                    // Returning null suits void methods; for a method with a primitive return type
                    // the proxy would throw when the null is unboxed.
                    return null;
                });
    }

    private static Live live(int index, String title) {
        Live l = new Live();
        l.setIndexNative(index);
        l.setTitle(title);
        return l;
    }

    @Test
    public void timerTitleCallsBackWithTheLastTypedChannel() {
        IDialogListener l = listener("iFinishTimerTile");
        TimerTitleDialog.showLive(activity, live(2, "C3"), 0, 0, l);
        // got ends up holding only c35, so these 1000 ms end before the C3 entry can time out and
        // call back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Live c35 = live(34, "C35");
        TimerTitleDialog.showLive(activity, c35, 0, 0, l);
        assertTrue(TimerTitleDialog.isShowNum());
        // The latest dialog shows the number from the second show, not the one from C3.
        assertEquals("35", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.timer_title_num)).getText().toString());
        // 每输入一位重新计时
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TimerTitleDialog.TIME_OUT - 1));
        // One millisecond short of TIME_OUT after the last show, nothing has fired; the next
        // millisecond delivers c35.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList(c35), got);
        // After the callback the dialog no longer waits for digits.
        assertFalse(TimerTitleDialog.isShowNum());
        // 只显示节目名时不等数字，也不回调
        TimerTitleDialog.show(activity, "News", 0, 0);
        assertFalse(TimerTitleDialog.isShowNum());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TimerTitleDialog.TIME_OUT));
        // Still only the single c35 entry, even after a full TIME_OUT following show.
        assertEquals(1, got.size());
    }

    @Test
    public void dateTimePickerReturnsSeconds() {
        Live live = live(0, "C1");
        // The proxy records both arguments of iClickDateTimeOk: the Live and the chosen time.
        new DateTimePickerDialog(listener("iClickDateTimeOk"), live).showDateAndTimePickerDialog(activity);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) d.findViewById(R.id.picker_date)).updateDate(2030, 0, 2);
        TimePicker time = d.findViewById(R.id.picker_time);
        time.setHour(8);
        time.setMinute(30);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the OK click posted before got is read.
        shadowOf(Looper.getMainLooper()).idle();
        Calendar c = Calendar.getInstance();
        // clear zeroes every field, milliseconds included, so the expected value is a whole number
        // of seconds for local 08:30:00 on the picked day.
        c.clear();
        c.set(2030, 0, 2, 8, 30, 0);
        // The division yields a Long, and List.equals fails against an Integer, so the listener
        // must receive the time as a long.
        assertEquals(Arrays.asList(live, c.getTimeInMillis() / 1000), got);
    }

    @Test
    public void hListKeysMoveSelectionAndClick() {
        // A null AttributeSet is enough to build the view in code.
        HListView list = new HListView(activity, null);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        list.setOnItemSelectedListener(new com.zaltatro.efile.view.horizontal.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(com.zaltatro.efile.view.horizontal.AdapterView<?> parent, android.view.View view, int position, long id) {
                got.add(position);
            }

            @Override
            public void onNothingSelected(com.zaltatro.efile.view.horizontal.AdapterView<?> parent) {
            }
        });
        // Clicks record the item itself, so selected positions and clicked items sit in got in
        // event order.
        list.setOnItemClickListener((parent, view, position, id) -> got.add(parent.getItemAtPosition(position)));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.requestFocus());
        // Only position 1 ends up recorded, so no selection callback for position 0 fired during
        // layout or focus.
        assertTrue(list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        // 最后一项再按右键不消耗，焦点可以移出列表
        assertFalse(list.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null));
        assertTrue(list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
        assertEquals(Arrays.asList(1, "b"), got);
    }
}
