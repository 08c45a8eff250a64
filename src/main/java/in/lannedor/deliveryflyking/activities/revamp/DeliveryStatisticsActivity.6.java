/*
 * Shows delivery statistics for a chosen date range and branch. A header lets the user switch
 * between a day-range picker and a month-range picker, and confirming sends the range to
 * volleyGetChartData. onClick handles every tap. It keeps isOnlyMonth in step with whichever
 * picker panel is visible, and its tvOk branch reads that flag and the search bar state to choose
 * the date format and the branch. setUpStatCalculation sums a ChartItem list into totals,
 * percentages and progress bars. The header text tvDateDs is the shared state: opening the picker
 * reads its length to choose a mode, and confirming rewrites it from the chosen picker.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.databinding.RActivityDeliveryStatisticsBinding;
import in.lannedor.deliveryflyking.items.ChartItem;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Activity that also acts as the click listener for its own views, so every tappable view must be
 * routed through onClick by its id.
 */
public class DeliveryStatisticsActivity extends AppCompatActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener, OnChartValueSelectedListener {

    Context context;

    /**
     * View binding for the layout; views reached only through it, such as the secondary progress
     * bars and date panels, are accessed as b.<id>.
     */
    RActivityDeliveryStatisticsBinding b;
    /**
     * Tab-like labels for day or month mode; the selected one is drawn light green with white text
     * and the other transparent with black text.
     */
    TextView tvDayPicker, tvMonthPicker;
    AutoCompleteTextView searchBranch;
    ImageView ivClearSearch;
    CardView cvSearchBar;

    DatabaseHandler myDb;

    ImageView ivHome;

    TextView tvExpected, tvInbound, tvTotalDrs, tvDeliveryUpdate, tvPodUploaded, tvNoAction, tvInboundPercentage, tvTotalDrsPercentage, tvDeliveryUpdatePercentage, tvPodUploadedPercentage, tvNoActionPercentage;
    TextView tvManifest;

    ProgressBar pbInbound, pbTotalDrs, pbDeliveryUpdate, pbPodUploaded, pbNoAction;

    Animation animation;

    /**
     * Branch chosen from the search bar. Both are used for a request only when the search bar is
     * visible and the name is not blank; otherwise the request falls back to the branch id from
     * myDb.
     */
    String branchId = "", branchCompanyName = "";

    /**
     * True while the month panel is shown in the date header. tvOk uses it to decide whether the
     * picker text is a day range or a month range.
     */
    boolean isOnlyMonth = false;
    /**
     * Set by tvOk to record which format was last applied: true for a day range, false for a month
     * range.
     */
    boolean isDayFormatSelected = true;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivHome:
                finish();
                break;

            // Cancel only swaps the headers back, so tvDateDs and the previous data stay
            // unchanged.
            case R.id.tvCancel:
                b.llHeaderDate.setVisibility(View.INVISIBLE);
                b.llHeaderNormal.setVisibility(View.VISIBLE);
                break;

            case R.id.tvOk:
                b.llHeaderDate.setVisibility(View.INVISIBLE);
                b.llHeaderNormal.setVisibility(View.VISIBLE);

