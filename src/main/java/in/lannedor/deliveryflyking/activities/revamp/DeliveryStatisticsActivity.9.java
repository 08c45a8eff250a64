/*
 * Implements a month-range picker for a statistics screen. A dialog has a From tab and a To tab,
 * and each tab has a twelve-month grid and a year stepper for choosing a start and an end month.
 * The choices are kept in the activity's fromMonth, fromYear, toMonth and toYear fields, with
 * months stored as zero-based indexes. They become padded one-based text only when OK is pressed.
 * OK checks the range against the month in lCurrent and then either passes it to updateMonthLabel
 * and closes, or shows an alert and leaves the dialog open. Every close runs a dismiss listener
 * that resets the day and month toggles, falling back to day mode when no range was confirmed.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import in.lannedor.deliveryflyking.activities.R;
import java.util.Calendar;

/**
 * Activity that is also a click, chart-selection and date-range listener. The fields below are
 * shared by the month dialog's callbacks and the screen's day/month toggles, so a dialog handler
 * that changes them also changes what the screen shows after the dialog closes.
 */
public class DeliveryStatisticsActivity extends AppCompatActivity implements View.OnClickListener, OnChartValueSelectedListener, DatePickerDialog.OnDateSetListener {
    Context context;

    TextView tvDayPicker, tvMonthPicker;
    CardView cDateSelect;
    /**
     * Reference date for the picker. Its month and year seed both tabs, cap both year steppers and
     * form the upper bound checked on OK. It must be set before setUpMonthPickerDialog runs.
     */
    Calendar lCurrent;
    /**
     * True while the screen is in month-range mode. The dismiss listener clears it when the user
     * leaves the dialog without confirming a range.
     */
    boolean isOnlyMonth = false;
    /**
     * Set only by a successful OK. It is reset at the start of every dialog so the dismiss
     * listener can tell a confirmed range from a cancel.
     */
    boolean isDateSet = false;
    /**
     * Records which tab, From or To, the tab headers last activated.
     */
    boolean isFromSelected = true;
    /**
     * Months are zero-based Calendar.MONTH indexes held as strings, "0" for January up to "11" for
     * December, so they can index the month arrays directly. Years are the four-digit year text.
     */
    String fromMonth, fromYear, toMonth, toYear;

