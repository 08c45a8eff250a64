/*
 * Application subclass that keeps a static handle to itself and a lazily built Volley request
 * queue shared by every screen. It also provides helpers that set a timeout-only retry policy, and
 * holds three in-memory lists that screens read and replace through getters and setters.
 * getInstance returns null until onCreate has run, which Android does before creating any
 * activity.
 */
package in.lannedor.deliveryflyking.activities;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.firebase.FirebaseApp;

import in.lannedor.deliveryflyking.items.ConItem;
import in.lannedor.deliveryflyking.items.ConsignmentManifestItem;
import in.lannedor.deliveryflyking.items.UnDeliveredReasonItem;

import java.util.ArrayList;

public class SApplication extends Application {

    public static final String TAG = "SApplication";
    /**
     * Static so screens can reach the queue and the shared lists without a Context.
     */
    private static SApplication mInstance;
    private RequestQueue mRequestQueue;
    /**
     * The getters return these lists by reference, so any change a caller makes is seen by every
     * later caller.
     */
    private ArrayList<ConItem> ConsignmentLists = new ArrayList<>();
    private ArrayList<ConsignmentManifestItem> ConsignmentListManifest = new ArrayList<>();
    private ArrayList<UnDeliveredReasonItem> UndeliverResons = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // The splash screen asks FirebaseMessaging and FirebaseInstanceId for the default app.
        FirebaseApp.initializeApp(this);
    }

    public static synchronized SApplication getInstance() {
        return mInstance;
    }

    /**
     * Built on first use with the application context, so the queue is not tied to any one
     * activity.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Spaces in a query are sent as %20, as the phone's HTTP stack does.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(url -> url.replace(" ", "%20")));
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, the same tag the one-argument overload uses, so
        // cancelPendingRequests(TAG) covers both.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        addToRequestQueue(req, TAG);
    }

    public void cancelPendingRequests(Object tag) {
        // If nothing was ever queued, the queue was never built and there is nothing to cancel.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    // 7.5 s timeout, no retries: the policy most screens set by hand.
    public void setRetryPolicy(Request<?> req) {
        req.setRetryPolicy(new DefaultRetryPolicy(7500, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    // Callers pass the timeout in seconds (5, 10, 30, 240).
    public void setCustomRetryPolicy(Request<?> req, int timeOutSeconds) {
        // Seconds become milliseconds, e.g. 240 gives 240000; a retry count of 0 means the request
        // is tried once.
        req.setRetryPolicy(new DefaultRetryPolicy(timeOutSeconds * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public ArrayList<ConItem> getConsignmentLists() {
        return ConsignmentLists;
    }

    public void setConsignmentLists(ArrayList<ConItem> consignmentLists) {
        ConsignmentLists = consignmentLists;
    }

    public ArrayList<ConsignmentManifestItem> getConsignmentListManifest() {
        return ConsignmentListManifest;
    }

    public void setConsignmentListManifest(ArrayList<ConsignmentManifestItem> consignmentListManifest) {
        ConsignmentListManifest = consignmentListManifest;
    }

    public ArrayList<UnDeliveredReasonItem> getUndeliverResons() {
        return UndeliverResons;
    }

    public void setUndeliverResons(ArrayList<UnDeliveredReasonItem> undeliverResons) {
        UndeliverResons = undeliverResons;
    }
}