                // Both conditions are needed: a visible bar with no chosen branch (blank name)
                // falls through to the default branch below.
                if (cvSearchBar.getVisibility() == View.VISIBLE && branchCompanyName.trim().length() != 0) {
                    if (!isOnlyMonth) {
                        isDayFormatSelected = true;

                        // tvDateDs takes the confirmed day text first, because the range is then
                        // parsed back out of tvDateDs, not out of tvDay.
                        b.tvDateDs.setText(b.tvDay.getText().toString());

                        SimpleDateFormat sdfNormal = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                        SimpleDateFormat sdfServer = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                        String dateString = b.tvDateDs.getText().toString().trim();
                        // Splits the text "dd MMM yyyy - dd MMM yyyy" around the dash. With
                        // 11-character dates the dash sits at index 12, so the start is
                        // substring(0, 11) and the end begins at index 14, past the dash and its
                        // following space.
                        String sDate = dateString.substring(0, dateString.indexOf("-") - 1);
                        String eDate = dateString.substring(dateString.indexOf("-") + 2);

                        Log.i("DeliveryStatistics", "onClick: SDAte = " + sDate + " EDate = " + eDate);

                        try {
                            // Both dates are converted from display form to the dd/MM/yyyy form
                            // before the call. The fourth argument 0 marks a day-range request,
                            // and the final true is passed on every tvOk request.
                            volleyGetChartData(sdfServer.format(sdfNormal.parse(sDate)), sdfServer.format(sdfNormal.parse(eDate)),
                                    0, branchId, branchCompanyName, true
                            );
                        } catch (ParseException e) {
                            // If either date fails to parse, no request is sent, but the header
                            // has already been switched back and tvDateDs already shows the new
                            // text.
                            e.printStackTrace();
                        }
                    } else {
                        isDayFormatSelected = false;

                        b.tvDateDs.setText(b.tvMonth.getText().toString());

                        SimpleDateFormat sdfNormal = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                        SimpleDateFormat sdfServer = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                        String dateString = b.tvDateDs.getText().toString().trim();
                        // The month text has the form "MMM yyyy - MMM yyyy". The dash sits at
                        // index 9, so the start month is substring(0, 8) and the end month begins
                        // at index 11.
                        String sDate = dateString.substring(0, dateString.indexOf("-") - 1);
                        String eDate = dateString.substring(dateString.indexOf("-") + 2);

                        Log.i("DeliveryStatistics", "onClick: SDAte = " + sDate + " EDate = " + eDate);

                        // Prefixing "01 " makes the start month parseable by the dd MMM yyyy
                        // pattern and anchors it to the first day of that month.
                        sDate = "01 " + sDate;
                        // The end month is turned into a month-end date by
                        // getCorrectLastDateOfMonth. Its result is passed to the request as-is,
                        // while the start date is reformatted here.
                        eDate = getCorrectLastDateOfMonth(eDate);

                        try {
                            // The fourth argument 1 marks a month-range request. Only sDate can
                            // throw here, since eDate is not parsed again.
                            volleyGetChartData(sdfServer.format(sdfNormal.parse(sDate)), eDate,
                                    1, branchId, branchCompanyName, true
                            );
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Log.e("DeliveryStatistics", "onClick: Exception = " + e.toString());
                        }
                    }
                } else {

                    // Same day and month handling as above. The only difference is that the
                    // request uses the branch id stored in myDb with an empty company name.
                    if (!isOnlyMonth) {
                        isDayFormatSelected = true;

                        b.tvDateDs.setText(b.tvDay.getText().toString());

                        SimpleDateFormat sdfNormal = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                        SimpleDateFormat sdfServer = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                        String dateString = b.tvDateDs.getText().toString().trim();
                        String sDate = dateString.substring(0, dateString.indexOf("-") - 1);
                        String eDate = dateString.substring(dateString.indexOf("-") + 2);

                        Log.i("DeliveryStatistics", "onClick: SDAte = " + sDate + " EDate = " + eDate);

                        try {
                            volleyGetChartData(sdfServer.format(sdfNormal.parse(sDate)), sdfServer.format(sdfNormal.parse(eDate)),
                                    0, String.valueOf(myDb.getBranchId()), "", true
                            );
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        isDayFormatSelected = false;

                        b.tvDateDs.setText(b.tvMonth.getText().toString());

                        SimpleDateFormat sdfNormal = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                        SimpleDateFormat sdfServer = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                        String dateString = b.tvDateDs.getText().toString().trim();
                        String sDate = dateString.substring(0, dateString.indexOf("-") - 1);
                        String eDate = dateString.substring(dateString.indexOf("-") + 2);

                        Log.i("DeliveryStatistics", "onClick: SDAte = " + sDate + " EDate = " + eDate);

                        sDate = "01 " + sDate;
                        eDate = getCorrectLastDateOfMonth(eDate);

                        try {
                            volleyGetChartData(sdfServer.format(sdfNormal.parse(sDate)), eDate,
                                    1, String.valueOf(myDb.getBranchId()), "", true
                            );
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Log.e("DeliveryStatistics", "onClick: Exception = " + e.toString());
                        }
                    }
                }
                break;

            case R.id.tvDateMonth: {
                // Switching to month mode: the month tab is highlighted and the month panel slides
                // in, while the day panel is removed from layout with GONE.
                isOnlyMonth = true;
                tvMonthPicker.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                tvMonthPicker.setTextColor(Color.WHITE);
                tvDayPicker.setTextColor(Color.BLACK);
                tvDayPicker.setBackgroundColor(Color.TRANSPARENT);

                Animation animation = AnimationUtils.loadAnimation(context, R.anim.right_to_left);
                b.llMonth.startAnimation(animation);

                b.llMonth.setVisibility(View.VISIBLE);
                b.llDay.setVisibility(View.GONE);

                // Both tabs are disabled during the switch. After 300 ms only the day tab is
                // re-enabled, so taps during the slide are ignored and the current tab cannot be
                // selected again.
                b.tvDateMonth.setEnabled(false);
                b.tvDateDay.setEnabled(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        b.tvDateDay.setEnabled(true);

                    }
                }, 300);

