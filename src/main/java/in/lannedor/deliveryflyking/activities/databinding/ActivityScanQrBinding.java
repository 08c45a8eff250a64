/*
 * Holds the scan-QR layout's views, four cards, an edit text and an image view, as final fields
 * over a RelativeLayout root. The inflate overloads create the layout and call bind, which finds
 * each view by id in field order and then builds the object through the private constructor. rl is
 * not looked up but taken from the root itself. If any id is missing, bind throws a
 * NullPointerException naming the first one, so callers never see null fields.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ActivityScanQrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cClear;

  @NonNull
  public final CardView cEdit;

  @NonNull
  public final CardView cScan;

  @NonNull
  public final CardView cvTorch;

  @NonNull
  public final EditText etCon;

  @NonNull
  public final ImageView ivTorch;

  @NonNull
  public final RelativeLayout rl;

  private ActivityScanQrBinding(@NonNull RelativeLayout rootView, @NonNull CardView cClear,
      @NonNull CardView cEdit, @NonNull CardView cScan, @NonNull CardView cvTorch,
      @NonNull EditText etCon, @NonNull ImageView ivTorch, @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.cClear = cClear;
    this.cEdit = cEdit;
    this.cScan = cScan;
    this.cvTorch = cvTorch;
    this.etCon = etCon;
    this.ivTorch = ivTorch;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller must add the root or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout parameters; attaching is done separately below
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks here with id left on that view, e.g. if cClear and cEdit are found
    // but cScan is not, the message names cScan.
    missingId: {
      id = R.id.cClear;
      CardView cClear = rootView.findViewById(id);
      if (cClear == null) {
        break missingId;
      }

      id = R.id.cEdit;
      CardView cEdit = rootView.findViewById(id);
      if (cEdit == null) {
        break missingId;
      }

      id = R.id.cScan;
      CardView cScan = rootView.findViewById(id);
      if (cScan == null) {
        break missingId;
      }

      id = R.id.cvTorch;
      CardView cvTorch = rootView.findViewById(id);
      if (cvTorch == null) {
        break missingId;
      }

      id = R.id.etCon;
      EditText etCon = rootView.findViewById(id);
      if (etCon == null) {
        break missingId;
      }

      id = R.id.ivTorch;
      ImageView ivTorch = rootView.findViewById(id);
      if (ivTorch == null) {
        break missingId;
      }

      // rl is the root itself, so it skips the missing-view check and is the same object getRoot
      // returns; the cast requires a RelativeLayout root.
      RelativeLayout rl = (RelativeLayout) rootView;

      return new ActivityScanQrBinding((RelativeLayout) rootView, cClear, cEdit, cScan, cvTorch,
          etCon, ivTorch, rl);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
