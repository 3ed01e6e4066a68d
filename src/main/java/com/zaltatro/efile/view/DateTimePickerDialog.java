/*
 * Inflates a date picker and a 24-hour time picker into an AlertDialog. On OK it builds a
 * local-time Calendar from both, truncated to the whole minute, and passes epoch seconds along
 * with the Live given at construction; cancel does nothing.
 */
package com.zaltatro.efile.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.interfaces.IDialogListener;
import com.zaltatro.efile.data.live.Live;

import java.util.Calendar;

/** 选日期和时间，确定后把节目和所选时刻（秒）交给 iClickDateTimeOk */
public class DateTimePickerDialog {
    private final IDialogListener listener;
    private final Live live;

    public DateTimePickerDialog(IDialogListener listener, Live live) {
        this.listener = listener;
        this.live = live;
    }

    public void showDateAndTimePickerDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.date_time_picker_dialog, null);
        DatePicker date = view.findViewById(R.id.picker_date);
        TimePicker time = view.findViewById(R.id.picker_time);
        time.setIs24HourView(true);
        new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Calendar c = Calendar.getInstance();
                    // Calendar months are zero-based like DatePicker.getMonth, so no adjustment is
                    // needed; seconds are forced to 0.
                    c.set(date.getYear(), date.getMonth(), date.getDayOfMonth(), time.getHour(), time.getMinute(), 0);
                    c.set(Calendar.MILLISECOND, 0);
                    // With a null listener, OK just closes the dialog.
                    if (listener != null) {
                        // Milliseconds divided by 1000: 1,700,000,040,000 ms becomes 1,700,000,040
                        // s.
                        listener.iClickDateTimeOk(live, c.getTimeInMillis() / 1000);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
