/*
 * Two-tab screen, "Master" and "Booking", built from a ViewPager with a fixed two-page adapter. A
 * date-range button, visible only on the booking tab, picks the period for booking data. Binding,
 * context, helpers, date strings and both fragments sit in static fields. onDestroy clears them
 * only while this instance still owns them. On the first layout pass the activity takes the two
 * fragments from the adapter and loads bookings from one month back up to today. Later ranges must
 * not lie after today and must have start no later than end before the same load runs.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import in.lannedor.deliveryflyking.Fragments.CoCourierBookingFragment;
import in.lannedor.deliveryflyking.Fragments.CoCourierMasterFragment;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.databinding.RActivityCoCourierBinding;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CoCourierActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private static final String TAG = "CoCourierActivity";
    String currentDate;
    public static RActivityCoCourierBinding b;
    public static Context context;
    public static BasicUtils basicUtils;
    public static DatabaseHandler db;
    public static String startDate, endDate;
    public static CoCourierMasterFragment masterFragment;
    public static CoCourierBookingFragment bookingFragment;
    /**
     * lCal1 holds the range start, lCal1End the range end, and lCurrent the moment init ran;
     * lCurrent is never updated afterwards.
     */
    Calendar lCal1, lCal1End, lCurrent;
    MyAdapter myAd;
    /**
     * Keeps the first-layout setup to one run. Layout passes repeat, and each extra
     * updateDateLabel(true) would push the start back another month.
     */
    boolean isAttached = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BasicUtils.setStatusBarColor(this, R.color.white);
        b = RActivityCoCourierBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        init();
    }

    public void init() {
        context = this;
        basicUtils = new BasicUtils(context);
        db = new DatabaseHandler(context);
        lCal1 = Calendar.getInstance();
        lCal1End = Calendar.getInstance();
        lCurrent = Calendar.getInstance();

        setBehaviours();
    }

    public void setBehaviours() {

        // Hidden at first, because page 0 is selected; onPageSelected shows it only on page 1.
        b.cDateSelect.setVisibility(View.GONE);

        b.cDateSelect.setOnClickListener(this);
        b.ivBack.setOnClickListener(this);

        setUpViewPager(b.viewPager);
        b.tablayout.setupWithViewPager(b.viewPager);
        b.viewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2,
                                       int i3, int i4, int i5, int i6, int i7) {

                if (!isAttached) {
                    // getItem returns the adapter's lazily created instances, not the ones given
                    // to addFragment, so these references point at those cached fragments.
                    masterFragment = (CoCourierMasterFragment) myAd.getItem(0);
                    bookingFragment = (CoCourierBookingFragment) myAd.getItem(1);
                    // With check true, lCal1 is moved back one month in place; for example, a
                    // start on the 15th becomes the 15th of the previous month, while the end
                    // stays today.
                    updateDateLabel(true);
                    isAttached = true;
                }

            }
        });

        b.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                if (i == 1) {
                    b.cDateSelect.setVisibility(View.VISIBLE);
                } else {
                    b.cDateSelect.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void selectDate() {
        // The range picker opens at the current start date. Its result comes back through
        // onDateSet with both start and end.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, lCal1.get(Calendar.YEAR), lCal1.get(Calendar.MONTH), lCal1.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                b.cDateSelect.setEnabled(true);
            }
        });
    }

    private void updateDateLabel(boolean check) {

        // API strings use dd/MM/yyyy; the label uses the separate dd MMM yyyy format below.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

        if (check) {
            lCal1.add(Calendar.MONTH, -1);
        }
        startDate = sdf.format(lCal1.getTime());
        endDate = sdf.format(lCal1End.getTime());

        SimpleDateFormat s = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        b.tvDate.setText(s.format(lCal1.getTime()) + "" + "  -  " + "" + s.format(lCal1End.getTime()));

        // The load is a static call on the booking fragment class, so it does not go through
        // bookingFragment.
        CoCourierBookingFragment.volleyGetCoCourierBooking(startDate, endDate);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cDateSelect: {
                selectDate();
                break;
            }
            case R.id.ivBack: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int yearStart, int monthStart, int dayStart, int yearEnd, int monthEnd, int dayEnd) {
        // Both calendars are updated before validation. A rejected range therefore stays in lCal1
        // and lCal1End, and the reopened picker starts from it.
        lCal1.set(Calendar.YEAR, yearStart);
        lCal1.set(Calendar.MONTH, monthStart);
        lCal1.set(Calendar.DAY_OF_MONTH, dayStart);

        lCal1End.set(Calendar.YEAR, yearEnd);
        lCal1End.set(Calendar.MONTH, monthEnd);
        lCal1End.set(Calendar.DAY_OF_MONTH, dayEnd);

        boolean isAlive = false;

        // The fixed-width, zero-padded year/month/day order makes String.compareTo order these
        // values the same way the dates are ordered, which the checks below rely on.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        currentDate = sdf.format(lCurrent.getTime());
        startDate = sdf.format(lCal1.getTime());
        endDate = sdf.format(lCal1End.getTime());

        // isAlive is true only when both start and end fall on or before the day held in lCurrent.
        if (currentDate.compareTo(startDate) >= 0) {
            if (currentDate.compareTo(endDate) >= 0) {
                isAlive = true;
            } else {
                isAlive = false;
            }
        } else {
            isAlive = false;
        }

        if (isAlive) {
            // A start before the end and a start equal to the end are both accepted and load the
            // same way.
            if (startDate.compareTo(endDate) < 0) {
                updateDateLabel(false);
            } else if (startDate.compareTo(endDate) == 0) {
                updateDateLabel(false);
            } else {
                //greater
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Alert!");
                builder.setMessage("Start date can't be greater than end date!");
                builder.setIcon(R.drawable.calender_error);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Pressing Ok reopens the picker so the user can choose again.
                        selectDate();
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        } else {
            //error
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Alert!");
            builder.setMessage("Start date or End date can't be greater than Current date!");
            builder.setIcon(R.drawable.calender_error);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectDate();
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    private void setUpViewPager(ViewPager viewPager) {
        // With this behaviour, only the visible page's fragment reaches the resumed state; the
        // other page stays no further than started.
        myAd = new MyAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        myAd.addFragment(new CoCourierMasterFragment(), "Master");
        myAd.addFragment(new CoCourierBookingFragment(), "Booking");
        viewPager.setAdapter(myAd);
    }


    @Override
    public void onBackPressed() {
        // Back is handed to the double-press exit helper instead of finishing straight away.
        basicUtils.setDoublePressExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If a newer instance has since put itself into the static context, the shared fields are
        // left alone.
        if (context == this) {
            b = null;
            context = null;
            basicUtils = null;
            db = null;
            masterFragment = null;
            bookingFragment = null;
        }
    }

    /**
     * Pager adapter that keeps titles and fragments in parallel lists but serves positions 0 and 1
     * from its own lazily created fields.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        CoCourierMasterFragment masterFrag;
        CoCourierBookingFragment bookingFrag;
        ArrayList<Fragment> fragments;
        ArrayList<String> tabNames;

        public MyAdapter(FragmentManager supportFragmentManager, int behavior) {
            super(supportFragmentManager, behavior);
            fragments = new ArrayList<>();
            tabNames = new ArrayList<>();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            tabNames.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (masterFrag == null) {
                        masterFrag = new CoCourierMasterFragment();
                    }
                    fragment = masterFrag;
                    break;
                case 1:
                    if (bookingFrag == null) {
                        bookingFrag = new CoCourierBookingFragment();
                    }
                    fragment = bookingFrag;
                    break;
                default:
                    fragment = fragments.get(position);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Always two pages, whatever the size of the fragments list.
            return 2;
        }
    }
}