    /**
     * Builds and shows the month-range dialog. isFromCLick says whether the month toggle opened
     * it, and only in that case does closing without a confirmed range switch the screen back to
     * day mode.
     */
    private void setUpMonthPickerDialog(boolean isFromCLick) {
        isDateSet = false;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps close the dialog. This still runs the dismiss listener,
        // which treats the close as a cancel unless OK has succeeded.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_month_picker);

        final TextView tvFrom = (TextView) dialog.findViewById(R.id.tvFrom);
        final TextView tvTo = (TextView) dialog.findViewById(R.id.tvTo);
        final View viewFrom = dialog.findViewById(R.id.viewBottomFrom);
        final View viewTo = dialog.findViewById(R.id.viewBottomTo);

        final ImageView ivPreviousYear = (ImageView) dialog.findViewById(R.id.ivPreviousYear);
        final ImageView ivNextYear = (ImageView) dialog.findViewById(R.id.ivNextYear);
        final TextView tvYear = (TextView) dialog.findViewById(R.id.tvYear);
        final ImageView ivPreviousYear2 = (ImageView) dialog.findViewById(R.id.ivPreviousYear2);
        final ImageView ivNextYear2 = (ImageView) dialog.findViewById(R.id.ivNextYear2);
        final TextView tvYear2 = (TextView) dialog.findViewById(R.id.tvYear2);

        final LinearLayout llFromCalendar = (LinearLayout) dialog.findViewById(R.id.llFromCalendar);
        final LinearLayout llToCalendar = (LinearLayout) dialog.findViewById(R.id.llToCalendar);

        // The array order must match Calendar.MONTH numbering, with January at index 0, because
        // month indexes are used as positions here and in the click handlers.
        final TextView monthList[] = {
                (TextView) dialog.findViewById(R.id.tvJan),
                (TextView) dialog.findViewById(R.id.tvFeb),
                (TextView) dialog.findViewById(R.id.tvMar),
                (TextView) dialog.findViewById(R.id.tvApr),
                (TextView) dialog.findViewById(R.id.tvMay),
                (TextView) dialog.findViewById(R.id.tvJun),
                (TextView) dialog.findViewById(R.id.tvJul),
                (TextView) dialog.findViewById(R.id.tvAug),
                (TextView) dialog.findViewById(R.id.tvSep),
                (TextView) dialog.findViewById(R.id.tvOct),
                (TextView) dialog.findViewById(R.id.tvNov),
                (TextView) dialog.findViewById(R.id.tvDec)};

        // Same ordering for the To tab's grid. The two grids are separate views and each keeps its
        // own highlight.
        final TextView monthList2[] = {
                (TextView) dialog.findViewById(R.id.tvJan2),
                (TextView) dialog.findViewById(R.id.tvFeb2),
                (TextView) dialog.findViewById(R.id.tvMar2),
                (TextView) dialog.findViewById(R.id.tvApr2),
                (TextView) dialog.findViewById(R.id.tvMay2),
                (TextView) dialog.findViewById(R.id.tvJun2),
                (TextView) dialog.findViewById(R.id.tvJul2),
                (TextView) dialog.findViewById(R.id.tvAug2),
                (TextView) dialog.findViewById(R.id.tvSep2),
                (TextView) dialog.findViewById(R.id.tvOct2),
                (TextView) dialog.findViewById(R.id.tvNov2),
                (TextView) dialog.findViewById(R.id.tvDec2)};

        final TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        final TextView tvOk = (TextView) dialog.findViewById(R.id.tvOk);

        // Both ends start at the reference month, so pressing OK straight away gives equal start
        // and end months and is rejected.
        fromMonth = String.valueOf(lCurrent.get(Calendar.MONTH));
        fromYear = String.valueOf(lCurrent.get(Calendar.YEAR));

        toMonth = String.valueOf(lCurrent.get(Calendar.MONTH));
        toYear = String.valueOf(lCurrent.get(Calendar.YEAR));

        tvYear.setText(fromYear);
        // Only the From grid is highlighted here. The To grid gets its highlight the first time
        // its tab is opened.
        monthList[Integer.parseInt(fromMonth)].setBackground(getResources().getDrawable(R.drawable.month_select_bg));
        monthList[Integer.parseInt(fromMonth)].setTextColor(Color.WHITE);

        // Switching to From shows its grid, hides the To grid and re-highlights the stored from
        // month. The other cells keep whatever styling they already had.
        tvFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvFrom.setTextColor(Color.BLACK);
                tvTo.setTextColor(Color.GRAY);
                viewFrom.setVisibility(View.VISIBLE);
                viewTo.setVisibility(View.GONE);
                isFromSelected = true;
                llFromCalendar.setVisibility(View.VISIBLE);
                llToCalendar.setVisibility(View.GONE);
                tvYear.setText(fromYear);
                monthList[Integer.parseInt(fromMonth)].setBackground(getResources().getDrawable(R.drawable.month_select_bg));
                monthList[Integer.parseInt(fromMonth)].setTextColor(Color.WHITE);
            }
        });

        // Mirror of the From tab handler. It restores the stored to month and to year in the
        // second grid.
        tvTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvTo.setTextColor(Color.BLACK);
                tvFrom.setTextColor(Color.GRAY);
                viewFrom.setVisibility(View.GONE);
                viewTo.setVisibility(View.VISIBLE);
                isFromSelected = false;
                llFromCalendar.setVisibility(View.GONE);
                llToCalendar.setVisibility(View.VISIBLE);
                tvYear2.setText(toYear);
                monthList2[Integer.parseInt(toMonth)].setBackground(getResources().getDrawable(R.drawable.month_select_bg));
                monthList2[Integer.parseInt(toMonth)].setTextColor(Color.WHITE);
            }
        });

        // Each cell keeps its own index in finalI, because the loop variable cannot be captured by
        // the anonymous listener.
        for (int i = 0; i < 12; i++) {
            final int finalI = i;
            monthList[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the tapped month, styles it as selected and resets the other eleven
                    // cells to black on white, so exactly one cell looks chosen.
                    fromMonth = String.valueOf(finalI);
                    monthList[finalI].setTextColor(Color.WHITE);
                    monthList[finalI].setBackground(getResources().getDrawable(R.drawable.month_select_bg));
                    for (int k = 0; k < 12; k++) {
                        if (k != finalI) {
                            monthList[k].setTextColor(Color.BLACK);
                            monthList[k].setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    }
                }
            });
        }

        for (int i = 0; i < 12; i++) {
            final int finalI = i;
            monthList2[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same single-selection rule for the To grid, writing toMonth.
                    toMonth = String.valueOf(finalI);
                    monthList2[finalI].setTextColor(Color.WHITE);
                    monthList2[finalI].setBackground(getResources().getDrawable(R.drawable.month_select_bg));
                    for (int k = 0; k < 12; k++) {
                        if (k != finalI) {
                            monthList2[k].setTextColor(Color.BLACK);
                            monthList2[k].setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    }
                }
            });
        }

        // Both steppers start on the reference year, which is also the highest year they can
        // reach, so both next buttons begin greyed and disabled.
        final String currentYear = String.valueOf(lCurrent.get(Calendar.YEAR));
        Log.i("DeliveryStatistics", "Current Year : " + currentYear);
        tvYear.setText(currentYear);
        ivNextYear.setColorFilter(ContextCompat.getColor(context, R.color.dark_grey), PorterDuff.Mode.SRC_IN);
        ivNextYear.setEnabled(false);
        tvYear2.setText(currentYear);
        ivNextYear2.setColorFilter(ContextCompat.getColor(context, R.color.dark_grey), PorterDuff.Mode.SRC_IN);
        ivNextYear2.setEnabled(false);

        // Steps the shown year up by one and re-enables the previous button; reaching the
        // reference year disables next again. The displayed text, not a counter, holds the year
        // and is copied into fromYear after each step. The selected month stays selected across
        // year changes.
        ivNextYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvYear.setText(String.valueOf(Integer.parseInt(tvYear.getText().toString().trim()) + 1));
                ivPreviousYear.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                ivPreviousYear.setEnabled(true);
                if (tvYear.getText().toString().trim().equals(currentYear)) {
                    ivNextYear.setColorFilter(ContextCompat.getColor(context, R.color.dark_grey), PorterDuff.Mode.SRC_IN);
                    ivPreviousYear.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                    ivNextYear.setEnabled(false);
                }
                fromYear = tvYear.getText().toString();
            }
        });

        // Steps the year down. With reference year Y the button disables itself at Y-5, so each
        // tab spans six years, Y-5 through Y.
        ivPreviousYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvYear.setText(String.valueOf(Integer.parseInt(tvYear.getText().toString().trim()) - 1));
                ivNextYear.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                ivNextYear.setEnabled(true);
                if (tvYear.getText().toString().trim().equals(String.valueOf(Integer.parseInt(currentYear) - 5))) {
                    ivPreviousYear.setColorFilter(ContextCompat.getColor(context, R.color.dark_grey), PorterDuff.Mode.SRC_IN);
                    ivNextYear.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                    ivPreviousYear.setEnabled(false);
                }
                fromYear = tvYear.getText().toString();
            }
        });

        // To-tab counterpart of the next-year handler, writing toYear.
        ivNextYear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvYear2.setText(String.valueOf(Integer.parseInt(tvYear2.getText().toString().trim()) + 1));
                ivPreviousYear2.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                ivPreviousYear2.setEnabled(true);
                if (tvYear2.getText().toString().trim().equals(currentYear)) {
                    ivNextYear2.setColorFilter(ContextCompat.getColor(context, R.color.dark_grey), PorterDuff.Mode.SRC_IN);
                    ivPreviousYear2.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                    ivNextYear2.setEnabled(false);
                }
                toYear = tvYear2.getText().toString();
            }
        });

        // To-tab counterpart of the previous-year handler, with the same Y-5 floor, writing
        // toYear.
        ivPreviousYear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvYear2.setText(String.valueOf(Integer.parseInt(tvYear2.getText().toString().trim()) - 1));
                ivNextYear2.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                ivNextYear2.setEnabled(true);
                if (tvYear2.getText().toString().trim().equals(String.valueOf(Integer.parseInt(currentYear) - 5))) {
                    ivPreviousYear2.setColorFilter(ContextCompat.getColor(context, R.color.dark_grey), PorterDuff.Mode.SRC_IN);
                    ivNextYear2.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                    ivPreviousYear2.setEnabled(false);
                }
                toYear = tvYear2.getText().toString();
            }
        });

        // Cancel only dismisses. The fields keep their last values, but isDateSet stays false, so
        // the dismiss listener treats the close as a cancel.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Converts a zero-based index into a padded one-based month, so index 2 becomes
                // "03" and index 10 becomes "11". The padding keeps every month two digits wide,
                // which the text comparisons below rely on.
                String actualFromMonth = Integer.parseInt(fromMonth) + 1 <= 9 ? "0" + String.valueOf(Integer.parseInt(fromMonth) + 1) : String.valueOf(Integer.parseInt(fromMonth) + 1);
                String actualToMonth = Integer.parseInt(toMonth) + 1 <= 9 ? "0" + String.valueOf(Integer.parseInt(toMonth) + 1) : String.valueOf(Integer.parseInt(toMonth) + 1);
                // Pads the reference month the same way so the upper bound has the same form.
                String currentMonth = lCurrent.get(Calendar.MONTH) + 1 <= 9 ? "0" + String.valueOf(lCurrent.get(Calendar.MONTH) + 1) : String.valueOf(lCurrent.get(Calendar.MONTH) + 1);

                // "yyyy/MM" strings compare correctly as text
                String finalMonth = String.valueOf(lCurrent.get(Calendar.YEAR)) + "/" + currentMonth;
                String startingMonth = fromYear + "/" + actualFromMonth;
                String endingMonth = toYear + "/" + actualToMonth;

                Log.i("DeliveryStatistics", "Month Values : " + finalMonth + " " + startingMonth + " " + endingMonth);
                // Both ends must be no later than the reference month, with equality allowed. For
                // example, with reference month index 5 in year Y, an end of index 6 in Y gives
                // "Y/07", which sorts above "Y/06", so the choice goes to the last alert.
                if (finalMonth.compareTo(startingMonth) >= 0 && finalMonth.compareTo(endingMonth) >= 0) {
                    // The start must be strictly earlier than the end. Only this branch confirms
                    // the range: it passes the padded months and the years to updateMonthLabel and
                    // closes the dialog.
                    if (startingMonth.compareTo(endingMonth) < 0) {
                        isDateSet = true;
                        updateMonthLabel(actualFromMonth, fromYear, actualToMonth, toYear, monthList);
                        dialog.dismiss();
                    } else if (startingMonth.compareTo(endingMonth) == 0) {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                        builder1.setTitle("Alert!");
                        builder1.setMessage("Start month & End month can't be same!");
                        builder1.setIcon(R.drawable.calender_error);
                        builder1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder1.show();
                    } else {
                        // A start after the end, such as from index 5 and to index 2 in the same
                        // year, lands here, and the picker stays open.
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                        builder1.setTitle("Alert!");
                        builder1.setMessage("Start month can't be greater than end month!");
                        builder1.setIcon(R.drawable.calender_error);
                        builder1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder1.show();
                    }
                } else {
                    // Any end later than the reference month is rejected here before the start and
                    // end are compared with each other.
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                    builder1.setTitle("Alert!");
                    builder1.setMessage("Start month or End month can't be greater than Current month!");
                    builder1.setIcon(R.drawable.calender_error);
                    builder1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder1.show();
                }
            }
        });

        // The dismiss listener is attached after show, but it still fires on every later close,
        // whether through OK, Cancel, the back button or an outside tap.
        dialog.show();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Every close leaves the month toggle disabled and the day toggle and date card
                // enabled.
                tvMonthPicker.setEnabled(false);
                tvDayPicker.setEnabled(true);
                cDateSelect.setEnabled(true);

                // A cancel after opening from the month toggle restores day-mode styling and swaps
                // which toggle is enabled, so the month toggle can be tapped again. A confirmed
                // range keeps month mode.
                if (!isDateSet && isFromCLick) {
                    tvDayPicker.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                    tvDayPicker.setTextColor(Color.WHITE);
                    tvMonthPicker.setBackgroundColor(getResources().getColor(R.color.whiteTransparent));
                    tvMonthPicker.setTextColor(Color.BLACK);
                    tvDayPicker.setEnabled(false);
                    tvMonthPicker.setEnabled(true);
                    isOnlyMonth = false;
                }
            }
        });
    }

}
