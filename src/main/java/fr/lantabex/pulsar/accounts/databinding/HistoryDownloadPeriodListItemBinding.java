/*
 * Wraps an inflated list item layout whose root is a ConstraintLayout, exposing its two radio
 * buttons and their radio group as final fields so callers skip repeated lookups. There is no
 * inflate method, so the caller inflates the layout itself and passes its root to bind, which
 * fails fast when any of the three children is absent.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import fr.lantabex.pulsar.accounts.R;

public final class HistoryDownloadPeriodListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton firstButton;

  @NonNull
  public final MaterialRadioButton secondButton;

  @NonNull
  public final RadioGroup radioGroup;

  private HistoryDownloadPeriodListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton firstButton, @NonNull MaterialRadioButton secondButton,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the three children under rootView in a fixed order and stops at the first one that is
   * absent, so a layout missing several views reports only the earliest in this order.
   */
  @NonNull
  public static HistoryDownloadPeriodListItemBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.a1;
      MaterialRadioButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.G2;
      MaterialRadioButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.K3;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new HistoryDownloadPeriodListItemBinding((ConstraintLayout) rootView, firstButton,
          secondButton, radioGroup);
    }
    // Example: if the radio group is absent, id still equals R.id.K3, and the exception text is
    // the fixed prefix followed by that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
