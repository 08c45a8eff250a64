/*
 * Gives typed access to the two LinearLayout rows inside the dialog_credentials_icon_info card.
 * inflate builds the view tree and passes its root to bind. bind looks up both rows by ID and
 * creates the binding only if both exist; otherwise it throws with the resource name of the first
 * ID it could not find.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogCredentialsIconInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llBagCreadentials1;

  @NonNull
  public final LinearLayout llBagCreadentials2;

  private DialogCredentialsIconInfoBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llBagCreadentials1, @NonNull LinearLayout llBagCreadentials2) {
    this.rootView = rootView;
    this.llBagCreadentials1 = llBagCreadentials1;
    this.llBagCreadentials2 = llBagCreadentials2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCredentialsIconInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCredentialsIconInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attaching happens separately below, and only
    // when requested.
    View root = inflater.inflate(R.layout.dialog_credentials_icon_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCredentialsIconInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The lookup order decides which ID is reported: if both rows are missing, only
    // llBagCreadentials1 appears in the message.
    missingId: {
      id = R.id.llBagCreadentials1;
      LinearLayout llBagCreadentials1 = rootView.findViewById(id);
      if (llBagCreadentials1 == null) {
        break missingId;
      }

      id = R.id.llBagCreadentials2;
      LinearLayout llBagCreadentials2 = rootView.findViewById(id);
      if (llBagCreadentials2 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a CardView.
      return new DialogCredentialsIconInfoBinding((CardView) rootView, llBagCreadentials1,
          llBagCreadentials2);
    }
    // Reached only through a break, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
