/*
 * Callers fill in the text of one network call through setters, and show() then builds a slide-in
 * dialog from those fields. Each text section is hidden when BasicUtils.isStringNull finds its
 * value blank. The object and response sections can be expanded to fill the dialog, which swaps
 * out the main panel until Close is tapped. Two copy buttons put either the expanded text or the
 * whole toString summary on the clipboard through BasicUtils.copyToClipBoard. Call the setters
 * before show(), because the section texts are read only once, when the dialog is built.
 */
package in.lannedor.deliveryflyking.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.databinding.DialogApiDetailsBinding;

import org.json.JSONArray;
import org.json.JSONObject;

// The record of one API call (name, URL, header, body, reply, error, exception, length); show() opens it in a dialog.
public class API_Details {
    private final Context context;
    /**
     * Every text starts as "". An unset section is therefore hidden in show(), and toString prints
     * an empty value rather than null.
     */
    private String API_Name = "", API_URL = "", header = "", object = "", response = "", errorResponse = "", exception = "";
    /**
     * Shown as given. It is not derived from the response text, and it stays 0 unless set.
     */
    private int responseLength;

    public API_Details(Context context) {
        this.context = context;
    }

    public void setAPI_Name(String API_Name) {
        this.API_Name = API_Name;
    }

    public void setAPI_URL(String API_URL) {
        this.API_URL = API_URL;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setObject(JSONObject object) {
        // String.valueOf on a null JSONObject gives "null". isStringNull treats that as blank, so
        // the object section is hidden.
        this.object = String.valueOf(object);
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setResponse(JSONArray response) {
        // The same rule applies here: a null array becomes "null", and the response section is
        // hidden.
        this.response = String.valueOf(response);
    }

    public void setErrorResponse(String errorResponse) {
        this.errorResponse = errorResponse;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setResponseLength(int responseLength) {
        this.responseLength = responseLength;
    }

    public void show() {
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        final DialogApiDetailsBinding b = DialogApiDetailsBinding.inflate(LayoutInflater.from(context));
        final BasicUtils basicUtils = new BasicUtils(context);
        // Makes the width 26/27 of the screen (for example 1080 px × 26 / 27 = 1040 px) and lets
        // the height wrap its content.
        basicUtils.setDialogAttributes(dialog, true, true, b.getRoot(), 26, 27);
        b.tvApiName.setText(API_Name);
        b.tvApi.setText(API_URL);
        setSection(b.llHeader, b.tvHeader, header);
        setSection(b.llObject, b.tvObject, object);
        setSection(b.llResponse, b.tvResponse, response);
        setSection(b.llErrorResponse, b.tvErrorResponse, errorResponse);
        setSection(b.llException, b.tvException, exception);
        b.tvLength.setText(String.valueOf(responseLength));
        // The expanded panel starts hidden, so the dialog always opens on the main panel.
        b.llExpanded.setVisibility(View.GONE);
        // The lambda reads the object field when tapped, not when the dialog was built. A later
        // setObject therefore changes what expands, but not the section text already shown.
        b.ivfsObject.setOnClickListener(v -> expand(b, "Object", object));
        b.ivfsResponse.setOnClickListener(v -> expand(b, "Response", response));
        b.tvClose.setOnClickListener(v -> {
            b.llExpanded.setVisibility(View.GONE);
            b.llMain.setVisibility(View.VISIBLE);
        });
        b.tvExpandedCopy.setOnClickListener(v -> basicUtils.copyToClipBoard(b.tvValue.getText().toString()));
        // Inside a lambda, this refers to API_Details, so toString() here copies the full call
        // summary, not a view's text.
        b.tvCopy.setOnClickListener(v -> basicUtils.copyToClipBoard(toString()));
        // The two round buttons jump the scroll view straight to its top or bottom.
        b.civUp.setOnClickListener(v -> b.scrollView.fullScroll(View.FOCUS_UP));
        b.civDown.setOnClickListener(v -> b.scrollView.fullScroll(View.FOCUS_DOWN));
        b.tvOk.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void setSection(LinearLayout layout, TextView textView, String value) {
        // Null, whitespace or the word "null" in any case hides the whole section. The text is
        // still set either way.
        layout.setVisibility(BasicUtils.isStringNull(value) ? View.GONE : View.VISIBLE);
        textView.setText(value);
    }

    private void expand(DialogApiDetailsBinding b, String title, String value) {
        b.tvExpandedTitle.setText(title);
        b.tvValue.setText(value);
        // Hiding the main panel while showing the expanded one lets a single dialog switch views.
        // tvClose reverses the swap.
        b.llMain.setVisibility(View.GONE);
        b.llExpanded.setVisibility(View.VISIBLE);
    }

    @Override
    public String toString() {
        // Fields appear in a fixed order, with the response length right after the response.
        return "API Name : " + API_Name + "\nURL : " + API_URL + "\nHeader : " + header + "\nObject : " + object
                + "\nResponse : " + response + "\nResponse Length : " + responseLength
                + "\nError Response : " + errorResponse + "\nException : " + exception;
    }
}
