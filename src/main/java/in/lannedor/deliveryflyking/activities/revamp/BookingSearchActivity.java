/*
 * Lets the user enter comma-separated consignment numbers, sends them in one POST request to the
 * booking-search endpoint and lists the bookings that come back. A second text field then filters
 * those results locally. The consignment field's watcher turns each finished number into a chip
 * when a comma is typed, but the text itself still holds the commas that the search button splits
 * on. The server's reply replaces arrayList, and filterText rebuilds a filtered copy and a new
 * adapter from it on every filter keystroke. disableHint is set only after a non-empty result, and
 * closing or going back then clears the booking-details hint flag.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.chip.ChipDrawable;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.ActivityBookingSearchBinding;
import in.lannedor.deliveryflyking.adapters.BookingDetailsAdapter;
import in.lannedor.deliveryflyking.items.BookingDetailsItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.HintDatabase;
import in.lannedor.deliveryflyking.utils.PostStringRequest;
import in.lannedor.deliveryflyking.utils.VerticalImageSpan;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingSearchActivity extends AppCompatActivity {
    private static final String TAG = "BookingSearchActivity";
    Context context;
    /**
     * Set to true once the filter field is tapped. filterText shows the no-data panel for an empty
     * match only after that.
     */
    boolean isSearched = false;
    ActivityBookingSearchBinding binding;
    BasicUtils basicUtils;
    LinearLayoutManager manager;
    BookingDetailsAdapter adapter;
    ArrayList<BookingDetailsItem> arrayList;
    /**
     * Set only when a search returns at least one booking. Both exit paths check it before
     * clearing the booking-details hint.
     */
    boolean disableHint = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, so it comes ahead of inflating
        // the binding.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setSystemUiVisibility(8192);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        binding = ActivityBookingSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    private void init() {
        context = this;
        basicUtils = new BasicUtils(context);
        arrayList = new ArrayList<>();
        manager = new LinearLayoutManager(context);
        // The first adapter wraps this same list. Later searches and filters replace both the list
        // and the adapter instead of changing them in place.
        adapter = new BookingDetailsAdapter(arrayList, context);
        binding.rvBooking.setLayoutManager(manager);
        binding.rvBooking.setAdapter(adapter);

        setUpBehaviours();
    }

    private void setUpBehaviours() {
        // The screen opens with focus and a forced keyboard on the consignment field, so typing
        // can start at once.
        binding.etConsignment.requestFocus();
        basicUtils.showKeyboardForced();

        binding.etConsignment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                Log.i(TAG, "afterTextChanged: Length =" + editable.length());
                // When the text is empty, charAt(length - 1) throws an index exception. The catch
                // below absorbs it, and the clear-icon update after it still runs.
                try {
                    // A typed comma turns the preceding consignment number into a chip
                    if (String.valueOf(editable.toString().charAt(editable.toString().length() - 1)).equals(",")) {
                        // A lone comma is wiped. That setText fires this watcher again with empty
                        // text, which throws, is caught and hides the clear icon. The outer call
                        // then returns early.
                        if (editable.toString().length() == 1) {
                            binding.etConsignment.setText("");
                            return;
                        } else {
                            StringBuffer sb = new StringBuffer();
                            // Walks backward from the character before the trailing comma to the
                            // previous comma or the start, collecting characters in reverse. For
                            // "A12,B34," it starts at index 6, gathers '4', '3', 'B', stops at the
                            // comma at index 3, and the reverse below gives "B34".
                            int getLen = editable.toString().length() - 2;
                            for (int i = getLen; i >= 0; i--) {
                                if (String.valueOf(editable.toString().charAt(i)).equals(",")) {
                                    break;
                                }
                                sb.append(editable.toString().charAt(i));
                            }
                            String test = sb.toString();
                            String lastNo = new StringBuilder(test).reverse().toString();

                            ChipDrawable chipDrawable = ChipDrawable.createFromResource(context, R.xml.chip);
                            chipDrawable.setText(lastNo);
                            // The chip's height is cut by 20 pixels from its intrinsic size.
                            chipDrawable.setBounds(0, 0, chipDrawable.getIntrinsicWidth(), chipDrawable.getIntrinsicHeight() - 20);
                            chipDrawable.setChipBackgroundColor(ColorStateList.valueOf(getResources().getColor(R.color.chip_color)));
                            chipDrawable.setChipStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.chip_border_color)));
                            chipDrawable.setChipStrokeWidth(4f);
                            ImageSpan span = new VerticalImageSpan(chipDrawable);
                            // The span covers the number plus its comma, e.g. indices 4 to 8 of
                            // "A12,B34," for "B34". This changes only how the text looks; the
                            // underlying text is unchanged.
                            editable.setSpan(span, editable.length() - (lastNo.length() + 1), editable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            Log.i(TAG, "Changeds: Con =" + lastNo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "afterTextChanged: Exception =" + e.toString());
                }

                if (editable.toString().length() > 0) {
                    binding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClear.setVisibility(View.GONE);
                }
            }
        });

        binding.etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSearched = true;
            }
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    binding.ivClearSearch.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClearSearch.setVisibility(View.GONE);
                }

                // Runs on every change, including the clearing done after each new search result.
                filterText(editable.toString());
            }
        });

        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.etConsignment.getText().toString().trim().length() == 0) {
                    basicUtils.showCustomAlert("Please enter a consignment number!");
                } else {
                    basicUtils.hideKeyboard();
                    // split drops trailing empty strings, so "A12,B34," gives ["A12", "B34"]. A
                    // leading or doubled comma leaves an empty entry, and entries are not trimmed
                    // one by one.
                    if (binding.etConsignment.getText().toString().trim().contains(",")) {
                        String[] data = binding.etConsignment.getText().toString().trim().split(",");
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < data.length; i++) {
                            list.add(data[i]);
                        }

                        Log.i(TAG, "onClick: List = " + list.toString());
                        // The button is passed in so the request can disable it until a reply or
                        // error arrives.
                        volleyGetBookingDetails(list, binding.tvSearch);
                    } else {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(binding.etConsignment.getText().toString().trim());
                        Log.i(TAG, "onClick: List = " + list.toString());
                        volleyGetBookingDetails(list, binding.tvSearch);
                    }

                    Log.i(TAG, "onClick: Changeds Text = " + binding.etConsignment.getText().toString());
                }
            }
        });

        binding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.etConsignment.setText("");
            }
        });

        binding.ivClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.etSearch.setText("");
            }
        });

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (disableHint) {
                    HintDatabase.setBookingDetailsHint(false, context);
                }
                finish();
            }
        });

    }

    /**
     * Matches the lower-cased, trimmed query as a substring of nine lower-cased booking fields. A
     * blank query keeps every fetched item. Each call builds a new list and adapter from arrayList
     * and sets the count to the number shown. If nothing matches, the no-data panel appears only
     * when isSearched is true; otherwise its visibility is left as it was.
     */
    private void filterText(String enteredText) {
        Log.i(TAG, "filterText: HIt " + enteredText);
        String query = enteredText.toLowerCase().trim();
        ArrayList<BookingDetailsItem> list = new ArrayList<>();
        if (query.length() > 0) {
            for (BookingDetailsItem item : arrayList) {
                if (item.getConsignmentNo().toLowerCase().contains(query) ||
                        item.getBookingType().toLowerCase().contains(query) ||
                        item.getCustomerName().toLowerCase().contains(query) ||
                        item.getBookingBranch().toLowerCase().contains(query) ||
                        item.getBookingDate().toLowerCase().contains(query) ||
                        item.getBookingAmount().toLowerCase().contains(query) ||
                        item.getBookingWeight().toLowerCase().contains(query) ||
                        item.getBookingDestination().toLowerCase().contains(query) ||
                        item.getRemarks().toLowerCase().contains(query)
                ) {
                    list.add(item);
                }
            }
        } else {
            list.addAll(arrayList);
        }

        adapter = new BookingDetailsAdapter(list, context);
        binding.tvCount.setText(String.valueOf(list.size()));
        binding.rvBooking.setAdapter(adapter);

        if (list.size() > 0) {
            binding.llNoData.setVisibility(View.GONE);
        } else {
            if (isSearched) {
                binding.llNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows a progress dialog and disables the button, then builds the JSON body from the number
     * list with ApiProcessing.BookingSearch. It records URL, body, response, size and any error on
     * an API_Details object, and posts through the application's request queue. Both the success
     * and error callbacks undo the progress dialog and the disabled button.
     */
    private void volleyGetBookingDetails(ArrayList<String> list, TextView tvSearch) {
        basicUtils.showSmallProgressDialog(true);
        tvSearch.setEnabled(false);
        String url = ApiProcessing.BookingSearch.API_URL;
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetBookingDetails");
        details.setAPI_URL(url);
        Log.i(TAG, "volleyGetBookingDetails: URL = " + url);

        JSONObject object = ApiProcessing.BookingSearch.constructJSONObject(list);

        details.setObject(object);
        Log.i(TAG, "volleyGetBookingDetails: OBJECT = " + object.toString());
        PostStringRequest jsonObjectRequest = new PostStringRequest(Request.Method.POST,
                url, object,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        basicUtils.showSmallProgressDialog(false);
                        tvSearch.setEnabled(true);
                        details.setResponse(response);
                        Log.i(TAG, "volleyGetBookingDetails: Response = " + response.toString());
                        // The list is cleared before parsing. If the reply isn't a JSON array, the
                        // catch shows an empty list with a count of 0.
                        arrayList.clear();
                        try {
                            JSONArray array = new JSONArray(response);
                            // An empty array shows the no-data panel, hides the filter area and
                            // alerts the user, but still falls through to parse and bind an empty
                            // list.
                            if (array.length() == 0) {
                                binding.llNoData.setVisibility(View.VISIBLE);
                                binding.llSearch.setVisibility(View.GONE);
                                basicUtils.showCustomAlert("No data Found!");
                            }else{
                                binding.llNoData.setVisibility(View.GONE);
                                binding.llSearch.setVisibility(View.VISIBLE);
                                disableHint = true;
                            }
                            // arrayList is reassigned to the parsed list, and later filterText
                            // calls read from it.
                            arrayList = ApiProcessing.BookingSearch.parseResponse(array, context);
                            // Clears any leftover filter so the new results are listed unfiltered.
                            binding.etSearch.setText("");
                            details.setResponseLength(arrayList.size());
                            binding.tvCount.setText(String.valueOf(arrayList.size()));
                            adapter = new BookingDetailsAdapter(arrayList, context);
                            binding.rvBooking.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                            binding.tvCount.setText(String.valueOf(arrayList.size()));
                            adapter = new BookingDetailsAdapter(arrayList, context);
                            binding.rvBooking.setAdapter(adapter);
                            basicUtils.showCustomAlert("Something went wrong!");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error is reported to the user as a time-out, and the error text is
                // recorded on the request details.
                basicUtils.showSmallProgressDialog(false);
                tvSearch.setEnabled(true);
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetBookingDetails: Error = " + error.toString());
                details.setErrorResponse(error.toString());
            }
        });

        // The retry policy is set before the request is queued under the "GetBookingDetails" tag.
        SApplication.getInstance().setRetryPolicy(jsonObjectRequest);
        SApplication.getInstance().addToRequestQueue(jsonObjectRequest, "GetBookingDetails");
    }

    @Override
    public void onBackPressed() {
        // Same hint reset as the close button, so both ways out behave alike.
        if (disableHint) {
            HintDatabase.setBookingDetailsHint(false, context);
        }
        super.onBackPressed();
    }
}
