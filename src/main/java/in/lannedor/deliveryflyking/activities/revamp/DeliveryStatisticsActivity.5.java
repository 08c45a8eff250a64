/*
 * Moves the delivery statistics date window shown in tvDateDs backward or forward with two arrow
 * buttons, then asks for chart data for the new window. setArrowBehaviour picks a mode from the
 * length of the text. A day range shifts by its own span in days, and a month range shifts by
 * whole months. In both modes the text in tvDateDs is the shared state: each click parses it,
 * computes the adjacent window, writes the new text back and passes the window as dd/MM/yyyy
 * strings to volleyGetChartData. The next arrow is greyed and disabled once the window reaches the
 * current date, and a forward window is clamped so it does not end after now.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.databinding.RActivityDeliveryStatisticsBinding;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Statistics screen that also serves as its own click, date-range-picker and chart-selection
 * listener; the fields below are read inside the arrow handlers and must be set before
 * setArrowBehaviour runs, context in particular because every colour lookup goes through it.
 */
public class DeliveryStatisticsActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, OnChartValueSelectedListener {
    /**
     * View binding through which every view touched here is reached, including tvDateDs and both
     * arrow images.
     */
    RActivityDeliveryStatisticsBinding b;

    BasicUtils basicUtils;

    Context context;

    /**
     * Its visibility, together with a non-blank branchCompanyName, decides whether a request
     * targets the branch chosen in the search bar or the branch id stored in myDb.
     */
    CardView cvSearchBar;

    /**
     * Fallback source of the branch id when no company is selected in the search bar.
     */
    DatabaseHandler myDb;

    /**
     * Both start empty, so requests use myDb's branch id and an empty company name until a company
     * name is set and the search bar is visible.
     */
    String branchId = "";
    String branchCompanyName = "";


    //<editor-fold desc="Arrow Behaviour">

    private void setArrowBehaviour(){

        // A day range ("dd MMM yyyy - dd MMM yyyy") is 25 characters long, otherwise it is a month range
        if (b.tvDateDs.getText().toString().trim().length() == 25){
            // Day mode: dateFormat parses each half of the label and outFormat builds request
            // strings; both are captured by the click handlers below, which keep treating the
            // label as day dates until setArrowBehaviour runs again and replaces the listeners.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            SimpleDateFormat outFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            String dateRange = b.tvDateDs.getText().toString().trim();
            // Captured once here, so every later comparison with today in the next handler uses
            // the moment setArrowBehaviour ran, not the moment of the click.
            Calendar cal = Calendar.getInstance();
            dateRange.substring(0, dateRange.indexOf("-") - 1);
            // The separator is " - ", so indexOf("-") + 2 skips the dash and the following space
            // to reach the end date, while the start date is the text up to indexOf("-") - 1.
            String endDateText = dateRange.substring(dateRange.indexOf("-") + 2);
            try {
                Date endDate = dateFormat.parse(endDateText);
                Date today = cal.getTime();
                // Compared as formatted strings so only the calendar day matters; an end date
                // equal to today greys and disables the next arrow so the window cannot move past
                // today.
                if (dateFormat.format(endDate).equals(dateFormat.format(today))){
                    Log.i("DeliveryStatistics", "setArrowBehaviour: Hit 1");
                    b.ivArrowNextDates.setEnabled(false);
                    b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), PorterDuff.Mode.SRC_IN);
                } else {
                    Log.i("DeliveryStatistics", "setArrowBehaviour: Hit 2");
                    b.ivArrowNextDates.setEnabled(true);
                    b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            b.ivArrowNextDates.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String currentRange = b.tvDateDs.getText().toString().trim();
                        String startText = currentRange.substring(0, currentRange.indexOf("-") - 1);
                        String endText = currentRange.substring(currentRange.indexOf("-") + 2);
                        Date startDate = dateFormat.parse(startText);
                        Date endDate = dateFormat.parse(endText);
                        // Span of the current window: a window from day D to day D+6 gives 6 days
                        // in milliseconds, and the next window keeps that span.
                        long rangeMillis = endDate.getTime() - startDate.getTime();

                        Calendar nextStart = Calendar.getInstance();
                        nextStart.setTime(endDate);
                        // The next window starts the day after the current end; with the example
                        // it runs from D+7 to D+13.
                        nextStart.add(Calendar.DAY_OF_MONTH, 1);
                        outFormat.format(nextStart.getTime());

                        Calendar nextEnd = Calendar.getInstance();
                        nextEnd.setTime(nextStart.getTime());
                        // The span is added as an int count of milliseconds, so parseInt needs it
                        // within int range; spans longer than about 24.8 days throw
                        // NumberFormatException at this call.
                        nextEnd.add(Calendar.MILLISECOND, Integer.parseInt(String.valueOf(rangeMillis)));
                        outFormat.format(nextEnd.getTime());

                        String newStart;
                        // If the new start is at or after the captured current moment, the start
                        // is clamped to today and next is disabled; otherwise next is enabled.
                        if (cal.getTime().compareTo(nextStart.getTime()) <= 0){
                            b.ivArrowNextDates.setEnabled(false);
                            b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), PorterDuff.Mode.SRC_IN);
                            newStart = outFormat.format(cal.getTime());
                        } else {
                            b.ivArrowNextDates.setEnabled(true);
                            b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
                            newStart = outFormat.format(nextStart.getTime());
                        }

