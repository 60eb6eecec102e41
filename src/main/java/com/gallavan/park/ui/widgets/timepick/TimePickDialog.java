/*
 * Opens the platform date and time pickers, starting from a value the caller already shows, and
 * hands the picked value back as text through OnTimeSelectedListener. Each show method reads its
 * starting value with a regex find, so that value may sit inside a longer string. On null input or
 * no match, the picker starts from the current moment.
 */
package com.gallavan.park.ui.widgets.timepick;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期、时间选择：日期回调 "yyyy-MM-dd"，时间回调 "HH:mm"（24 小时制）。
 * 传入的当前值能读出就从它开始，否则从现在开始。
 */
public class TimePickDialog {

    /**
     * find() is used rather than matches(), so "2023-05-07 08:30:00" yields 2023, 5 and 7. Month
     * and day may each be a single digit.
     */
    private static final Pattern DATE = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");
    private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{2})");

    private Context context;

    public TimePickDialog(Context context) {
        this.context = context;
    }

    public void showDatePicker(String current, final OnTimeSelectedListener listener) {
        Calendar calendar = Calendar.getInstance();
        Matcher m = DATE.matcher(current == null ? "" : current);
        if (m.find()) {
            // The text holds a 1-based month while Calendar months are 0-based, hence the minus
            // one: "2023-05-07" sets month index 4, which is May.
            calendar.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)));
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker reports a 0-based month. Adding one and zero-padding turns year 2023,
                // month 4, day 7 into "2023-05-07".
                listener.onTimeSelected(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void showTimePicker(String current, final OnTimeSelectedListener listener) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // 当前值可能是 "HH:mm" 或 "yyyy-MM-dd HH:mm:ss"
        Matcher m = TIME.matcher(current == null ? "" : current);
        // The first h:mm or hh:mm in the text wins, so for "2023-05-07 08:30:00" the picker starts
        // at 08:30 and the seconds are ignored.
        if (m.find()) {
            hour = Integer.parseInt(m.group(1));
            minute = Integer.parseInt(m.group(2));
        }
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                listener.onTimeSelected(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
            }
        }, hour, minute, true).show();
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(String time);
    }
}
