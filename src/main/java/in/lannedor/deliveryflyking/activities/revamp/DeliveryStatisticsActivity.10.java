/*
 * An Android screen that charts delivery statistics for a branch over a chosen day range or month
 * range. A range date picker feeds onDateSet, which checks the range against today and passes it
 * to updateDateLabel. updateDateLabel formats the dates, switches the UI to day mode and, when
 * asked, requests chart data for the chosen or default branch. SetBranchNames stores branch names
 * in the local database in the background and then fills the branch search box. The chart listener
 * methods show or hide the value of a tapped point. The calendars, date strings and mode flags are
 * shared fields that these paths read and overwrite in turn.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.databinding.RActivityDeliveryStatisticsBinding;
import in.lannedor.deliveryflyking.items.BranchNameItem;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DeliveryStatisticsActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, OnChartValueSelectedListener {

    RActivityDeliveryStatisticsBinding b;

    Context context;
    ProgressDialog pd;

    BasicUtils basicUtils;
    DatabaseHandler myDb;

    CardView cDateSelect;
    CardView cvSearchBar;
    AutoCompleteTextView searchBranch;
    TextView tvDayPicker;
    TextView tvMonthPicker;
    /**
     * Chart x-axis labels in dd-MM-yyyy form, indexed by the rounded x value of a selected entry
     * in onValueSelected.
     */
    String[] xAxisValue1;

    /**
     * Start of the chosen range; the date picker also opens on this calendar's day.
     */
    Calendar lCal1;
    Calendar lCal1End;
    /**
     * Reference for "today": onDateSet rejects ranges past it, and updateMonthLabel ends a range
     * that reaches the current month on it.
     */
    Calendar lCurrent;
    ArrayList<BranchNameItem> branchNameList;
    /**
     * Holds yyyy/MM/dd while onDateSet compares ranges, then dd/MM/yyyy after updateDateLabel
     * rewrites it for the chart request; endDate follows the same pattern.
     */
    String selectedDate;
    String currentDate;
    String endDate;
    /**
     * An empty branchCompanyName makes updateDateLabel fall back to myDb.getBranchId() with an
     * empty name.
     */
    String branchId = "";
    String branchCompanyName = "";

    /**
     * Both month bounds are built as dd/MM/yyyy strings by updateMonthLabel.
     */
    String startMonthDate;
    String endMonthDate;

    /**
     * These colours tint the "Inbound" and "Expected" label, matched by dataset index in
     * onValueSelected.
     */
    int inboundGraphColor = Color.rgb(101, 185, 255);
    int expectedGraphColor = Color.rgb(211, 157, 219);
    boolean isOnlyMonth = false;
    /**
     * Set only when onDateSet accepts a range; the picker's dismiss listener reads it to tell a
     * completed selection from a cancel.
     */
    boolean isDateSet = false;
    boolean isDayFormatSelected = true;
    /**
     * Stays true until the first updateDateLabel call, which uses it to shift the range once to
     * the seven days ending yesterday.
     */
    boolean isFirstApiHit = true;

    private class SetBranchNames extends AsyncTask<Void, Void, Void> {

        /**
         * Shadows the activity's own pd field, so this task dismisses only the dialog passed to
         * it.
         */
        ProgressDialog pd;
        ArrayList<BranchNameItem> list;

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask orders the two, so no
         * extra synchronisation is used.
         */
        boolean isDataInserted = false;

        public SetBranchNames(ProgressDialog pd, ArrayList<BranchNameItem> list) {

            this.pd = pd;
            this.list = list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Retries the insert up to three times when the database is in an illegal state
            try {
                isDataInserted = myDb.insertBranchNames(list);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Log.e("DeliveryStatistics", "insertBranchNames : 1 = " + e.toString());

                try {
                    isDataInserted = myDb.insertBranchNames(list);
                } catch (IllegalStateException e2) {
                    e2.printStackTrace();
                    Log.e("DeliveryStatistics", "insertBranchNames : 2 = " + e2.toString());

                    // A third IllegalStateException is not caught here and leaves doInBackground.
                    isDataInserted = myDb.insertBranchNames(list);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (pd.isShowing())
                pd.dismiss();

            basicUtils.showSmallProgressDialog(false);

            if (isDataInserted) {
                pd.dismiss();

                // The list is read back from the database rather than taken from the inserted
                // list, so the adapter shows what was stored; the field is replaced.
                branchNameList = myDb.getBranchNames();

                Log.i("DeliveryStatistics", "volleyGetBranchNameList Inserted Length = " + String.valueOf(branchNameList.size()));

                ArrayList<String> branchNames = new ArrayList<>();
                for (int i = 0; i < branchNameList.size(); i++) {

                    branchNames.add(branchNameList.get(i).getBranchCompanyName());
                    Log.i("DeliveryStatistics", "volleyGetBranchNameList Names " + String.valueOf(i + 1) + " = " + branchNameList.get(i).getBranchCompanyName());
                }

                // The adapter holds only company names, in the order getBranchNames returned them.
                ArrayAdapter<String> branchAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, branchNames);
                searchBranch.setAdapter(branchAdapter);

            } else
                Toast.makeText(context, "Error setting branch names!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the range picker on lCal1's date. isFromSelection is false when the picker is reopened
     * after a rejected range, so cancelling that dialog does not switch to month mode.
     */
    private void selectDate(boolean isFromSelection) {

        // Cleared before showing so that only a range accepted by onDateSet counts; otherwise the
        // dismiss listener treats the close as a cancel.
        isDateSet = false;

        DatePickerDialog dpd = DatePickerDialog.newInstance(DeliveryStatisticsActivity.this, lCal1.get(Calendar.YEAR), // Initial year selection
                lCal1.get(Calendar.MONTH), // Initial month selection
                lCal1.get(Calendar.DAY_OF_MONTH) // Initial day selection
        );

        dpd.show(getFragmentManager(), "Datepickerdialog");

        dpd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                cDateSelect.setEnabled(true);

                tvDayPicker.setEnabled(false);
                tvMonthPicker.setEnabled(true);

                // A cancel of a picker opened from the selector swaps the highlight to the month
                // picker and sets isOnlyMonth, the reverse of the styling updateDateLabel applies.
                if (!isDateSet && isFromSelection) {

                    tvMonthPicker.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                    tvMonthPicker.setTextColor(Color.WHITE);

                    tvDayPicker.setBackgroundColor(getResources().getColor(R.color.whiteTransparent));
                    tvDayPicker.setTextColor(Color.BLACK);

                    tvDayPicker.setEnabled(true);
                    tvMonthPicker.setEnabled(false);
                    isOnlyMonth = true;
                }
            }
        });
    }


    /**
     * Resets the UI to day mode, builds dd/MM/yyyy strings from lCal1 and lCal1End, sets the range
     * labels and, only when isConstraintChecked is true, requests chart data. onDateSet passes
     * false, so a picker selection updates labels without a request.
     */
    private void updateDateLabel(boolean isConstraintChecked) {

        isDayFormatSelected = true;
        isOnlyMonth = false;

        tvDayPicker.setTextColor(Color.WHITE);
        tvDayPicker.setBackgroundColor(getResources().getColor(R.color.lightGreen));
        tvDayPicker.setEnabled(false);

        tvMonthPicker.setTextColor(Color.BLACK);
        tvMonthPicker.setBackgroundColor(getResources().getColor(R.color.white));
        tvMonthPicker.setEnabled(true);

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        selectedDate = sdf.format(lCal1.getTime());
        endDate = sdf.format(lCal1End.getTime());

        // On the first request, the range is shifted to the last seven days ending yesterday
        if (isFirstApiHit) {

            try {
                Date myDate = sdf.parse(selectedDate);

                Calendar c = Calendar.getInstance();

                c.setTime(myDate);
                c.add(Calendar.DATE, -7);
                selectedDate = sdf.format(c.getTime());

            } catch (ParseException e2) {
                e2.printStackTrace();
            }

            try {
                Date myDate = sdf.parse(endDate);

                Calendar c = Calendar.getInstance();
                c.setTime(myDate);
                c.add(Calendar.DATE, -1);
                endDate = sdf.format(c.getTime());
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }

        SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

        // The flag is cleared here, after both shifted blocks, so every later call shows lCal1 and
        // lCal1End unshifted.
        if (isFirstApiHit) {

            isFirstApiHit = false;

            try {
                // Formatting and parsing again drops the time of day, so the shift works from
                // midnight.
                Date mDate = sdf1.parse(sdf1.format(lCal1.getTime()));

                Calendar c = Calendar.getInstance();

                c.setTime(mDate);
                c.add(Calendar.DATE, -7);
                String s = sdf1.format(c.getTime());

                Date myDate1 = sdf1.parse(sdf1.format(lCal1End.getTime()));

                Calendar c1 = Calendar.getInstance();

                c1.setTime(myDate1);
                c1.add(Calendar.DATE, -1);
                String e = sdf1.format(c1.getTime());

                b.tvDay.setText(s + " - " + e);

                if (isConstraintChecked)
                    b.tvDateDs.setText(s + " - " + e);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            b.tvDay.setText(sdf1.format(lCal1.getTime()) + " - " + sdf1.format(lCal1End.getTime()));

            if (isConstraintChecked)
                b.tvDateDs.setText(sdf1.format(lCal1.getTime()) + " - " + sdf1.format(lCal1End.getTime()));
        }

        // The chosen branch is used only when the search bar is visible and a name has been
        // picked; the 0 argument and the dd/MM/yyyy strings go to volleyGetChartData unchanged.
        if (isConstraintChecked) {
            if (cvSearchBar.getVisibility() == View.VISIBLE && branchCompanyName.trim().length() != 0)
                volleyGetChartData(selectedDate, endDate, 0, branchId, branchCompanyName, true);
            else
                volleyGetChartData(selectedDate, endDate, 0, String.valueOf(myDb.getBranchId()), "", true);
        }
    }

    /**
     * Month arguments are one-based two-digit strings, since they index mMonths after subtracting
     * one and are compared with the zero-padded current month. Example: endMonth "03" in the
     * current year and month, on the 20th, gives endMonthDate "20/03/" plus the year. Any other
     * end month goes through getLastDateOfMonth.
     */
    private void updateMonthLabel(String startMonth, String startYear, String endMonth, String endYear, TextView[] mMonths) {

        // Switches to month mode; the start always falls on day 01 of the start month.
        isDayFormatSelected = false;

        b.tvMonth.setText(mMonths[Integer.parseInt(startMonth) - 1].getText().toString() + " " + startYear + " - " +
                mMonths[Integer.parseInt(endMonth) - 1].getText().toString() + " " + endYear);


        startMonthDate = "01" + "/" + startMonth + "/" + startYear;

        String month = String.valueOf(lCurrent.get(Calendar.MONTH) + 1);
        if (Integer.parseInt(month) <= 9)
            month = "0" + month;

        String day = String.valueOf(lCurrent.get(Calendar.DATE));
        if (Integer.parseInt(day) <= 9)
            day = "0" + day;

        if (endMonth.equalsIgnoreCase(month) && endYear.equalsIgnoreCase(String.valueOf(lCurrent.get(Calendar.YEAR))))
            endMonthDate = day + "/" + endMonth + "/" + endYear;
        else
            endMonthDate = getLastDateOfMonth(day + "/" + endMonth + "/" + endYear);

        Log.i("DeliveryStatistics", "Month Range : Start = " + startMonthDate + " End = " + endMonthDate);
    }

    /**
     * The picker reports zero-based months, which Calendar.MONTH also uses, so they are stored
     * without conversion.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {

        lCal1.set(Calendar.YEAR, year);
        lCal1.set(Calendar.MONTH, monthOfYear);
        lCal1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        lCal1End.set(Calendar.YEAR, yearEnd);
        lCal1End.set(Calendar.MONTH, monthOfYearEnd);
        lCal1End.set(Calendar.DAY_OF_MONTH, dayOfMonthEnd);

        // yyyy/MM/dd makes plain string comparison follow calendar order, so compareTo checks the
        // range.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        currentDate = sdf.format(lCurrent.getTime());
        selectedDate = sdf.format(lCal1.getTime());
        endDate = sdf.format(lCal1End.getTime());

        // Both ends must be on or before today; an equal start and end is accepted the same way as
        // a start before the end.
        if (currentDate.compareTo(selectedDate) >= 0 && currentDate.compareTo(endDate) >= 0) {

            if (selectedDate.compareTo(endDate) < 0) {
                isDateSet = true;
                updateDateLabel(false);
            } else if (selectedDate.compareTo(endDate) == 0) {
                isDateSet = true;
                updateDateLabel(false);
            } else {

                // A start after the end shows an alert whose Ok button reopens the picker with
                // isFromSelection false.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setTitle("Alert!");
                builder.setMessage("Start date can't be greater than end date!");
                builder.setIcon(R.drawable.calender_error);

                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectDate(false);
                        dialog.dismiss();
                    }
                });

                builder.show();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle("Alert!");
            builder.setMessage("Start date or End date can't be greater than Current date!");
            builder.setIcon(R.drawable.calender_error);

            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectDate(false);
                    dialog.dismiss();
                }
            });

            builder.show();
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("DeliveryStatistics", "onChartValueSelected: Value = " + e.toString() + " Highlight = " + h.toString());
        Log.i("DeliveryStatistics", "onChartValueSelected: XValue = " + e.getX() + " YValue = " + e.getY());

        // Math.round maps the float x of the entry to an index into xAxisValue1.
        String selectedDate = xAxisValue1[Math.round(e.getX())];

        Log.i("DeliveryStatistics", "onChartValueSelected: XAxis Value = " + selectedDate + " Type = " + e.getY());

        SimpleDateFormat sdfFrom = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        SimpleDateFormat sdfTo = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

        try {
            // If the label does not parse as dd-MM-yyyy, the raw label is shown unchanged.
            selectedDate = sdfTo.format(sdfFrom.parse(selectedDate));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        String selectedValue = String.valueOf(e.getY());

        b.ivArrow.setVisibility(View.VISIBLE);
        b.llValue2.setVisibility(View.VISIBLE);

        b.tvSelectedDate.setVisibility(View.VISIBLE);
        b.tvSelectedValue.setVisibility(View.VISIBLE);
        b.tvSelectedDate.setText(selectedDate);

        // With the switcher unchecked the value is shown as a percentage; when checked, the
        // decimal part is cut off, so 42.0 becomes "42".
        if (!b.typeSwitcher6.isChecked()) {
            b.tvSelectedValue.setText(selectedValue + "%");
        } else {
            if (selectedValue.contains("."))
                selectedValue = selectedValue.substring(0, selectedValue.indexOf("."));

            b.tvSelectedValue.setText(selectedValue);
        }

        // Dataset 0 is labelled Expected and 1 Inbound; any other index leaves the previous label
        // text.
        if (h.getDataSetIndex() == 0) {
            b.tvSelectedValueSubject2.setText("Expected");
            b.tvSelectedValueSubject2.setTextColor(expectedGraphColor);
        } else if (h.getDataSetIndex() == 1) {
            b.tvSelectedValueSubject2.setText("Inbound");
            b.tvSelectedValueSubject2.setTextColor(inboundGraphColor);
        }

        // The title turns red while a point is selected; onNothingSelected restores the grey.
        b.tvTitleInbound.setTextColor(Color.RED);
    }


    @Override
    public void onNothingSelected() {
        Log.i("DeliveryStatistics", "onChartNothingSelected: ");

        b.ivArrow.setVisibility(View.GONE);
        b.tvSelectedDate.setVisibility(View.GONE);
        b.tvSelectedValue.setVisibility(View.GONE);

        b.llValue2.setVisibility(View.GONE);

        b.tvTitleInbound.setTextColor(getResources().getColor(R.color.default_grey));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses only the activity's own pd; the dialog given to SetBranchNames is dismissed by
        // that task.
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }
}