                        String newEnd;
                        // Same clamp for the end; this branch runs last, so its enable state
                        // replaces the one set for the start.
                        if (cal.getTime().compareTo(nextEnd.getTime()) <= 0){
                            b.ivArrowNextDates.setEnabled(false);
                            b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), PorterDuff.Mode.SRC_IN);
                            newEnd = outFormat.format(cal.getTime());
                        } else {
                            b.ivArrowNextDates.setEnabled(true);
                            b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
                            newEnd = outFormat.format(nextEnd.getTime());
                        }

                        Log.i("DeliveryStatistics", "onClick : Next Dates = " + newStart + " to " + newEnd);
                        // Converted through BasicUtils into the "dd MMM yyyy" display form so the
                        // label keeps the 25-character day-range shape checked at the top.
                        String displayStart = basicUtils.getCustomFormattedDate(newStart, "dd/MM/yyyy", "dd MMM yyyy");
                        String displayEnd = basicUtils.getCustomFormattedDate(newEnd, "dd/MM/yyyy", "dd MMM yyyy");
                        b.tvDateDs.setText(displayStart + " - " + displayEnd);

                        String updatedRange = b.tvDateDs.getText().toString().trim();
                        // The end date is midnight while the captured moment is later in the day,
                        // so an end falling on today passes the clamp above with next enabled;
                        // this string check disables next in that case.
                        if (updatedRange.substring(updatedRange.indexOf("-") + 2).equals(dateFormat.format(cal.getTime()))){
                            b.ivArrowNextDates.setEnabled(false);
                            b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), PorterDuff.Mode.SRC_IN);
                        }

                        // The request strings are derived back from the displayed dates, so the
                        // request and the label show the same window.
                        String requestStart = basicUtils.getCustomFormattedDate(displayStart, "dd MMM yyyy", "dd/MM/yyyy");
                        String requestEnd = basicUtils.getCustomFormattedDate(displayEnd, "dd MMM yyyy", "dd/MM/yyyy");
                        // Uses the search-bar branch only when the bar is visible and a company
                        // name is set, otherwise myDb's branch; day windows pass 0 as the third
                        // argument.
                        if (cvSearchBar.getVisibility() == View.VISIBLE && branchCompanyName.trim().length() != 0){
                            volleyGetChartData(requestStart, requestEnd, 0, branchId, branchCompanyName, false);
                        } else {
                            volleyGetChartData(requestStart, requestEnd, 0, String.valueOf(myDb.getBranchId()), "", false);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });

            b.ivArrowPreviousDates.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String currentRange = b.tvDateDs.getText().toString().trim();
                        String startText = currentRange.substring(0, currentRange.indexOf("-") - 1);
                        String endText = currentRange.substring(currentRange.indexOf("-") + 2);
                        Date startDate = dateFormat.parse(startText);
                        // Span of the current window, applied backwards so the previous window has
                        // the same length.
                        long rangeMillis = dateFormat.parse(endText).getTime() - startDate.getTime();

                        Calendar previousEnd = Calendar.getInstance();
                        previousEnd.setTime(startDate);
                        // The previous window ends the day before the current start; for a window
                        // D..D+6 it becomes D-7..D-1.
                        previousEnd.add(Calendar.DAY_OF_MONTH, -1);
                        String newEnd = outFormat.format(previousEnd.getTime());

                        Calendar previousStart = Calendar.getInstance();
                        previousStart.setTime(previousEnd.getTime());
                        // A span beyond Integer.MAX_VALUE milliseconds makes parseInt throw
                        // NumberFormatException, caught below before the label is changed, so the
                        // text and chart stay as they were.
                        previousStart.add(Calendar.MILLISECOND, -Integer.parseInt(String.valueOf(rangeMillis)));
                        String newStart = outFormat.format(previousStart.getTime());

                        Log.i("DeliveryStatistics", "onClick : Next Dates = " + newStart + " to " + newEnd);
                        String displayStart = basicUtils.getCustomFormattedDate(newStart, "dd/MM/yyyy", "dd MMM yyyy");
                        String displayEnd = basicUtils.getCustomFormattedDate(newEnd, "dd/MM/yyyy", "dd MMM yyyy");
                        b.tvDateDs.setText(displayStart + " - " + displayEnd);

                        String requestStart = basicUtils.getCustomFormattedDate(displayStart, "dd MMM yyyy", "dd/MM/yyyy");
                        String requestEnd = basicUtils.getCustomFormattedDate(displayEnd, "dd MMM yyyy", "dd/MM/yyyy");
                        if (cvSearchBar.getVisibility() == View.VISIBLE && branchCompanyName.trim().length() != 0){
                            volleyGetChartData(requestStart, requestEnd, 0, branchId, branchCompanyName, false);
                        } else {
                            volleyGetChartData(requestStart, requestEnd, 0, String.valueOf(myDb.getBranchId()), "", false);
                        }

                        // Moving back always leaves a later window available, so next is
                        // re-enabled and no clamp to today is needed.
                        b.ivArrowNextDates.setEnabled(true);
                        b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            // Month mode: the label reads "MMM yyyy - MMM yyyy", and parsing a month with this
            // format yields the first day of that month.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
            SimpleDateFormat outFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            // Next is disabled when the end month of the label is the current month.
            if (dateFormat.format(new Date()).equals(b.tvDateDs.getText().toString().trim().substring(b.tvDateDs.getText().toString().trim().indexOf("-") + 2))){
                b.ivArrowNextDates.setEnabled(false);
                b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), PorterDuff.Mode.SRC_IN);
            } else {
                b.ivArrowNextDates.setEnabled(true);
                b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
            }

            b.ivArrowNextDates.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String currentRange = b.tvDateDs.getText().toString().trim();
                    String startText = currentRange.substring(0, currentRange.indexOf("-") - 1);
                    String endText = currentRange.substring(currentRange.indexOf("-") + 2);
                    String startDayText = "01 " + startText;
                    String endDayText = "01 " + endText;
                    basicUtils.getCustomFormattedDate(startDayText, "dd MMM yyyy", "dd/MM/yyyy");
                    String endDayFormatted = basicUtils.getCustomFormattedDate(endDayText, "dd MMM yyyy", "dd/MM/yyyy");
                    getLastDateOfMonth(endDayFormatted);
                    try {
                        Date startDate = dateFormat.parse(startText);
                        Date endDate = dateFormat.parse(endText);
                        // Approximate number of months covered by the current range
                        String monthsText = String.valueOf((endDate.getTime() - startDate.getTime()) / 1000L / 60L / 60L / 24L / 30L);
                        // Integer division of the day count by 30 gives the month span: starts 61
                        // days apart give 2, and a single-month window gives 0.
                        int months = Integer.parseInt(monthsText.contains(".") ? monthsText.substring(monthsText.indexOf(".")) : monthsText);

                        Calendar nextStart = Calendar.getInstance();
                        nextStart.setTime(endDate);
                        // The next window starts on the first day of the month after the current
                        // end month and ends months later, so its length in months matches the
                        // current window.
                        nextStart.add(Calendar.MONTH, 1);

                        Calendar nextEnd = Calendar.getInstance();
                        nextEnd.setTime(nextStart.getTime());
                        nextEnd.add(Calendar.MONTH, months);

                        String nextStartText = outFormat.format(nextStart.getTime());
                        // The end goes through getLastDateOfMonth and is parsed back with
                        // outFormat, so that call must return a dd/MM/yyyy string or the
                        // ParseException handler below is taken.
                        String nextEndText = getLastDateOfMonth(outFormat.format(nextEnd.getTime()));
                        Date newStartDate = outFormat.parse(nextStartText);
                        Date newEndDate = outFormat.parse(nextEndText);
                        Date now = Calendar.getInstance().getTime();
                        // When the new end is not in the past, next is disabled and the end is
                        // clamped to the current moment so the request does not reach past now;
                        // otherwise next keeps its current state.
                        if (now.compareTo(newEndDate) <= 0){
                            b.ivArrowNextDates.setEnabled(false);
                            b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), PorterDuff.Mode.SRC_IN);
                            newEndDate = now;
                        }

                        String requestStart = outFormat.format(newStartDate);
                        String requestEnd = outFormat.format(newEndDate);
                        // The label shows only month and year, so a clamped end still displays as
                        // the current month and keeps the month-range shape.
                        String displayStart = dateFormat.format(newStartDate);
                        String displayEnd = dateFormat.format(newEndDate);
                        Log.i("DeliveryStatistics", "ivArrowNextDates: Volley " + requestStart + " to " + requestEnd + " Date = " + displayStart + " to " + displayEnd);
                        b.tvDateDs.setText(displayStart + " - " + displayEnd);
                        // Same branch choice as the day handlers, with 1 as the third argument for
                        // month windows.
                        if (cvSearchBar.getVisibility() == View.VISIBLE && branchCompanyName.trim().length() != 0){
                            volleyGetChartData(requestStart, requestEnd, 1, branchId, branchCompanyName, false);
                        } else {
                            volleyGetChartData(requestStart, requestEnd, 1, String.valueOf(myDb.getBranchId()), "", false);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Log.i("DeliveryStatistics", "ivArrowNextDates: Exception : " + e.toString());
                    }
                }
            });

            b.ivArrowPreviousDates.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String currentRange = b.tvDateDs.getText().toString().trim();
                    String startText = currentRange.substring(0, currentRange.indexOf("-") - 1);
                    String endText = currentRange.substring(currentRange.indexOf("-") + 2);
                    String startDayText = "01 " + startText;
                    String endDayText = "01 " + endText;
                    basicUtils.getCustomFormattedDate(startDayText, "dd MMM yyyy", "dd/MM/yyyy");
                    String endDayFormatted = basicUtils.getCustomFormattedDate(endDayText, "dd MMM yyyy", "dd/MM/yyyy");
                    getLastDateOfMonth(endDayFormatted);
                    try {
                        Date startDate = dateFormat.parse(startText);
                        // Approximate number of months covered by the current range
                        String monthsText = String.valueOf((dateFormat.parse(endText).getTime() - startDate.getTime()) / 1000L / 60L / 60L / 24L / 30L);
                        int months = Integer.parseInt(monthsText.contains(".") ? monthsText.substring(monthsText.indexOf(".")) : monthsText);

                        Calendar previousEnd = Calendar.getInstance();
                        previousEnd.setTime(startDate);
                        // The previous window ends in the month before the current start and
                        // starts months earlier, keeping the month span.
                        previousEnd.add(Calendar.MONTH, -1);

                        Calendar previousStart = Calendar.getInstance();
                        previousStart.setTime(previousEnd.getTime());
                        previousStart.add(Calendar.MONTH, -months);

                        // The end goes through getLastDateOfMonth and back through outFormat, as
                        // in the next handler.
                        String previousEndText = getLastDateOfMonth(outFormat.format(previousEnd.getTime()));
                        String previousStartText = outFormat.format(previousStart.getTime());
                        Date newStartDate = outFormat.parse(previousStartText);
                        Date newEndDate = outFormat.parse(previousEndText);
                        Date now = Calendar.getInstance().getTime();
                        // Same clamp as the next handler; an end month before the current start is
                        // normally already in the past, so it rarely applies here.
                        if (now.compareTo(newEndDate) <= 0){
                            b.ivArrowNextDates.setEnabled(false);
                            b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), PorterDuff.Mode.SRC_IN);
                            newEndDate = now;
                        }

                        String requestStart = outFormat.format(newStartDate);
                        String requestEnd = outFormat.format(newEndDate);
                        String displayStart = dateFormat.format(newStartDate);
                        String displayEnd = dateFormat.format(newEndDate);
                        Log.i("DeliveryStatistics", "ivArrowNextDates: Volley " + requestStart + " to " + requestEnd + " Date = " + displayStart + " to " + displayEnd);
                        b.tvDateDs.setText(displayStart + " - " + displayEnd);
                        if (cvSearchBar.getVisibility() == View.VISIBLE && branchCompanyName.trim().length() != 0){
                            volleyGetChartData(requestStart, requestEnd, 1, branchId, branchCompanyName, false);
                        } else {
                            volleyGetChartData(requestStart, requestEnd, 1, String.valueOf(myDb.getBranchId()), "", false);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Outside the try, so next is re-enabled after every click, including one
                    // whose parsing failed.
                    b.ivArrowNextDates.setEnabled(true);
                    b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
                }
            });
        }
    }
    //</editor-fold>

}
