/*
 * Shows the platform date picker for a birthday and hands the chosen day to a pickerview
 * OnTimeSelectListener as a Date. The Calendar field both seeds the dialog and keeps the last
 * pick, so reopening on the same instance starts at the previous choice. Before any pick it starts
 * at today.
 */
package com.tt.travel_and.user.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 生日选择: Android's DatePickerDialog, no date after today; reports the picked day to the
 * listener.
 */
public class BirthdayPickView {

    private Context context;
    private OnTimeSelectListener listener;
    /**
     * Created at construction time, so the first dialog opens on the current date.
     */
    private Calendar selected = Calendar.getInstance();

    public BirthdayPickView(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // clear() drops the time of day, so the Date is midnight of the picked day in the
                // default time zone.
                selected.clear();
                selected.set(year, month, dayOfMonth);
                if (listener != null) {
                    // The DatePicker itself is passed as the listener's View argument.
                    listener.onTimeSelect(selected.getTime(), view);
                }
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        // The limit is the current instant, so days after today are disabled. Past dates have no
        // lower bound.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }
}
