/*
 * Runs the delivery agent's home screen. It fetches the agent's consignments for a chosen date
 * range with Volley and splits them by latest status type into four tab lists. The active tab is
 * shown in a RecyclerView with free-text search, and each tab keeps its own scroll position. A
 * selection mode swaps in a ListView backed by ConsignmentSelectAdapter for picking several
 * consignments at once. onActivityResult is the shared return point for barcode scans, for
 * signature images picked or photographed for either adapter (written into their static fields),
 * and for profile pictures that pass through UCrop cropping. Most screen state lives in static
 * fields, so it can be reached without an instance.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.yalantis.ucrop.UCrop;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.adapters.ConsignmentSelectAdapter;
import in.lannedor.deliveryflyking.adapters.DeliveryAdapter;
import in.lannedor.deliveryflyking.items.DeliveryItem;
import in.lannedor.deliveryflyking.libraries.CircleImageView;
import in.lannedor.deliveryflyking.libraries.ZoomageView;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class DeliveryBoyHomeActivity extends AppCompatActivity implements View.OnClickListener,
DatePickerDialog.OnDateSetListener {

    private static final String TAG = "DeliveryBoyHomeActivity";
    public static Context context;
    public static BasicUtils basicUtils;
    /**
     * Pattern for the timestamp that stampAppliedBitmap draws: day, short month and year, then a
     * 12-hour time with an AM/PM marker, separated by two spaces.
     */
    private static final String DATE_FORMAT = "dd MMM yyyy  hh:mm:ss a";
    /**
     * The active tab as a 1-based value taken from tabValue: 1 All, 2 Out for Delivery, 3
     * Delivered, 4 UnDelivered. The text watcher, the scroll listener and the fetch response all
     * branch on it.
     */
    public static int tab;
    /**
     * Start and end of the range as sent to the server. updateDateLabel stores them day-first,
     * while onDateSet holds them year-first for a moment so it can compare them.
     */
    public static String selectedDate,endDate,imageName;
    /**
     * arrayList holds the whole parsed response. The other four are the per-tab lists derived from
     * it, and each successful fetch replaces them with new objects.
     */
    public static ArrayList<DeliveryItem> arrayList,allList,outForDeliveryList,deliveredList,
    unDeliveredList;
    /**
     * Per-tab lists at indexes 0 to 3, in the same order as the tabs array, so a tab value minus
     * one indexes it. Rebuilt after every successful fetch so the tab click handlers pick up the
     * new lists.
     */
    public static ArrayList<ArrayList<DeliveryItem>> lists;
    public static ListView lvDelivery;
    public static RecyclerView rvDelivery;
    public static SwipeRefreshLayout swipeRefreshLayout;
    public static AutoCompleteTextView search;
    public static LinearLayout llHeaderLayout,llTabs;
    public static CardView cvSelectLayout;
    public static CoordinatorLayout coor;
    public static CardView cvSelect;
    LinearLayout llAll,llOutForDelivery,llDelivered,llNoDelivery,llFound,llUnDelivered,llNoInternet,
            llDeliveryBoyName;
    CardView cvUnDelivered,cvDelivered,cvBranchSearch;
    /**
     * Static so that the static setTabCounts can write to them.
     */
    static TextView tvAllCount, tvDeliveryCount, tvOutForDeliveryCount, tvUnDeliveredCount;
    TextView tvScan, tvSelectedCount;
    ImageView ivDelete,ivUnLike, ivLike, ivClear, ivRefresh, ivLogout,ivBack ;
    ZoomageView ivProfilePic;
    CheckBox cbSelectAll;
    FrameLayout fDateSelect;
    TextView tvDate,tvAgentName;
    /**
     * Parallel arrays indexed by tab position 0 to 3. The tab click handler styles entry i of each
     * one together.
     */
    TextView[] titles, counts;
    ImageView[] images;
    LinearLayout[] tabs;
    LinearLayoutManager manager;
    /**
     * hasCnote comes from the launching intent. doublePressExit is true only during the two
     * seconds after a first back press.
     */
    boolean hasCnote, doublePressExit = false;
    /**
     * Barcode collects the characters sent by a keyboard-style scanner until a newline arrives.
     * The camera scan result is also stored here.
     */
    String currentDate, consignment, Barcode = "";
    public Bitmap profilePic;
    public File profileFile;
    CircleImageView civProfilePic;
    Calendar lCal1End, lCurrent, lCal1;
    DatabaseHandler db;
    DeliveryAdapter adapter;
    ConsignmentSelectAdapter csAdapter;
    /**
     * Seed values for tabPositions. The array copies them, so later scrolling changes tabPositions
     * and leaves these fields at zero.
     */
    int ALL_TAB_POSITION = 0, OUT_FOR_DELIVERY_TAB_POSITION = 0, DELIVERED_TAB_POSITION = 0,
            UN_DELIVERED_TAB_POSITION = 0;
    /**
     * tabValue maps a tab position to its tab value. tabPositions keeps the first visible row of
     * each tab so that switching back to a tab restores its scroll.
     */
    int tabValue[], tabPositions[];
    Activity activity;
    /**
     * Request codes for the two profile picture sources. onActivityResult tells them apart from
     * the scanner code 1 and from the adapters' codes.
     */
    public static final int GALLERY_REQUEST_CODE = 60 ,CAMERA_REQUEST_CODE=50;

    /**
     * Sets the window look and leaves the rest to init. SOFT_INPUT_ADJUST_PAN pans the window when
     * the keyboard opens instead of resizing the layout. The light status bar flag makes the icons
     * dark so they stay readable on the light grey bar set below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r_activity_delivery_boy_home);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //Dark icons on light status bar
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        //set notification bar color on high version devices
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.light_grey));
        }

        init();

    }

    /**
     * Binds the views and builds the empty data structures, then calls setBehaviour, which starts
     * the first fetch. The order matters: setBehaviour and the fetch callback read counts, tabs,
     * lists and tabPositions, so these must exist first.
     */
    private void init() {
        //Elucidate the context
        context = this;
        activity = this;
        basicUtils = new BasicUtils(context);
        db = new DatabaseHandler(context);

        // All three calendars start at the current moment, so the first range sent is today to
        // today. lCurrent is never moved afterwards and is the upper limit that onDateSet checks
        // against.
        lCal1 = Calendar.getInstance();
        lCal1End = Calendar.getInstance();
        lCurrent = Calendar.getInstance();

        coor = findViewById(R.id.llRoot);
        //Data & Fields & Layouts
        fDateSelect = findViewById(R.id.fDateSelect);
        tvDate = findViewById(R.id.tvDate);
        ivLogout = findViewById(R.id.ivLogout);
        ivRefresh = findViewById(R.id.ivRefresh);
        ivBack = findViewById(R.id.ivBack);
        tvSelectedCount = findViewById(R.id.tvSelectedCount);

        tvAgentName = findViewById(R.id.tvName);
        civProfilePic = findViewById(R.id.civProfilePicture);
        cvSelect = findViewById(R.id.cvSelect);
        cvSelectLayout = findViewById(R.id.cvSelectLayout);
        cbSelectAll = findViewById(R.id.cbSelectAll);
        cvDelivered = findViewById(R.id.cvDelivered);
        cvUnDelivered = findViewById(R.id.cvUnDelivered);
        ivLike = findViewById(R.id.ivLike);
        ivUnLike = findViewById(R.id.ivUnLike);
        search = findViewById(R.id.actvSearch);
        tvScan = findViewById(R.id.tvScan);
        ivClear = findViewById(R.id.ivClear);
        cvBranchSearch = findViewById(R.id.cvBranchSearch);
        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        rvDelivery = findViewById(R.id.rvDelivery);
        lvDelivery = findViewById(R.id.lvDelivery);
        llNoDelivery = findViewById(R.id.llNoDelivery);
        llNoInternet = findViewById(R.id.llNoInternet);
        llFound = findViewById(R.id.llFound);
        llTabs = findViewById(R.id.llTabs);
        llHeaderLayout = findViewById(R.id.llHeaderLayout);
        llAll = findViewById(R.id.llAll);
        llOutForDelivery = findViewById(R.id.llOutForDelivery);
        llDelivered = findViewById(R.id.llDelivered);
        llUnDelivered = findViewById(R.id.llUndelivered);
        llDeliveryBoyName = findViewById(R.id.llDeliveryBoyName);
        tvAllCount = findViewById(R.id.tvCountAll);
        tvOutForDeliveryCount = findViewById(R.id.tvCountOutForDelivery);
        tvDeliveryCount = findViewById(R.id.tvCountDelivered);
        tvUnDeliveredCount = findViewById(R.id.tvCountUndelivered);

        //Define layout manager
        manager = new LinearLayoutManager(context);

        rvDelivery.setLayoutManager(manager);

        // When true, setBehaviour forwards the consignment extra to the tracking screen.
        hasCnote = getIntent().getBooleanExtra("hasCnote", false);

        arrayList = new ArrayList<>();
        allList = new ArrayList<>();
        outForDeliveryList = new ArrayList<>();
        deliveredList = new ArrayList<>();
        unDeliveredList = new ArrayList<>();

        // Tab values are 1-based while array indexes are 0-based; tabValue[i] is the value stored
        // in tab when position i is shown.
        tabValue = new int[]{1, 2, 3, 4};

        // These are the same views as the tv...Count fields, looked up again. setTabCounts and the
        // tab styling therefore act on one set of views.
        counts = new TextView[]{findViewById(R.id.tvCountAll), findViewById(R.id.tvCountOutForDelivery),
                findViewById(R.id.tvCountDelivered), findViewById(R.id.tvCountUndelivered)};
        titles = new TextView[]{findViewById(R.id.tvTitleAll), findViewById(R.id.tvTitleOutForDelivery),
                findViewById(R.id.tvTitleDelivered), findViewById(R.id.tvTitleUndelivered)};
        images = new ImageView[]{findViewById(R.id.ivAll), findViewById(R.id.ivOutForDelivery),
                findViewById(R.id.ivDelivered), findViewById(R.id.ivUnDelivered)};
        tabs = new LinearLayout[]{findViewById(R.id.llAll), findViewById(R.id.llOutForDelivery),
                findViewById(R.id.llDelivered), findViewById(R.id.llUndelivered)};

        //Initiate
        lists = new ArrayList<>();

        // The index order has to match the tabs, titles, counts and images arrays, because the
        // click handler uses one position for all of them.
        lists.add(0, allList);
        lists.add(1, outForDeliveryList);
        lists.add(2, deliveredList);
        lists.add(3, unDeliveredList);

        tabPositions = new int[]{ALL_TAB_POSITION, OUT_FOR_DELIVERY_TAB_POSITION,
                DELIVERED_TAB_POSITION, UN_DELIVERED_TAB_POSITION};

        // The first selection adapter wraps the still empty arrayList. It is replaced once data
        // arrives or when select mode opens.
        csAdapter = new ConsignmentSelectAdapter(context, arrayList, cvDelivered, cvUnDelivered, ivLike,
                ivUnLike, tvSelectedCount, cbSelectAll);

        setBehaviour();

    }

    /**
     * Wires the listeners, shows the agent's name and photo, starts the first fetch through
     * updateDateLabel, styles the tabs and requests the cancel reasons. updateDateLabel runs
     * before the tab loop sets tab, but Volley delivers the response on a later main-thread pass,
     * by which time tab is already 1.
     */
    private void setBehaviour() {
        civProfilePic.setOnClickListener(this);
        fDateSelect.setOnClickListener(this);
        ivLogout.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        tvScan.setOnClickListener(this);
        cvBranchSearch.setOnClickListener(this);
        llDeliveryBoyName.setOnClickListener(this);
        cvSelect.setOnClickListener(this);
        tvSelectedCount.setOnClickListener(this);

        // Turns off the pull gesture. Refreshing is driven by ivRefresh, which shows the spinner
        // itself; the refresh listener below stays attached.
        swipeRefreshLayout.setEnabled(false);

        tvAgentName.setText(db.getDeliveryAgentName());

        // Builds the initial range strings and sends the first request with a progress dialog.
        updateDateLabel();

        //Instantiate profile picture
        profilePic = db.getDeliveryAgentProfilePic();
        if(profilePic==null) {
            civProfilePic.setImageResource(R.mipmap.delivery_boy);
        } else {
            civProfilePic.setImageBitmap(profilePic);
        }

        //Pull to refresh
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                volleyGetDeliveryData(selectedDate, endDate, false);
            }
        });

        // Every text change, whether typed, scanned or set in code, reruns the filtering for the
        // mode currently shown.
        search.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

            }

            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length()>0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }

                // In select mode the ListView is filtered and the tab counts are left alone.
                // Otherwise the active tab's list is filtered and the counts are recomputed
                // through filterSearch.
                if (cvSelectLayout.getVisibility()==View.VISIBLE) {
                    filterListView(s.toString());
                } else {
                    if (arrayList!=null) {
                        if (tab == 1){//All
                            filterSearch(allList, s.toString().trim());
                        } else if (tab == 2) {//Out for Delivery
                            filterSearch(outForDeliveryList, s.toString().trim());
                        } else if (tab == 3) {//Delivered
                            filterSearch(deliveredList, s.toString().trim());
                        } else {//UnDelivered
                            filterSearch(unDeliveredList, s.toString().trim());
                        }
                    }
                }

                 //Changes when Empty box
                if (s.toString().trim().length()==0) {
                    llFound.setBackground(getResources().getDrawable(R.drawable.bg_search));
                }
            }
        });

        // Pressing the keyboard's action key only hides the keyboard; returning true consumes the
        // event.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                basicUtils.hideKeyboard();
                return true;
            }
        });

        //data recieved from qr code scanner
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                int action = event.getAction();

                if (action == KeyEvent.ACTION_DOWN) {
                    char pressedKey = (char) event.getUnicodeChar();
                    // getUnicodeChar gives 0 for keys that produce no character, such as shift;
                    // these are left to default handling.
                    if (pressedKey == 0) {
                        return false;
                    }
                    if (!String.valueOf(pressedKey).equals("\n")) {
                        Barcode += String.valueOf(pressedKey);
                    } else if (Barcode.length() > 0) {
                        search.setText(Barcode);
                        Barcode = "";
                    }
                    if (action == KeyEvent.ACTION_UP) {
                        search.requestFocus();
                    }
                }
                return false;
            }
        });

        // When the screen is started with a consignment number, its tracking screen opens on top
        // right away. A blank number keeps the user here.
        if (hasCnote)
            if ((consignment = getIntent().getExtras().getString("consignment")).trim().length()!=0) {
                Intent intent = new Intent(this, ConsignmentTrackActivity.class);
                intent.putExtra("hasCnote", true);
                intent.putExtra("consignment", consignment);
                startActivity(intent);
            }

        // Styles position 0 as selected and the others as idle, larger text and no padding marking
        // the selected one. Each tab gets a click handler that captures its own position.
        for (int i=0; i<counts.length; i++) {
            if(i==0) {  //Default setting for "All"
                tabs[i].setBackgroundColor(getResources().getColor(R.color.tab_pressed));
                images[i].setPadding(0, 0, 0, 0);
                titles[i].setTextSize(12);
                counts[i].setTextSize(12);
                tab = tabValue[i];
            } else {
                tabs[i].setBackgroundColor(getResources().getColor(R.color.colorWhite));
                images[i].setPadding(3,3,3,3);
                titles[i].setTextSize(10);
                counts[i].setTextSize(10);
            }
            // A final copy of the loop index, so each anonymous listener keeps its own position.
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tab = tabValue[position];

                    tabs[position].setBackgroundColor(getResources().getColor(R.color.tab_pressed));
                    // The shown tab is disabled so that clicking it again does nothing; the loop
                    // below enables every other tab again.
                    tabs[position].setEnabled(false);
                    counts[position].setTextSize(12);
                    titles[position].setTextSize(12);
                    images[position].setPadding(0, 0, 0, 0);

                    String searchText = search.getText().toString().trim();

                    // With no search text, the tab's full list is shown and its saved scroll row
                    // restored. With text, the list is filtered first. The empty message is left
                    // as it is while the no-internet view is visible.
                    if (searchText.length()==0) {
                        adapter = new DeliveryAdapter(lists.get(position), context);
                        rvDelivery.setAdapter(adapter);
                        if (llNoInternet.getVisibility()!=View.VISIBLE) {
                            if (lists.get(position).size() == 0) {
                                llNoDelivery.setVisibility(View.VISIBLE);
                            } else {
                                llNoDelivery.setVisibility(View.GONE);
                            }
                        }
                        rvDelivery.scrollToPosition(tabPositions[position]);
                    } else {
                        // filterTabData changes neither the tab counts nor the found background,
                        // so these still reflect the last filterSearch.
                        filterTabData(lists.get(position), searchText);
                        rvDelivery.scrollToPosition(tabPositions[position]);
                    }

                    // Returns every other tab to the idle style and makes it clickable again.
                    for (int i=0; i<counts.length; i++) {
                        if (i!=position) {
                            tabs[i].setBackgroundColor(getResources().getColor(R.color.white));
                            tabs[i].setEnabled(true);
                            counts[i].setTextSize(10);
                            titles[i].setTextSize(10);
                            images[i].setPadding(3,3,3,3);
                        }
                    }
                }
            });
        }

        // Scroll tracking is attached once here and serves all tabs through the shared tab value.
        positionMemorizer();

        //Get Cancel Reason
        volleyGetCancelReason();
    }

    //Log out of the application
    private void logout() {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        basicUtils.setDialogAttributes(dialog, false, true,
                R.layout.dialog_logout, 6, 7);

        TextView tvLogout, tvCancel;
        tvLogout = dialog.findViewById(R.id.tvLogout);
        tvCancel = dialog.findViewById(R.id.tvCancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        db = new DatabaseHandler(getApplicationContext());

        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                db.deleteDeliveryLoginData();
                Intent intent = new Intent(DeliveryBoyHomeActivity.this,
                        LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }

    //Divide in different tabs according to the status
    public static ArrayList<DeliveryItem> filterList(int stateId, ArrayList<DeliveryItem> list) {
        ArrayList<DeliveryItem> temp = new ArrayList<>();
        if (list.size()!=0)
            for (DeliveryItem d: list) {
                if (d.getLatestStatusTypeId()==stateId) {
                    temp.add(d);
                }
            }
        return temp;
    }

    /**
     * Search in select mode: a case-insensitive substring match on consignment number or latest
     * status, across the full arrayList whatever the tab. For example, "ab" matches consignment
     * "XAB12". A fresh selection adapter is built for each change.
     */
    private void filterListView(String text) {
        ArrayList<DeliveryItem> temp = new ArrayList<>();

        text = text.toLowerCase().trim();
        // Empty or blank text shows every item.
        if (text.length()>0) {
            for (DeliveryItem obj : arrayList) {
                if (obj.getConsignmentNo().trim().toLowerCase().contains(text) ||
                        obj.getLatestStatus().trim().toLowerCase().contains(text)) {
                    temp.add(obj);
                }
            }
        } else {
            temp.addAll(arrayList);
        }

        csAdapter = new ConsignmentSelectAdapter(context, temp, cvDelivered, cvUnDelivered,
                ivLike, ivUnLike, tvSelectedCount, cbSelectAll);
        lvDelivery.setAdapter(csAdapter);

        // The search border turns to the found style when anything matches and to the not-found
        // style otherwise.
        if (temp.size()>0) {
            llFound.setBackground(getResources().getDrawable(R.drawable.bg_found));
        } else {
            llFound.setBackground(getResources().getDrawable(R.drawable.bg_not_found));
        }

        //Shows alert according to size
        if (llNoInternet.getVisibility()!=View.VISIBLE) {
            if (temp.size() == 0) {
                llNoDelivery.setVisibility(View.VISIBLE);
            } else {
                llNoDelivery.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Search in normal mode: text is matched case-insensitively as a substring of any of twelve
     * item fields. Matches from the tab's own list fill the RecyclerView. Matches from the full
     * arrayList set the found background and the tab counts, so each tab count shows how many of
     * its items match. Empty text copies both lists whole.
     */
    private void filterSearch(ArrayList<DeliveryItem> list, String text) {
        text = text.toLowerCase().trim();

        ArrayList<DeliveryItem> tempList = new ArrayList<>();
        ArrayList<DeliveryItem> tempArrayList = new ArrayList<>();

        if (text.length()!=0) {
            for (DeliveryItem obj: list) {
                if (obj.getConsignmentNo().toLowerCase().trim().contains(text) ||
                        obj.getRefNo().toLowerCase().trim().contains(text) ||
                        obj.getAreaName().toLowerCase().trim().contains(text) ||
                        obj.getLatestStatus().toLowerCase().trim().contains(text) ||
                        obj.getPincode().toLowerCase().trim().contains(text) ||
                        obj.getTime().toLowerCase().trim().contains(text) ||
                        obj.getDate().toLowerCase().trim().contains(text) ||
                        obj.getUpdateDate().toLowerCase().trim().contains(text) ||
                        obj.getUpdateTime().toLowerCase().trim().contains(text) ||
                        obj.getReason().toLowerCase().trim().contains(text) ||
                        obj.getReceiverName().toLowerCase().trim().contains(text) ||
                        obj.getReceiverMobileNo().toLowerCase().trim().contains(text)) {

                    tempList.add(obj);
                }
            }

            // A second pass over the full list, independent of the shown tab, feeding the border
            // and the counts.
            for (DeliveryItem obj: arrayList) {
                if (obj.getConsignmentNo().toLowerCase().trim().contains(text) ||
                        obj.getRefNo().toLowerCase().trim().contains(text) ||
                        obj.getAreaName().toLowerCase().trim().contains(text) ||
                        obj.getLatestStatus().toLowerCase().trim().contains(text) ||
                        obj.getPincode().toLowerCase().trim().contains(text) ||
                        obj.getTime().toLowerCase().trim().contains(text) ||
                        obj.getDate().toLowerCase().trim().contains(text) ||
                        obj.getUpdateDate().toLowerCase().trim().contains(text) ||
                        obj.getUpdateTime().toLowerCase().trim().contains(text) ||
                        obj.getReason().toLowerCase().trim().contains(text) ||
                        obj.getReceiverName().toLowerCase().trim().contains(text) ||
                        obj.getReceiverMobileNo().toLowerCase().trim().contains(text)) {

                    tempArrayList.add(obj);
                }
            }
        } else {
            tempList.addAll(list);
            tempArrayList.addAll(arrayList);
        }

        adapter = new DeliveryAdapter(tempList, context);
        rvDelivery.setAdapter(adapter);

        if (tempArrayList.size()>0) {
            llFound.setBackground(getResources().getDrawable(R.drawable.bg_found));
        } else {
            llFound.setBackground(getResources().getDrawable(R.drawable.bg_not_found));
        }

        //Shows alert according to size
        if (llNoInternet.getVisibility()!=View.VISIBLE) {
            if (tempList.size() == 0) {
                llNoDelivery.setVisibility(View.VISIBLE);
            } else {
                llNoDelivery.setVisibility(View.GONE);
            }
        }

        // For example, if 3 items match, one delivered and two undelivered, the tabs read 3, 0, 1
        // and 2 whichever tab is shown.
        setTabCounts(tempArrayList);
    }

    /**
     * Used by tab clicks when the box has text. It filters only that tab's list on ten fields: the
     * twelve of filterSearch without update date and update time. It refreshes the RecyclerView
     * and the empty message only.
     */
    private void filterTabData(ArrayList<DeliveryItem> list, String text) {
        text = text.toLowerCase().trim();

        ArrayList<DeliveryItem> tempList = new ArrayList<>();

        for (DeliveryItem obj: list) {
            if (obj.getConsignmentNo().toLowerCase().trim().contains(text) ||
                    obj.getRefNo().toLowerCase().trim().contains(text) ||
                    obj.getAreaName().toLowerCase().trim().contains(text) ||
                    obj.getLatestStatus().toLowerCase().trim().contains(text) ||
                    obj.getPincode().toLowerCase().trim().contains(text) ||
                    obj.getTime().toLowerCase().trim().contains(text) ||
                    obj.getDate().toLowerCase().trim().contains(text) ||
                    obj.getReason().toLowerCase().trim().contains(text) ||
                    obj.getReceiverName().toLowerCase().trim().contains(text) ||
                    obj.getReceiverMobileNo().toLowerCase().trim().contains(text)) {

                tempList.add(obj);
            }
        }

        adapter = new DeliveryAdapter(tempList, context);
        rvDelivery.setAdapter(adapter);

        //Shows alert according to size
        if (llNoInternet.getVisibility()!=View.VISIBLE) {
            if (tempList.size() == 0) {
                llNoDelivery.setVisibility(View.VISIBLE);
            } else {
                llNoDelivery.setVisibility(View.GONE);
            }
        }

    }

    /**
     * On each scroll, stores the first visible row of the shown list in the active tab's slot, tab
     * value 1 to 4 mapping to slots 0 to 3. Tab clicks scroll back to that slot, and each new
     * fetch resets every slot to 0.
     */
    private void positionMemorizer() {
        rvDelivery.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (tab==1) {
                    tabPositions[0] = manager.findFirstVisibleItemPosition();
                } else if (tab==2) {
                    tabPositions[1] = manager.findFirstVisibleItemPosition();
                } else if (tab==3) {
                    tabPositions[2] = manager.findFirstVisibleItemPosition();
                } else if (tab==4) {
                    tabPositions[3] = manager.findFirstVisibleItemPosition();
                }
            }
        });
    }

    /**
     * Fetches the agent's consignments from sDate to eDate as a JSON array, using the branch and
     * agent ids from the local database. Success rebuilds every list, shows the active tab and
     * resets the search and counts; failure shows the no-internet view. The progress dialog opens
     * and closes only when isShowProgressBar is true. Both callbacks stop the refresh spinner if
     * it is running.
     */
    public void volleyGetDeliveryData(String sDate, String eDate, final boolean isShowProgressBar) {
        String tag = "GetDeliveryData";

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetDeliveryData");

        if (isShowProgressBar) {
            basicUtils.showSmallProgressDialog(true);
        }

        String URL = ApiProcessing.GetDeliveryBoyData.API_URL +
                "branchid=" + db.getDeliveryBranchId() +
                "&agentid=" + db.getDeliveryAgentId() +
                "&sdate=" + sDate +
                "&edate=" + eDate;

        Log.i(TAG, "volleyGetDeliveryData URL : " + URL);
        details.setAPI_URL(URL);

        //Volley Get request for fetching data
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);

                        if (isShowProgressBar)
                            basicUtils.showSmallProgressDialog(false);

                        Log.i(TAG, "volleyGetDeliveryData Response : " + response.toString());
                        Log.i(TAG, "volleyGetDeliveryData Response Size : " + response.length());

                        // Both branches hide the no-internet view, which clears the state left by
                        // an earlier failure; only an empty array shows the empty message.
                        if (response.length()==0) {
                            llNoInternet.setVisibility(View.GONE);
                            llNoDelivery.setVisibility(View.VISIBLE);
                        } else {
                            llNoInternet.setVisibility(View.GONE);
                            llNoDelivery.setVisibility(View.GONE);
                        }

                        //Initialize position
                        for (int i=0; i<4; i++) {
                            tabPositions[i] = 0;
                        }

                        // New list objects instead of clearing the old ones keep the previous
                        // lists intact inside lists until the parse succeeds; the catch below
                        // depends on this.
                        allList = new ArrayList<>();
                        outForDeliveryList = new ArrayList<>();
                        deliveredList = new ArrayList<>();
                        unDeliveredList = new ArrayList<>();

                        try {
                            //All
                            arrayList = ApiProcessing.GetDeliveryBoyData.parseResponse(response, context);
                            details.setResponseLength(arrayList.size());

                            //Different lists
                            allList.addAll(arrayList);

                            //Out for Delivery
                            outForDeliveryList.addAll(filterList(0, arrayList));

                            //Delivered
                            deliveredList.addAll(filterList(1, arrayList));

                            //Un Delivered
                            unDeliveredList.addAll(filterList(-1, arrayList));

                            //Update list in list of list
                            lists = new ArrayList<>();

                            lists.add(0, allList);
                            lists.add(1, outForDeliveryList);
                            lists.add(2, deliveredList);
                            lists.add(3, unDeliveredList);

                            // Only the active tab's list is attached here; the others are attached
                            // when their tabs are clicked.
                            if (tab==1) {
                                adapter = new DeliveryAdapter(allList, context);
                                rvDelivery.setAdapter(adapter);
                            } else if (tab==2) {
                                adapter = new DeliveryAdapter(outForDeliveryList, context);
                                rvDelivery.setAdapter(adapter);
                            } else if (tab==3) {
                                adapter = new DeliveryAdapter(deliveredList, context);
                                rvDelivery.setAdapter(adapter);
                            } else if (tab==4) {
                                adapter = new DeliveryAdapter(unDeliveredList, context);
                                rvDelivery.setAdapter(adapter);
                            }

                            // Clearing the box fires the text watcher. In normal mode it rebuilds
                            // the active tab's adapter through filterSearch and recounts; in
                            // select mode it refilters the ListView.
                            search.setText("");

                            // Counts come from the full parsed list, so the All count equals the
                            // response size.
                            setTabCounts(arrayList);

                            // The selection ListView also gets the new full list.
                            csAdapter = new ConsignmentSelectAdapter(context, arrayList, cvDelivered, cvUnDelivered,
                                    ivLike, ivUnLike, tvSelectedCount, cbSelectAll);
                            lvDelivery.setAdapter(csAdapter);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetDeliveryData Exception : " + e.toString());
                            details.setException(e.toString());
                            allList = lists.get(0);
                            outForDeliveryList = lists.get(1);
                            deliveredList = lists.get(2);
                            unDeliveredList = lists.get(3);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);

                if (isShowProgressBar)
                    basicUtils.showSmallProgressDialog(false);

                // Every Volley error, not only a timeout, shows this alert.
                basicUtils.showCustomAlert("Timed Out!");

                Log.e(TAG, "volleyGetDeliveryData Error : " + error.toString());
                Log.e(TAG, "volleyGetDeliveryData Error Message : " + error.getMessage());

                //Shows alert according to size
                llNoInternet.setVisibility(View.VISIBLE);
                llNoDelivery.setVisibility(View.GONE);
            }
        });

        // The delivery request gets the application's retry policy; the cancel reason request does
        // not.
        SApplication.getInstance().setRetryPolicy(request);

        //Adding request to request queue
        SApplication.getInstance().addToRequestQueue(request, tag);
    }

    /*
    Get the cancel reason list
     */
    public void volleyGetCancelReason() {
        String tag = "Get Reasons";
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetCancelReason");

        String URL = ApiProcessing.GetCancelReason.API_URL;
        Log.i(TAG, "volleyGetCancelReason: URL = "+URL);
        details.setAPI_URL(URL);

        final JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        details.setResponseLength(response.length());
                        Log.i(TAG, "volleyGetCancelReason: Response = "+response.toString());
                        try {
                                ApiProcessing.GetCancelReason.parseResponse(response, DeliveryBoyHomeActivity.this);
                                DeliveryAdapter.isCancelationDataFetched =true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                DeliveryAdapter.isCancelationDataFetched =false;
                Log.e(TAG, "volleyGetCancelReason: Error = "+error.toString());
                Log.e(TAG, "volleyGetCancelReason: Error Message = "+error.getMessage());
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, tag);
    }

    //Display on tabs
    public static void setTabCounts(ArrayList<DeliveryItem> list) {
        int all = list.size();
        int outForDelivery = 0;
        int delivered = 0;
        int unDelivered = 0;

        for (DeliveryItem item: list) {
            if (item.getLatestStatusTypeId()==0)
                outForDelivery++;
            else if (item.getLatestStatusTypeId()==1)
                delivered++;
            else if (item.getLatestStatusTypeId()==-1)
                unDelivered++;
        }

        // Concatenating with an empty string turns each count into text.
        tvAllCount.setText(""+all);
        tvOutForDeliveryCount.setText(""+outForDelivery);
        tvDeliveryCount.setText(""+delivered);
        tvUnDeliveredCount.setText(""+unDelivered);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.llDeliveryBoyName:
                // The trigger stays disabled until the dialog's dismiss listener enables it again,
                // so a double tap cannot open two dialogs.
                llDeliveryBoyName.setEnabled(false);
                dialogShowProfile();
                break;

            case R.id.fDateSelect:
                // Disabled until the date picker is dismissed, for the same reason.
                fDateSelect.setEnabled(false);
                selectDate();
                break;

            case R.id.ivLogout:
                logout();
                break;

            case R.id.ivClear:
                search.setText("");
                break;

            case R.id.ivBack:
                // Leaves select mode: restores the header, tabs and RecyclerView, clears the
                // search and select-all, and resets the status bar; onBackPressed does the same
                // steps.
                llHeaderLayout.setVisibility(View.VISIBLE);
                cvSelectLayout.setVisibility(View.GONE);
                llTabs.animate().translationY(0);
                llTabs.setVisibility(View.VISIBLE);
                rvDelivery.setVisibility(View.VISIBLE);
                lvDelivery.setVisibility(View.GONE);
                search.setText("");
                cbSelectAll.setChecked(false);

                //set notification bar color on high version devices
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.setStatusBarColor(ContextCompat.getColor(this, R.color.light_grey));
                }
                break;

            case R.id.tvScan:
                Intent intent = new Intent(context, ScanQrActivity.class);
                // Request code 1 is the scanner; onActivityResult puts its result into the search
                // box.
                startActivityForResult(intent, 1);
                break;

            case R.id.ivRefresh:
                // The spinner is started by hand because the pull gesture is turned off.
                swipeRefreshLayout.setRefreshing(true);
                volleyGetDeliveryData(selectedDate, endDate, false);
                break;

            case R.id.cvBranchSearch:
            Intent intentSearch = new Intent(context, SearchBranchActivity.class);
            startActivity(intentSearch);
            break;

            case R.id.cvSelect:
                // Select mode needs at least one consignment; otherwise an alert is shown and the
                // layout stays as it is.
                if (arrayList.size()==0) {
                    basicUtils.showCustomAlert("No consignment to select!");
                } else {
                    llHeaderLayout.setVisibility(View.GONE);
                    cvSelectLayout.setVisibility(View.VISIBLE);
                    llTabs.animate().translationY(llTabs.getHeight());
                    llTabs.setVisibility(View.GONE);
                    rvDelivery.setVisibility(View.GONE);
                    lvDelivery.setVisibility(View.VISIBLE);
                    search.setText("");

                    ArrayList<DeliveryItem> temp = new ArrayList<>();
                    // Clears the selected flag on every item. The items are the same objects held
                    // in the tab lists, so the flag is also reset there.
                    for (DeliveryItem item: arrayList) {
                        item.setSelected(false);
                        temp.add(item);
                    }

                    //provide updated list
                    csAdapter = new ConsignmentSelectAdapter(context, temp, cvDelivered, cvUnDelivered,
                            ivLike, ivUnLike, tvSelectedCount, cbSelectAll);
                    lvDelivery.setAdapter(csAdapter);

                    //Update the count of selectable items
                    tvSelectedCount.setText("0/"+csAdapter.getSelectableListCount()+" Selected");

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        // The status bar turns blue while select mode is open; leaving it restores
                        // light grey.
                        window.setStatusBarColor(ContextCompat.getColor(this, R.color.siteBlue));
                    }
                }
                break;

            case R.id.tvSelectedCount:
                // Tapping the count text toggles the select-all box.
                cbSelectAll.setChecked(!cbSelectAll.isChecked());
                break;

        }
    }

    /**
     * Shows the agent's details and photo in a cancelable dialog 26/27 of the screen width wide,
     * e.g. 1040 px on a 1080 px screen. Whether a picture is stored decides if the delete icon
     * shows and whether the background is black behind the photo or white behind the default
     * image.
     */
    private void dialogShowProfile() {
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_delivery_boy_profile);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;

        // Kept in fields because the crop result in onActivityResult updates these views after the
        // dialog is built.
        ivProfilePic = dialog.findViewById(R.id.ivProfilePic);
        ImageView ivEdit = dialog.findViewById(R.id.ivEdit);
        ivDelete = dialog.findViewById(R.id.ivDelete);
        ivEdit.setVisibility(View.GONE);
        TextView tvName = dialog.findViewById(R.id.tvName);
        TextView tvAgentId = dialog.findViewById(R.id.tvAgentId);
        TextView tvBranchName = dialog.findViewById(R.id.tvBranchName);
        TextView tvCompany = dialog.findViewById(R.id.tvCompany);

        tvName.setText(db.getDeliveryAgentName());
        tvAgentId.setText(""+db.getDeliveryAgentId());
        tvBranchName.setText(db.getDeliveryBranchName());
        tvCompany.setText(db.getDeliveryCompanyName());

        //Instantiate profile picture
        if(db.getDeliveryAgentProfilePic()==null) {
            ivDelete.setVisibility(View.GONE);
            ivProfilePic.setImageResource(R.mipmap.delivery_boy);
            ivProfilePic.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            ivDelete.setVisibility(View.VISIBLE);
            ivProfilePic.setImageBitmap(db.getDeliveryAgentProfilePic());
            ivProfilePic.setBackgroundColor(getResources().getColor(R.color.black));
        }

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog uploadSelector = new Dialog(context, R.style.DialogSlideAnim);
                uploadSelector.requestWindowFeature(Window.FEATURE_NO_TITLE);
                uploadSelector.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                uploadSelector.setCancelable(true);
                uploadSelector.setCanceledOnTouchOutside(true);
                uploadSelector.setContentView(R.layout.dialog_choose_upload);

                LinearLayout ll_isAvailablePod = (LinearLayout) uploadSelector.findViewById(R.id.ll_isAvailablePod);
                CardView cvCamera = (CardView) uploadSelector.findViewById(R.id.cvCamera);
                CardView cvGallery = (CardView) uploadSelector.findViewById(R.id.cvGallery);
                ll_isAvailablePod.setVisibility(View.GONE);

                cvCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if(Build.VERSION.SDK_INT<24)
                            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, getProfilePicUri(false));
                        else
                            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, getProfilePicUri(true));
                        startActivityForResult(takePicture, CAMERA_REQUEST_CODE);
                        uploadSelector.dismiss();
                    }
                });

                cvGallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);
                        pickPhoto.setType("image/*");
                        startActivityForResult(pickPhoto, GALLERY_REQUEST_CODE);
                        uploadSelector.dismiss();
                    }
                });
                uploadSelector.show();
            }
        });

        // After confirmation, deletes the stored picture and resets both the dialog image and the
        // header image to the default.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder deleteAlert = new AlertDialog.Builder(context);
                deleteAlert.setIcon(R.drawable.ic_delete_alert);
                deleteAlert.setTitle("Warning!");
                deleteAlert.setMessage("Delete your profile picture?");
                deleteAlert.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        db.deleteProfilePic();
                        ivDelete.setVisibility(View.GONE);
                        ivProfilePic.setImageResource(R.mipmap.delivery_boy);
                        civProfilePic.setImageResource(R.mipmap.delivery_boy);
                        ivProfilePic.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                });
                deleteAlert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                deleteAlert.show();
            }
        });

        // Dismissing the dialog enables the name row again, so the profile can be reopened.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                llDeliveryBoyName.setEnabled(true);
            }
        });
        dialog.show();
        // The width is applied after show, once the dialog's window has been set up.
        dialog.getWindow().setLayout(width * 26 / 27, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Creates the profile folder in app-specific external storage if needed, and names a new file
     * from the agent name and a per-second timestamp. The file is saved in profileFile for the
     * camera result handler. Returns a FileProvider content URI when the flag is set (API 24 and
     * up, where file URIs cannot be passed to other apps) or a plain file URI otherwise.
     */
    private Uri getProfilePicUri(boolean isGreaterThanNaugget) {
        File path  = new File(getExternalFilesDir(null)+"/DELIVERY NORTHWIND/PROFILE/");
        if (!path.exists()) {
            path.mkdirs();
        }
        String imageName = "NORTHWIND_PROFILE_"+db.getDeliveryAgentName()+"_"+ getTimeStamp()+".png";
        profileFile = new File(path, imageName);
        Uri selectedImage;
        if (isGreaterThanNaugget) {
            selectedImage = FileProvider.getUriForFile(getApplicationContext(),
                    getApplicationContext().getPackageName() + ".provider",
                    profileFile);
        } else {
            selectedImage = Uri.fromFile(profileFile);
        }
        return selectedImage;
    }

    /**
     * Writes the bitmap as PNG to a freshly named file and points profileFile at it; the gallery
     * flow then uses that file as the crop destination. The quality argument has no effect on PNG,
     * which is lossless. Write errors are only logged.
     */
    private void storePicToStorage(Bitmap finalBitmap) {
        File path  = new File(getExternalFilesDir(null)+"/DELIVERY NORTHWIND/PROFILE/");
        if (!path.exists()) {
            path.mkdirs();
        }
        String imageName = "NORTHWIND_PROFILE_"+db.getDeliveryAgentName()+"_"+ getTimeStamp()+".png";
        profileFile = new File(path, imageName);

        FileOutputStream out;
        try {
            out = new FileOutputStream(profileFile);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Day, month, year, then 24-hour hour, minute and second, joined by underscores; two calls
     * within the same second return the same text.
     */
    public String getTimeStamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
        Date curDate = Calendar.getInstance().getTime();
        return simpleDateFormat.format(curDate);
    }

    /*
   Stamp will be applied on selected image
    */
    private Bitmap stampAppliedBitmap(Bitmap myBitmap, boolean isDarkBG) {
        Log.i(TAG, "stampAppliedBitmap : Width = "+myBitmap.getWidth()+" Height = "+myBitmap.getHeight());
        float textSize; Paint mTextPaint = null;
        String device,datetime;
        datetime = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(Calendar.getInstance().getTime());
        device = Build.MANUFACTURER+" "+Build.MODEL;

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textSize = 75;
        mTextPaint.setTextSize(textSize);

        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        if (isDarkBG) {
            mTextPaint.setColor(context.getResources().getColor(R.color.white));
        } else {
            mTextPaint.setColor(context.getResources().getColor(R.color.black));
        }

        Paint mTextPaintLeft = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        mTextPaintLeft.setTextSize(textSize);
        mTextPaintLeft.setTextAlign(Paint.Align.LEFT);
        if (isDarkBG) {
            mTextPaintLeft.setColor(context.getResources().getColor(R.color.white));
        } else {
            mTextPaintLeft.setColor(context.getResources().getColor(R.color.black));
        }

        Bitmap stampBitmap = Bitmap.createBitmap(myBitmap.getWidth(),
                (int)(myBitmap.getHeight()*0.05f),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(stampBitmap);
        if (isDarkBG) {
            canvas.drawColor(context.getResources().getColor(R.color.whiteTransparent));
        } else {
            canvas.drawColor(context.getResources().getColor(R.color.white));
        }

        int x = 15;
        canvas.drawText("Device : " + device,x,stampBitmap.getHeight()/1.5f, mTextPaintLeft);
        x = 15;
        canvas.drawText("Timestamp : " + datetime,stampBitmap.getWidth()-x,stampBitmap.getHeight()/1.5f, mTextPaint);

        // The strip is returned joined to the image, not on its own.
        return combineImages(myBitmap, stampBitmap, isDarkBG);
    }

    /**
     * Allocates a canvas as tall as the image plus the strip and draws the image at the top. On a
     * light background the strip goes below the image (y = 2000 for a 2000 px image). On a dark
     * one it covers the image's last rows (y = 1900 with a 100 px strip), leaving the extra bottom
     * rows transparent. If allocation runs out of memory, the unstamped image is returned.
     */
    private Bitmap combineImages(Bitmap myBitmap, Bitmap stampBitmap, boolean isDarkBG) {

        int width, height; Bitmap cs = null;
        width = myBitmap.getWidth(); //Take full width of main image
        height = myBitmap.getHeight() + stampBitmap.getHeight();
        try {
            cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            return myBitmap;
        }

        Canvas comboImage = new Canvas(cs);
        comboImage.drawBitmap(myBitmap, 0f, 0f, null);
        if (isDarkBG)
            comboImage.drawBitmap(stampBitmap, 0f, (myBitmap.getHeight()-stampBitmap.getHeight()), null);
        else
            comboImage.drawBitmap(stampBitmap, 0f, (myBitmap.getHeight()), null);

        return cs;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1) {
            if(resultCode == Activity.RESULT_OK){
                // The scanner returns its text under the "result" key. Setting it in the box runs
                // the search through the text watcher.
                Barcode = data.getStringExtra("result");
                search.setText(Barcode);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled scan clears both the buffer and the box.
                Barcode = "";
                search.setText("");
            }
        } else if (requestCode == DeliveryAdapter.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    //Getting the actual path of the image
                    String path = data.getData().getPath();
                    DeliveryAdapter.imageName = path.substring(path.lastIndexOf("/") + 1);

                    Log.i(TAG, "onActivityResult : PATH = " + imageName);
                    // Shows the picked image in place of a drawn signature and disables the pad so
                    // the two cannot be combined; ivClear is enabled so the image can be removed.
                    DeliveryAdapter.ivSign.setVisibility(View.VISIBLE);
                    Uri selectedImage = data.getData();
                    DeliveryAdapter.ivSign.setImageURI(selectedImage);

                    DeliveryAdapter.isSignFromStorage = true;
                    DeliveryAdapter.ivClear.setEnabled(true);
                    DeliveryAdapter.signaturePad.setEnabled(false);

                    DeliveryAdapter.isSigned = true;

                    // Done is enabled only once a receiver name has been typed.
                    if (DeliveryAdapter.actvName.getText().toString().trim().length() ==0) {
                        DeliveryAdapter.ivDone.setEnabled(false);
                    } else {
                        DeliveryAdapter.ivDone.setEnabled(true);
                    }

                    // value records what has been entered. A receiver name alone becomes
                    // BothValueEntered now that a signature exists; any other state becomes
                    // Signed.
                    if (DeliveryAdapter.value.equalsIgnoreCase("ReceiverName")) {
                        DeliveryAdapter.value = "BothValueEntered";
                    } else if (DeliveryAdapter.value.equalsIgnoreCase("")) {
                        DeliveryAdapter.value = "Signed";
                    } else {
                        DeliveryAdapter.value = "Signed";
                    }

                } else {
                    basicUtils.showCustomAlert("Cann't Retrieve Image!");
                }
            }
        } else if (requestCode == DeliveryAdapter.CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    // An error while showing the view is only logged, so the rest of the branch
                    // still runs.
                    try {
                        DeliveryAdapter.ivSign.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Decodes the full photo from the adapter's file. CompressBitmap then shrinks
                    // it, deletes that file, stamps it and shows it when it finishes. The flags
                    // below are set at once, before the image appears.
                    Bitmap myBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(),
                            Uri.fromFile(DeliveryAdapter.filePath));
                    new CompressBitmap(myBitmap,30,true).execute();

                    DeliveryAdapter.isSignFromStorage = true;
                    DeliveryAdapter.ivClear.setEnabled(true);
                    DeliveryAdapter.signaturePad.setEnabled(false);

                    DeliveryAdapter.isSigned = true;

                    if (DeliveryAdapter.actvName.getText().toString().trim().length() ==0) {
                        DeliveryAdapter.ivDone.setEnabled(false);
                    } else {
                        DeliveryAdapter.ivDone.setEnabled(true);
                    }

                    if (DeliveryAdapter.value.equalsIgnoreCase("ReceiverName")) {
                        DeliveryAdapter.value = "BothValueEntered";
                    } else if (DeliveryAdapter.value.equalsIgnoreCase("")) {
                        DeliveryAdapter.value = "Signed";
                    } else {
                        DeliveryAdapter.value = "Signed";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == ConsignmentSelectAdapter.REQUEST_CODE) {
            // The same steps as the DeliveryAdapter gallery branch, applied to
            // ConsignmentSelectAdapter's static fields.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    //Getting the actual path of the image
                    String path = data.getData().getPath();
                    ConsignmentSelectAdapter.imageName = path.substring(path.lastIndexOf("/") + 1);

                    Log.i(TAG, "onActivityResult : PATH = " + imageName);
                    ConsignmentSelectAdapter.ivSign.setVisibility(View.VISIBLE);
                    Uri selectedImage = data.getData();
                    ConsignmentSelectAdapter.ivSign.setImageURI(selectedImage);

                    ConsignmentSelectAdapter.isSignFromStorage = true;
                    ConsignmentSelectAdapter.ivClear.setEnabled(true);
                    ConsignmentSelectAdapter.signaturePad.setEnabled(false);

                    ConsignmentSelectAdapter.isSigned = true;

                    if (ConsignmentSelectAdapter.actvName.getText().toString().trim().length() == 0) {
                        ConsignmentSelectAdapter.ivDone.setEnabled(false);
                    } else {
                        ConsignmentSelectAdapter.ivDone.setEnabled(true);
                    }

                    if (ConsignmentSelectAdapter.value.equalsIgnoreCase("ReceiverName")) {
                        ConsignmentSelectAdapter.value = "BothValueEntered";
                    } else if (ConsignmentSelectAdapter.value.equalsIgnoreCase("")) {
                        ConsignmentSelectAdapter.value = "Signed";
                    } else {
                        ConsignmentSelectAdapter.value = "Signed";
                    }

                } else {
                    basicUtils.showCustomAlert("Cann't Retrieve Image!");
                }
            }
        }else if (requestCode == ConsignmentSelectAdapter.CAMERA_REQUEST_CODE) {
            // The same steps as the DeliveryAdapter camera branch; passing false makes
            // CompressBitmap delete ConsignmentSelectAdapter's file and update its view.
            if (resultCode == RESULT_OK) {
                try {
                    ConsignmentSelectAdapter.ivSign.setVisibility(View.VISIBLE);
                    Bitmap myBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(),
                        Uri.fromFile(ConsignmentSelectAdapter.filePath));
                    new CompressBitmap(myBitmap,30,false).execute();
                    ConsignmentSelectAdapter.isSignFromStorage = true;
                    ConsignmentSelectAdapter.ivClear.setEnabled(true);
                    ConsignmentSelectAdapter.signaturePad.setEnabled(false);

                    ConsignmentSelectAdapter.isSigned = true;

                    if (ConsignmentSelectAdapter.actvName.getText().toString().trim().length() == 0) {
                        ConsignmentSelectAdapter.ivDone.setEnabled(false);
                    } else {
                        ConsignmentSelectAdapter.ivDone.setEnabled(true);
                    }

                    if (ConsignmentSelectAdapter.value.equalsIgnoreCase("ReceiverName")) {
                        ConsignmentSelectAdapter.value = "BothValueEntered";
                    } else if (ConsignmentSelectAdapter.value.equalsIgnoreCase("")) {
                        ConsignmentSelectAdapter.value = "Signed";
                    } else {
                        ConsignmentSelectAdapter.value = "Signed";
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The camera has written into profileFile, set by getProfilePicUri. Source and
                // destination are the same file, so the 1:1 crop overwrites the photo. context
                // holds this activity, so the cast is valid.
                Uri uri = Uri.fromFile(profileFile);
                File file = new File(""+profileFile.getAbsolutePath());
                Log.i(TAG, "Path = "+profileFile.getAbsolutePath().toString());
                UCrop.of(uri, Uri.fromFile(file))
                        .withOptions(getCropOptions())
                        .withAspectRatio(1, 1)
                        .start((AppCompatActivity) context);
            }
        } else if (requestCode == GALLERY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The picked image is first copied into a new profile file by storePicToStorage,
                // and then cropped from its original URI into that file.
                Uri selectedImage = data.getData();
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                storePicToStorage(bitmap);
                File file = new File(""+profileFile.getAbsolutePath());
                Log.i(TAG, "Path = "+profileFile.getAbsolutePath().toString());
                UCrop.of(selectedImage, Uri.fromFile(file))
                        .withOptions(getCropOptions())
                        .withAspectRatio(1, 1)
                        .start((AppCompatActivity) context);
            }
        }
        /** for crop **/
        else if (requestCode == UCrop.REQUEST_CROP && resultCode != UCrop.RESULT_ERROR) {
            if (data != null) {
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    db.deleteProfilePic();
                    if (db.insertProfilePic(resultUri)) {
                        ivProfilePic.setBackgroundColor(getResources().getColor(R.color.black));

                        basicUtils.showCustomAlert("Profile Picture successfully set!");
                    } else {
                        basicUtils.showCustomAlert("Error setting Profile Picture!");
                    }
                    civProfilePic.setImageURI(resultUri);
                    ivProfilePic.setImageURI(resultUri);
                    ivDelete.setVisibility(View.VISIBLE);
                }
                else {
                    // With no output URI, the header image falls back to the default.
                    civProfilePic.setImageResource(R.mipmap.delivery_boy);
                    Toast.makeText(context, "Cannot retrieve image!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            // UCrop's error message is shown if it has one; otherwise a generic message is shown.
            final Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                Toast.makeText(context, cropError.getMessage(), Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(context, "Unexpected Error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Crop settings: PNG at full quality, a fixed aspect ratio set by the caller (1:1 here),
     * bottom controls shown, and the app's bar colors.
     */
    public UCrop.Options getCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(100);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(false);
        options.setStatusBarColor(context.getResources().getColor(R.color.colorBlack));
        options.setToolbarColor(context.getResources().getColor(R.color.siteBlue));
        options.setToolbarWidgetColor(context.getResources().getColor(R.color.colorWhite));
        options.setToolbarTitle("Crop Image");
        return  options;
    }

    /**
     * Select Date
     */
    private void selectDate() {
        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, lCal1.get(Calendar.YEAR), lCal1.get(Calendar.MONTH),
                lCal1.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");

        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                fDateSelect.setEnabled(true);
            }
        });
    }

    /**
     * Formats start and end day-first with slashes for the request, shows them with short month
     * names on the label, and fetches again with a progress dialog. Called at startup and after
     * each accepted range.
     */
    private void updateDateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        selectedDate = sdf.format(lCal1.getTime());
        endDate = sdf.format(lCal1End.getTime());

        sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        tvDate.setText(sdf.format(lCal1.getTime()) + "  -  " + sdf.format(lCal1End.getTime()));

        volleyGetDeliveryData(selectedDate, endDate, true);
    }

    @Override
    public void onDateSet(com.borax12.materialdaterangepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        Calendar prevStart = (Calendar) lCal1.clone();
        Calendar prevEnd = (Calendar) lCal1End.clone();
        String prevSelectedDate = selectedDate, prevEndDate = endDate;
        lCal1.set(Calendar.YEAR, year);
        lCal1.set(Calendar.MONTH, monthOfYear);
        lCal1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        lCal1End.set(Calendar.YEAR, yearEnd);
        lCal1End.set(Calendar.MONTH, monthOfYearEnd);
        lCal1End.set(Calendar.DAY_OF_MONTH, dayOfMonthEnd);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        // lCurrent was set when the screen was created, so the limit is that moment, not the
        // moment of the pick.
        currentDate = sdf.format(lCurrent.getTime());
        selectedDate = sdf.format(lCal1.getTime());
        endDate = sdf.format(lCal1End.getTime());
        if (currentDate.compareTo(selectedDate) >= 0 && (currentDate.compareTo(endDate) >= 0)) {
            // An earlier start and an equal start are both accepted; equal dates give a one-day
            // range.
            if (selectedDate.compareTo(endDate) < 0) {
                updateDateLabel();
            } else if (selectedDate.compareTo(endDate) == 0) {
                updateDateLabel();
            } else {
                // Restores the previous range so a rejected pick changes nothing.
                lCal1 = prevStart;
                lCal1End = prevEnd;
                selectedDate = prevSelectedDate;
                endDate = prevEndDate;
                AlertDialog.Builder endLimitErrorDialog = new AlertDialog.Builder(this);
                endLimitErrorDialog.setTitle("Alert!");
                endLimitErrorDialog.setMessage("Start date can't be greater than end date!");
                endLimitErrorDialog.setIcon(R.drawable.calender_error);
                endLimitErrorDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectDate();
                        dialog.dismiss();
                    }
                });
                endLimitErrorDialog.show();
                return;
            }

        } else {
            lCal1 = prevStart;
            lCal1End = prevEnd;
            selectedDate = prevSelectedDate;
            endDate = prevEndDate;
            AlertDialog.Builder endLimitErrorDialog = new AlertDialog.Builder(this);
            endLimitErrorDialog.setTitle("Alert!");
            endLimitErrorDialog.setMessage("Start date or End date can't be greater than Current date!");
            endLimitErrorDialog.setIcon(R.drawable.calender_error);
            endLimitErrorDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectDate();
                    dialog.dismiss();
                }
            });
            endLimitErrorDialog.show();
            return;
        }
    }

    @Override
    public void onBackPressed() {
        if (cvSelectLayout.getVisibility()==View.VISIBLE) {
            cvSelectLayout.setVisibility(View.GONE);
            llTabs.animate().translationY(0);
            llTabs.setVisibility(View.VISIBLE);
            llHeaderLayout.setVisibility(View.VISIBLE);
            rvDelivery.setVisibility(View.VISIBLE);
            lvDelivery.setVisibility(View.GONE);
            search.setText("");
            cbSelectAll.setChecked(false);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.light_grey));
            }
        } else {
            if (doublePressExit) {
                basicUtils.toast.cancel();
                super.onBackPressed();
            } else {
                basicUtils.showCustomAlert("Press back again to exit");
                doublePressExit = true;
                final Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        doublePressExit = false;
                    }
                };
                // Resets the flag after 2000 ms, after which a new first press is needed.
                handler.postDelayed(r, 2000);
            }
        }
    }

    /**
     * In the background, re-encodes the camera photo as JPEG at the given quality (30 from both
     * callers) and decodes it back, which reduces detail. It then deletes the camera file of the
     * adapter picked by isDeliveryAdapter. A non-cancelable progress dialog covers the work. The
     * result is stamped and shown in that adapter's ivSign; any exception shows a retry alert
     * instead.
     */
    private class CompressBitmap extends AsyncTask<Void,Void,Void>{
        Bitmap originalBitmap,compressedBitmap;
        int quality;
        ProgressDialog pd;
        boolean status=true,isDeliveryAdapter;
        public CompressBitmap(Bitmap originalBitmap,int quality,boolean isDeliveryAdapter){
            this.originalBitmap=originalBitmap;
            this.quality=quality;
            this.isDeliveryAdapter=isDeliveryAdapter;
            this.pd = new ProgressDialog(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("Preparing Image...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
            // Compressing into memory and decoding again gives a bitmap carrying the JPEG loss
            // without writing a file.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            originalBitmap.compress(Bitmap.CompressFormat.JPEG,quality,baos);
            byte[] comPictureByte=baos.toByteArray();
             compressedBitmap = BitmapFactory.decodeByteArray(comPictureByte, 0, comPictureByte.length);
                try {
                    // A null file throws NullPointerException here, and the catch then deletes
                    // ConsignmentSelectAdapter's file instead.
                    File file = isDeliveryAdapter ? DeliveryAdapter.filePath : ConsignmentSelectAdapter.filePath;
                    if(file.exists())
                        file.delete();
                }catch (NullPointerException e){
                    e.printStackTrace();
                    if(ConsignmentSelectAdapter.filePath.exists())
                        ConsignmentSelectAdapter.filePath.delete();
                }
            }catch (Exception e){
                e.printStackTrace();
                Log.e(TAG, "CompressBitmap doInBackground : Exception = "+e.toString());
                status=false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is closed before the result is handled, whether or not the work
            // succeeded.
            if(pd.isShowing())
                pd.dismiss();
            if(status){
                // The stamp uses the light background, so the strip is added below the photo
                // instead of covering it.
                if(isDeliveryAdapter)
                    DeliveryAdapter.ivSign.setImageBitmap(stampAppliedBitmap(compressedBitmap,false));
                else
                    ConsignmentSelectAdapter.ivSign.setImageBitmap(stampAppliedBitmap(compressedBitmap,false));
            }else {
                basicUtils.showCustomAlert("Something went wrong! please try again.");
            }
        }
    }
}
