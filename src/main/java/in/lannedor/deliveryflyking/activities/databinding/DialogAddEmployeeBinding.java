/*
 * Binds the add-employee dialog layout, whose root is a LinearLayout, exposing fifteen child
 * views. These are a close image, a done card, four edit texts, a nested LinearLayout and eight
 * text views. The inflate overloads build the tree and pass its root to bind. bind looks up each
 * child by ID and throws naming the first missing one. Otherwise it returns an instance whose
 * final fields never change.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogAddEmployeeBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout. The field ll is a separate view looked
   * up by ID inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addEmployee;

  @NonNull
  public final CardView cDone;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPincode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout ll;

  /**
   * Bound from the layout ID save_Update, not saveUpdate. Renaming that ID in the layout requires
   * changing the lookup in bind too.
   */
  @NonNull
  public final TextView saveUpdate;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAddressStar;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameStar;

  @NonNull
  public final TextView tvPass;

  /**
   * Called only by bind once every view is found. Eight TextView parameters sit side by side, so
   * the order must track the call in bind or fields silently swap.
   */
  private DialogAddEmployeeBinding(@NonNull LinearLayout rootView, @NonNull TextView addEmployee,
      @NonNull CardView cDone, @NonNull EditText etAddress, @NonNull EditText etName,
      @NonNull EditText etPassword, @NonNull EditText etPincode, @NonNull ImageView ivClose,
      @NonNull LinearLayout ll, @NonNull TextView saveUpdate, @NonNull TextView tvAdd,
      @NonNull TextView tvAddressStar, @NonNull TextView tvMobile, @NonNull TextView tvName,
      @NonNull TextView tvNameStar, @NonNull TextView tvPass) {
    this.rootView = rootView;
    this.addEmployee = addEmployee;
    this.cDone = cDone;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etPincode = etPincode;
    this.ivClose = ivClose;
    this.ll = ll;
    this.saveUpdate = saveUpdate;
    this.tvAdd = tvAdd;
    this.tvAddressStar = tvAddressStar;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvNameStar = tvNameStar;
    this.tvPass = tvPass;
  }

  /**
   * Unlike the CardView-rooted dialogs, this layout's root is returned as a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the root joins no container until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, and a parent, if present, still provides
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_add_employee, parent, false);
    // attachToParent true needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddEmployeeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the exception below.
    int id;
    // Any null lookup breaks to the throw below with id holding that view's ID. Full success
    // returns inside the block.
    missingId: {
      id = R.id.addEmployee;
      TextView addEmployee = rootView.findViewById(id);
      if (addEmployee == null) {
        break missingId;
      }

      id = R.id.cDone;
      CardView cDone = rootView.findViewById(id);
      if (cDone == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPincode;
      EditText etPincode = rootView.findViewById(id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      // The only lookup whose ID name differs from its field name.
      id = R.id.save_Update;
      TextView saveUpdate = rootView.findViewById(id);
      if (saveUpdate == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvAddressStar;
      TextView tvAddressStar = rootView.findViewById(id);
      if (tvAddressStar == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameStar;
      TextView tvNameStar = rootView.findViewById(id);
      if (tvNameStar == null) {
        break missingId;
      }

      id = R.id.tvPass;
      TextView tvPass = rootView.findViewById(id);
      if (tvPass == null) {
        break missingId;
      }

      // Fails with ClassCastException if the view passed to bind is not a LinearLayout, even when
      // all fifteen children exist.
      return new DialogAddEmployeeBinding((LinearLayout) rootView, addEmployee, cDone, etAddress,
          etName, etPassword, etPincode, ivClose, ll, saveUpdate, tvAdd, tvAddressStar, tvMobile,
          tvName, tvNameStar, tvPass);
    }
    // Resolves the failing ID to its resource name, for example the entry for save_Update when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
