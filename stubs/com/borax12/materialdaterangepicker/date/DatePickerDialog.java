// Stand-in for the material date-range picker: a dialog with a start and an end DatePicker; OK hands both dates to onDateSet.
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class DatePickerDialog extends DialogFragment {
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private OnDateSetListener listener;
    private DialogInterface.OnDismissListener dismissListener;
    private int year, month, day;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog d = new DatePickerDialog();
        d.listener = listener;
        d.year = year;
        d.month = monthOfYear;
        d.day = dayOfMonth;
        return d;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener l) {
        dismissListener = l;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Two platform DatePicker widgets in an AlertDialog replace the library's own calendar
        // view, and both open on the date given to newInstance.
        final DatePicker start = new DatePicker(getActivity()), end = new DatePicker(getActivity());
        start.init(year, month, day, null);
        end.init(year, month, day, null);
        LinearLayout ll = new LinearLayout(getActivity());
        ll.setOrientation(LinearLayout.VERTICAL);
        addLabelled(ll, "From", start);
        addLabelled(ll, "To", end);
        ScrollView sv = new ScrollView(getActivity());
        sv.addView(ll);
        return new AlertDialog.Builder(getActivity()).setView(sv)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onDateSet(DatePickerDialog.this,
                                start.getYear(), start.getMonth(), start.getDayOfMonth(),
                                end.getYear(), end.getMonth(), end.getDayOfMonth());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).create();
    }

    private void addLabelled(LinearLayout ll, String label, DatePicker picker) {
        TextView tv = new TextView(getActivity());
        tv.setText(label);
        tv.setPadding(32, 24, 32, 0);
        ll.addView(tv);
        ll.addView(picker);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }
}