                break;
            }

            case R.id.tvDateDay: {
                // Mirror of the month switch. It highlights the day tab, slides in the day panel
                // and later re-enables only the month tab.
                isOnlyMonth = false;
                tvDayPicker.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                tvDayPicker.setTextColor(Color.WHITE);
                tvMonthPicker.setTextColor(Color.BLACK);
                tvMonthPicker.setBackgroundColor(Color.TRANSPARENT);

                Animation animation = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
                b.llDay.startAnimation(animation);

                b.llDay.setVisibility(View.VISIBLE);
                b.llMonth.setVisibility(View.GONE);

                b.tvDateDay.setEnabled(false);
                b.tvDateMonth.setEnabled(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        b.tvDateMonth.setEnabled(true);

                    }
                }, 300);

                break;
            }

            case R.id.flDay:
                // Opens the day-range picker. The shared false argument is also passed to the
                // month picker below.
                selectDate(false);
                break;

            case R.id.flMonth:
                setUpMonthPickerDialog(false);
                break;

            case R.id.cDateSelectDs:
                // Opens the date header over the normal one. The mode shown depends on the format
                // of the text already in tvDateDs.
                b.llHeaderNormal.setVisibility(View.INVISIBLE);
                b.llHeaderDate.setVisibility(View.VISIBLE);

                Log.i("DeliveryStatistics", "onClick: Length = " + b.tvDateDs.getText().toString().trim().length());

                // A day range ("dd MMM yyyy - dd MMM yyyy") is 25 characters long
                if (b.tvDateDs.getText().toString().trim().length() == 25) {
                    // Current text is a day range, so day mode is restored with the same tab,
                    // animation and re-enable steps as tvDateDay.
                    isOnlyMonth = false;
                    tvDayPicker.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                    tvDayPicker.setTextColor(Color.WHITE);
                    tvMonthPicker.setTextColor(Color.BLACK);
                    tvMonthPicker.setBackgroundColor(Color.TRANSPARENT);

                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
                    b.llDay.startAnimation(animation);

                    b.llDay.setVisibility(View.VISIBLE);
                    b.llMonth.setVisibility(View.GONE);
                    b.tvDateDay.setEnabled(false);
                    b.tvDateMonth.setEnabled(false);

                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            b.tvDateMonth.setEnabled(true);

                        }
                    }, 300);

                    // The current range seeds the day picker, while the month picker gets a
                    // default of last month to this month. The Calendar is moved back one month
                    // for the start, so a cancel-free switch to month mode has a valid range to
                    // parse.
                    b.tvDay.setText(b.tvDateDs.getText().toString());
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date());
                    cal.add(Calendar.MONTH, -1);
                    String dateString = sdf.format(cal.getTime()) + " - " + sdf.format(new Date());
                    b.tvMonth.setText(dateString);
                } else {
                    // Any other length, such as the 19-character "MMM yyyy - MMM yyyy", is treated
                    // as a month range.
                    isOnlyMonth = true;
                    tvMonthPicker.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                    tvMonthPicker.setTextColor(Color.WHITE);
                    tvDayPicker.setTextColor(Color.BLACK);
                    tvDayPicker.setBackgroundColor(Color.TRANSPARENT);

                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.right_to_left);
                    b.llMonth.startAnimation(animation);

                    b.llMonth.setVisibility(View.VISIBLE);
                    b.llDay.setVisibility(View.GONE);
                    b.tvDateMonth.setEnabled(false);
                    b.tvDateDay.setEnabled(false);

                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            b.tvDateDay.setEnabled(true);

                        }
                    }, 300);

                    // Mirror of the day case: the month picker gets the current text, and the day
                    // picker defaults to today on both ends.
                    b.tvMonth.setText(b.tvDateDs.getText().toString());
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                    String dateString = sdf.format(new Date()) + " - " + sdf.format(new Date());
                    b.tvDay.setText(dateString);
                }
                break;

            case R.id.ivClearSearch:
                // Clearing the text does not reset branchId or branchCompanyName, so the last
                // chosen branch still applies on tvOk while the bar is visible.
                searchBranch.setText("");
                break;
        }
    }

    /**
     * Sums each counter over all rows, derives ratios, and writes both the plain and the secondary
     * (b.*2) views. Every count is parsed with Integer.parseInt, so each getter must return a
     * decimal integer string.
     */
    public void setUpStatCalculation(ArrayList<ChartItem> items) {
        int expected = 0, inbound = 0, manifest = 0, totalDrs = 0, deliveryUpdate = 0, pod = 0, noAction = 0;


        for (int i = 0; i < items.size(); i++) {
            expected = expected + Integer.parseInt(items.get(i).getTotalLoadExpected());
            inbound = inbound + Integer.parseInt(items.get(i).getTotalInbound());
            manifest = manifest + Integer.parseInt(items.get(i).getTotalManifest());
            totalDrs = totalDrs + Integer.parseInt(items.get(i).getTotalOutForDelivery());
            // A delivery update counts both delivered and undelivered shipments, so both outcomes
            // add to this total.
            deliveryUpdate = deliveryUpdate + Integer.parseInt(items.get(i).getTotalDelivered()) + Integer.parseInt(items.get(i).getTotalUnDelivered());
            pod = pod + Integer.parseInt(items.get(i).getTotalPOD());
            noAction = noAction + Integer.parseInt(items.get(i).getNoAction());
        }

        // Inbound and out-for-delivery are measured against the expected load. For example,
        // expected 200, inbound 150 and totalDrs 120 give 75% and 60%.
        double inboundPercentage = ((double) inbound / expected) * 100;
        double totalDrsPercentage = ((double) totalDrs / expected) * 100;

        // Delivery updates, POD and no-action are measured against totalDrs, not against expected.
        // With totalDrs 120, deliveryUpdate 90 gives 75% and pod 30 gives 25%.
        double deliveryUpdatePercentage = ((double) deliveryUpdate / totalDrs) * 100;
        double podPercentage = ((double) pod / totalDrs) * 100;
        double noActionPercentage = ((double) noAction / totalDrs) * 100;

        Log.i("DeliveryStatistics", "Values = " + inbound + " " + totalDrs + " " + deliveryUpdate + " " + pod + " " + noAction);
        Log.i("DeliveryStatistics", "Values vajok = " + expected + " " + totalDrs);
        Log.i("DeliveryStatistics", "Values Percentage = " + inboundPercentage + " " + totalDrsPercentage + " " + deliveryUpdatePercentage + " " + podPercentage + " " + noActionPercentage);

        // A 0/0 division in double gives NaN, which happens when no rows arrive or all counts are
        // zero. Each ratio is therefore reset to 0 so the text shows "0%".
        if (Double.isNaN(inboundPercentage)) {
            inboundPercentage = 0;
        }

        if (Double.isNaN(totalDrsPercentage)) {
            totalDrsPercentage = 0;
        }

        if (Double.isNaN(deliveryUpdatePercentage)) {
            deliveryUpdatePercentage = 0;
        }

        if (Double.isNaN(podPercentage)) {
            podPercentage = 0;
        }

        if (Double.isNaN(noActionPercentage)) {
            noActionPercentage = 0;
        }

        tvExpected.setText(String.valueOf(expected));
        tvInbound.setText(String.valueOf(inbound));
        b.tvInboundValue.setText(String.valueOf(inbound));
        tvManifest.setText(String.valueOf(manifest));
        tvTotalDrs.setText(String.valueOf(totalDrs));
        tvDeliveryUpdate.setText(String.valueOf(deliveryUpdate));
        b.tvDeliveryUpdateValue.setText(String.valueOf(deliveryUpdate));
        tvPodUploaded.setText(String.valueOf(pod));
        b.tvPodUploadedValue.setText(String.valueOf(pod));
        tvNoAction.setText(String.valueOf(noAction));

        // The "##.##" pattern keeps at most two decimals. For example, 2 out of 3 is 66.666…,
        // which shows as "66.67%".
        tvInboundPercentage.setText(new DecimalFormat("##.##").format(inboundPercentage) + "%");
        b.tvInboundPercentage2.setText(new DecimalFormat("##.##").format(inboundPercentage) + "%");
        tvTotalDrsPercentage.setText(new DecimalFormat("##.##").format(totalDrsPercentage) + "%");
        tvDeliveryUpdatePercentage.setText(new DecimalFormat("##.##").format(deliveryUpdatePercentage) + "%");
        b.tvDeliveryUpdatePercentage2.setText(new DecimalFormat("##.##").format(deliveryUpdatePercentage) + "%");
        tvPodUploadedPercentage.setText(new DecimalFormat("##.##").format(podPercentage) + "%");
        b.tvPodUploadedPercentage2.setText(new DecimalFormat("##.##").format(podPercentage) + "%");
        tvNoActionPercentage.setText(new DecimalFormat("##.##").format(noActionPercentage) + "%");

        try {
            // Each bar's value is read back from its displayed text rather than from the double,
            // so it matches what the user sees, truncated to an int. For example, "66.67%" gives
            // progress 66.
            pbInbound.setProgress((int) Double.parseDouble(tvInboundPercentage.getText().toString().replace("%", "")));
            b.pbInbound2.setProgress((int) Double.parseDouble(b.tvInboundPercentage2.getText().toString().replace("%", "")));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // If the displayed text does not parse back as a number, for instance when a nonzero
            // count was divided by zero and formatted as infinity, the main bar is drawn full at
            // 100.
            pbInbound.setProgress(100);
        }

        try {
            // Out-for-delivery has no secondary view, so only the main bar is set.
            pbTotalDrs.setProgress((int) Double.parseDouble(tvTotalDrsPercentage.getText().toString().replace("%", "")));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            pbTotalDrs.setProgress(100);
        }

        try {
            // Uses the same read-back from text as inbound, for both the main and the secondary
            // delivery-update bars.
            pbDeliveryUpdate.setProgress((int) Double.parseDouble(tvDeliveryUpdatePercentage.getText().toString().replace("%", "")));
            b.pbDeliveryUpdate2.setProgress((int) Double.parseDouble(b.tvDeliveryUpdatePercentage2.getText().toString().replace("%", "")));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            pbDeliveryUpdate.setProgress(100);
        }

        try {
            // Uses the same read-back from text for the POD bars, with the main bar falling back
            // to 100 on a parse failure.
            pbPodUploaded.setProgress((int) Double.parseDouble(tvPodUploadedPercentage.getText().toString().replace("%", "")));
            b.pbPodUploaded2.setProgress((int) Double.parseDouble(b.tvPodUploadedPercentage2.getText().toString().replace("%", "")));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            pbPodUploaded.setProgress(100);
        }

        try {
            // The no-action bar is the last one and, like totalDrs, has no secondary copy.
            pbNoAction.setProgress((int) Double.parseDouble(tvNoActionPercentage.getText().toString().replace("%", "")));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            pbNoAction.setProgress(100);
        }
    }
}
