/*
 * Holds typed references to forty views of the dialog_month_picker layout, so callers reach them
 * as fields instead of repeating lookups. A caller gets an instance from an inflate method, which
 * creates the hierarchy from R.layout.dialog_month_picker and hands its root to bind, or calls
 * bind on a view it already has. bind finds each view by id and throws a NullPointerException
 * naming the first absent one. When every view is found, it passes them all to the private
 * constructor, which stores them in final fields that never change afterwards.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogMonthPickerBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot; its CardView type comes from the cast in
   * bind, so the view handed to bind must itself be a CardView, not merely contain one.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Most views come in pairs: a name without a suffix and the same name ending in 2, each found
   * through its own id. bind checks the two sets independently, so a layout that drops either
   * member of a pair fails to bind.
   */
  @NonNull
  public final ImageView ivNextYear;

  @NonNull
  public final ImageView ivNextYear2;

  @NonNull
  public final ImageView ivPreviousYear;

  @NonNull
  public final ImageView ivPreviousYear2;

  @NonNull
  public final LinearLayout llFrom;

  @NonNull
  public final LinearLayout llFrom2;

  @NonNull
  public final LinearLayout llFromCalendar;

  @NonNull
  public final LinearLayout llToCalendar;

  @NonNull
  public final TextView tvApr;

  @NonNull
  public final TextView tvApr2;

  @NonNull
  public final TextView tvAug;

  @NonNull
  public final TextView tvAug2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvDec2;

  @NonNull
  public final TextView tvFeb;

  @NonNull
  public final TextView tvFeb2;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvJan;

  @NonNull
  public final TextView tvJan2;

  @NonNull
  public final TextView tvJul;

  @NonNull
  public final TextView tvJul2;

  @NonNull
  public final TextView tvJun;

  @NonNull
  public final TextView tvJun2;

  @NonNull
  public final TextView tvMar;

  @NonNull
  public final TextView tvMar2;

  @NonNull
  public final TextView tvMay;

  @NonNull
  public final TextView tvMay2;

  @NonNull
  public final TextView tvNov;

  @NonNull
  public final TextView tvNov2;

  @NonNull
  public final TextView tvOct;

  @NonNull
  public final TextView tvOct2;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSep;

  @NonNull
  public final TextView tvSep2;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvYear2;

  /**
   * viewBottomFrom and viewBottomTo are typed as plain View, so any widget class at those ids
   * satisfies bind. Every other field needs a view of its declared class or a subclass, or the
   * assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final View viewBottomFrom;

  @NonNull
  public final View viewBottomTo;

  /**
   * Private, so bind is the only way to create an instance, and bind never reaches this call with
   * a null view. Most parameters share the type TextView, so swapping two arguments at the call
   * site still compiles but wires a field to the wrong view.
   */
  private DialogMonthPickerBinding(@NonNull CardView rootView, @NonNull ImageView ivNextYear,
      @NonNull ImageView ivNextYear2, @NonNull ImageView ivPreviousYear,
      @NonNull ImageView ivPreviousYear2, @NonNull LinearLayout llFrom,
      @NonNull LinearLayout llFrom2, @NonNull LinearLayout llFromCalendar,
      @NonNull LinearLayout llToCalendar, @NonNull TextView tvApr, @NonNull TextView tvApr2,
      @NonNull TextView tvAug, @NonNull TextView tvAug2, @NonNull TextView tvCancel,
      @NonNull TextView tvDec, @NonNull TextView tvDec2, @NonNull TextView tvFeb,
      @NonNull TextView tvFeb2, @NonNull TextView tvFrom, @NonNull TextView tvJan,
      @NonNull TextView tvJan2, @NonNull TextView tvJul, @NonNull TextView tvJul2,
      @NonNull TextView tvJun, @NonNull TextView tvJun2, @NonNull TextView tvMar,
      @NonNull TextView tvMar2, @NonNull TextView tvMay, @NonNull TextView tvMay2,
      @NonNull TextView tvNov, @NonNull TextView tvNov2, @NonNull TextView tvOct,
      @NonNull TextView tvOct2, @NonNull TextView tvOk, @NonNull TextView tvSep,
      @NonNull TextView tvSep2, @NonNull TextView tvTo, @NonNull TextView tvYear,
      @NonNull TextView tvYear2, @NonNull View viewBottomFrom, @NonNull View viewBottomTo) {
    this.rootView = rootView;
    this.ivNextYear = ivNextYear;
    this.ivNextYear2 = ivNextYear2;
    this.ivPreviousYear = ivPreviousYear;
    this.ivPreviousYear2 = ivPreviousYear2;
    this.llFrom = llFrom;
    this.llFrom2 = llFrom2;
    this.llFromCalendar = llFromCalendar;
    this.llToCalendar = llToCalendar;
    this.tvApr = tvApr;
    this.tvApr2 = tvApr2;
    this.tvAug = tvAug;
    this.tvAug2 = tvAug2;
    this.tvCancel = tvCancel;
    this.tvDec = tvDec;
    this.tvDec2 = tvDec2;
    this.tvFeb = tvFeb;
    this.tvFeb2 = tvFeb2;
    this.tvFrom = tvFrom;
    this.tvJan = tvJan;
    this.tvJan2 = tvJan2;
    this.tvJul = tvJul;
    this.tvJul2 = tvJul2;
    this.tvJun = tvJun;
    this.tvJun2 = tvJun2;
    this.tvMar = tvMar;
    this.tvMar2 = tvMar2;
    this.tvMay = tvMay;
    this.tvMay2 = tvMay2;
    this.tvNov = tvNov;
    this.tvNov2 = tvNov2;
    this.tvOct = tvOct;
    this.tvOct2 = tvOct2;
    this.tvOk = tvOk;
    this.tvSep = tvSep;
    this.tvSep2 = tvSep2;
    this.tvTo = tvTo;
    this.tvYear = tvYear;
    this.tvYear2 = tvYear2;
    this.viewBottomFrom = viewBottomFrom;
    this.viewBottomTo = viewBottomTo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the hierarchy is created detached, and LayoutInflater drops the
   * layout_ attributes declared on the root element because there is no parent to resolve them
   * against.
   */
  @NonNull
  public static DialogMonthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater but always with attach set to false, so parent only supplies
   * layout parameters for the root; attaching is done afterwards with addView. When attachToParent
   * is true, parent must not be null, because addView is then called on it and would throw
   * NullPointerException.
   */
  @NonNull
  public static DialogMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_month_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a layout missing a required id throws from bind while
    // the inflated root is already a child of parent.
    return bind(root);
  }

  /**
   * Checks the required ids one after another with findViewById, which searches rootView and its
   * descendants. A single null result ends the checks and leads to an exception, so a binding with
   * some fields unfilled is never returned.
   */
  @NonNull
  public static DialogMonthPickerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, which the error message below needs.
    int id;
    // The labeled block works as a forward jump: each failed lookup breaks out of it, and the
    // success path returns from inside, so the code after the block runs only when a view is
    // missing.
    missingId: {
      // Lookups run in field order, so only the first absent id is reported. For example, if both
      // tvApr and tvOk are gone, the check for tvApr runs first and breaks with id equal to
      // R.id.tvApr, and tvOk is never checked.
      id = R.id.ivNextYear;
      ImageView ivNextYear = rootView.findViewById(id);
      if (ivNextYear == null) {
        break missingId;
      }

      id = R.id.ivNextYear2;
      ImageView ivNextYear2 = rootView.findViewById(id);
      if (ivNextYear2 == null) {
        break missingId;
      }

      id = R.id.ivPreviousYear;
      ImageView ivPreviousYear = rootView.findViewById(id);
      if (ivPreviousYear == null) {
        break missingId;
      }

      id = R.id.ivPreviousYear2;
      ImageView ivPreviousYear2 = rootView.findViewById(id);
      if (ivPreviousYear2 == null) {
        break missingId;
      }

      id = R.id.llFrom;
      LinearLayout llFrom = rootView.findViewById(id);
      if (llFrom == null) {
        break missingId;
      }

      id = R.id.llFrom2;
      LinearLayout llFrom2 = rootView.findViewById(id);
      if (llFrom2 == null) {
        break missingId;
      }

      id = R.id.llFromCalendar;
      LinearLayout llFromCalendar = rootView.findViewById(id);
      if (llFromCalendar == null) {
        break missingId;
      }

      id = R.id.llToCalendar;
      LinearLayout llToCalendar = rootView.findViewById(id);
      if (llToCalendar == null) {
        break missingId;
      }

      id = R.id.tvApr;
      TextView tvApr = rootView.findViewById(id);
      if (tvApr == null) {
        break missingId;
      }

      id = R.id.tvApr2;
      TextView tvApr2 = rootView.findViewById(id);
      if (tvApr2 == null) {
        break missingId;
      }

      id = R.id.tvAug;
      TextView tvAug = rootView.findViewById(id);
      if (tvAug == null) {
        break missingId;
      }

      id = R.id.tvAug2;
      TextView tvAug2 = rootView.findViewById(id);
      if (tvAug2 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDec;
      TextView tvDec = rootView.findViewById(id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tvDec2;
      TextView tvDec2 = rootView.findViewById(id);
      if (tvDec2 == null) {
        break missingId;
      }

      id = R.id.tvFeb;
      TextView tvFeb = rootView.findViewById(id);
      if (tvFeb == null) {
        break missingId;
      }

      id = R.id.tvFeb2;
      TextView tvFeb2 = rootView.findViewById(id);
      if (tvFeb2 == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvJan;
      TextView tvJan = rootView.findViewById(id);
      if (tvJan == null) {
        break missingId;
      }

      id = R.id.tvJan2;
      TextView tvJan2 = rootView.findViewById(id);
      if (tvJan2 == null) {
        break missingId;
      }

      id = R.id.tvJul;
      TextView tvJul = rootView.findViewById(id);
      if (tvJul == null) {
        break missingId;
      }

      id = R.id.tvJul2;
      TextView tvJul2 = rootView.findViewById(id);
      if (tvJul2 == null) {
        break missingId;
      }

      id = R.id.tvJun;
      TextView tvJun = rootView.findViewById(id);
      if (tvJun == null) {
        break missingId;
      }

      id = R.id.tvJun2;
      TextView tvJun2 = rootView.findViewById(id);
      if (tvJun2 == null) {
        break missingId;
      }

      id = R.id.tvMar;
      TextView tvMar = rootView.findViewById(id);
      if (tvMar == null) {
        break missingId;
      }

      id = R.id.tvMar2;
      TextView tvMar2 = rootView.findViewById(id);
      if (tvMar2 == null) {
        break missingId;
      }

      id = R.id.tvMay;
      TextView tvMay = rootView.findViewById(id);
      if (tvMay == null) {
        break missingId;
      }

      id = R.id.tvMay2;
      TextView tvMay2 = rootView.findViewById(id);
      if (tvMay2 == null) {
        break missingId;
      }

      id = R.id.tvNov;
      TextView tvNov = rootView.findViewById(id);
      if (tvNov == null) {
        break missingId;
      }

      id = R.id.tvNov2;
      TextView tvNov2 = rootView.findViewById(id);
      if (tvNov2 == null) {
        break missingId;
      }

      id = R.id.tvOct;
      TextView tvOct = rootView.findViewById(id);
      if (tvOct == null) {
        break missingId;
      }

      id = R.id.tvOct2;
      TextView tvOct2 = rootView.findViewById(id);
      if (tvOct2 == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvSep;
      TextView tvSep = rootView.findViewById(id);
      if (tvSep == null) {
        break missingId;
      }

      id = R.id.tvSep2;
      TextView tvSep2 = rootView.findViewById(id);
      if (tvSep2 == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tvYear2;
      TextView tvYear2 = rootView.findViewById(id);
      if (tvYear2 == null) {
        break missingId;
      }

      id = R.id.viewBottomFrom;
      View viewBottomFrom = rootView.findViewById(id);
      if (viewBottomFrom == null) {
        break missingId;
      }

      id = R.id.viewBottomTo;
      View viewBottomTo = rootView.findViewById(id);
      if (viewBottomTo == null) {
        break missingId;
      }

      // The CardView cast runs only after all forty lookups succeed. A root of another class that
      // also lacks an id reports the missing id; a root of another class that has every id throws
      // ClassCastException here.
      return new DialogMonthPickerBinding((CardView) rootView, ivNextYear, ivNextYear2,
          ivPreviousYear, ivPreviousYear2, llFrom, llFrom2, llFromCalendar, llToCalendar, tvApr,
          tvApr2, tvAug, tvAug2, tvCancel, tvDec, tvDec2, tvFeb, tvFeb2, tvFrom, tvJan, tvJan2,
          tvJul, tvJul2, tvJun, tvJun2, tvMar, tvMar2, tvMay, tvMay2, tvNov, tvNov2, tvOct, tvOct2,
          tvOk, tvSep, tvSep2, tvTo, tvYear, tvYear2, viewBottomFrom, viewBottomTo);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, so for a
    // missing tvOk the message ends in id/tvOk instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
