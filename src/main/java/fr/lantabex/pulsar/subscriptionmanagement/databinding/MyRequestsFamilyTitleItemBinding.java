/*
 * Wraps a layout whose only view is a TextView: bind rejects null, casts the root, and stores that
 * same view as both the root and titleText.
 */
package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MyRequestsFamilyTitleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleText;

  private MyRequestsFamilyTitleItemBinding(@NonNull TextView rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRequestsFamilyTitleItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException, so titleText and getRoot()
    // always return the identical object.
    TextView titleText = (TextView) rootView;

    return new MyRequestsFamilyTitleItemBinding((TextView) rootView, titleText);
  }
}
