/*
 * Binds three ItemTitleWithValue views under a LinearLayout root to typed fields, in the same way
 * as MyRequestsDetailInformationValueAdditionalBinding but with standard_ ids. bind looks them up
 * in order and throws NullPointerException naming the first missing one. Callers supply an
 * already-inflated view.
 */
package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.subscriptionmanagement.R;
import fr.lantabex.pulsar.ui.widget.ItemTitleWithValue;

public final class MyRequestsDetailInformationValueStandardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemTitleWithValue firstValue;

  @NonNull
  public final ItemTitleWithValue secondValue;

  @NonNull
  public final ItemTitleWithValue thirdValue;

  private MyRequestsDetailInformationValueStandardBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleWithValue firstValue, @NonNull ItemTitleWithValue secondValue,
      @NonNull ItemTitleWithValue thirdValue) {
    this.rootView = rootView;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRequestsDetailInformationValueStandardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // On a failed lookup the break leaves id at that view's id; for example, a missing
    // standard_second_value is reported and standard_third_value is not searched.
    missingId: {
      id = R.id.standard_first_value;
      ItemTitleWithValue firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.standard_second_value;
      ItemTitleWithValue secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.standard_third_value;
      ItemTitleWithValue thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      // The root type is checked by this cast after the children; a root that is not a
      // LinearLayout throws ClassCastException.
      return new MyRequestsDetailInformationValueStandardBinding((LinearLayout) rootView, firstValue,
          secondValue, thirdValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
