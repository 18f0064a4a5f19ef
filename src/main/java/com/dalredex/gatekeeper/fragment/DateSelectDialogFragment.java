package com.dalredex.gatekeeper.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date picker dialog. It opens on the given date ("yyyy-MM-dd"; today when empty or unreadable)
 * and hands the picked date, in the same form, to the listener.
 */
public class DateSelectDialogFragment extends DialogFragment {

    public interface DateSelectListener {
        void onDateSelected(String date);
    }

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private String date;
    private boolean fromGivenDate;
    private boolean noPastDates;
    private boolean noFutureDates;
    private DateSelectListener listener;

    /** Used when the system re-creates the dialog; it then closes, as its listener is gone. */
    public DateSelectDialogFragment() {
    }

    /**
     * @param fromGivenDate true: no date before the given one can be picked
     * @param noPastDates   true: no date before today can be picked
     */
    public DateSelectDialogFragment(String date, boolean fromGivenDate, boolean noPastDates, DateSelectListener listener) {
        this(date, fromGivenDate, noPastDates, false, listener);
    }

    /** @param noFutureDates true: no date after today can be picked */
    public DateSelectDialogFragment(String date, boolean fromGivenDate, boolean noPastDates, boolean noFutureDates, DateSelectListener listener) {
        this.date = date;
        this.fromGivenDate = fromGivenDate;
        this.noPastDates = noPastDates;
        this.noFutureDates = noFutureDates;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Calendar start = Calendar.getInstance();
        Date given = parse(date);
        if (given != null) {
            start.setTime(given);
        }
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            if (listener != null) {
                listener.onDateSelected(new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(picked.getTime()));
            }
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        long today = System.currentTimeMillis();
        long min = Long.MIN_VALUE;
        if (noPastDates) {
            min = today;
        }
        if (fromGivenDate && given != null) {
            min = Math.max(min, given.getTime());
        }
        if (min != Long.MIN_VALUE) {
            dialog.getDatePicker().setMinDate(min - 1000);
        }
        if (noFutureDates) {
            dialog.getDatePicker().setMaxDate(today);
        }
        return dialog;
    }

    private static Date parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
