/*
 * Binds four ItemTitleWithValue views under a LinearLayout root to typed fields. bind looks up
 * additional_first_value through additional_fourth_value in that order and throws
 * NullPointerException naming the first id it cannot find, so it never returns a partial binding.
 * Only bind is offered, so callers pass a view they have already inflated.
 */
package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.subscriptionmanagement.R;
import fr.lantabex.pulsar.ui.widget.ItemTitleWithValue;

public final class MyRequestsDetailInformationValueAdditionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemTitleWithValue firstValue;

  @NonNull
  public final ItemTitleWithValue secondValue;

  @NonNull
  public final ItemTitleWithValue thirdValue;

  @NonNull
  public final ItemTitleWithValue fourthValue;

  private MyRequestsDetailInformationValueAdditionalBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleWithValue firstValue, @NonNull ItemTitleWithValue secondValue,
      @NonNull ItemTitleWithValue thirdValue, @NonNull ItemTitleWithValue fourthValue) {
    this.rootView = rootView;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
    this.fourthValue = fourthValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRequestsDetailInformationValueAdditionalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Setting id before each search lets the code after the block name the missing view; for
    // example, if the first two are found and additional_third_value is absent, id is
    // R.id.additional_third_value at the break and the fourth is never searched.
    missingId: {
      id = R.id.additional_first_value;
      ItemTitleWithValue firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.additional_second_value;
      ItemTitleWithValue secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.additional_third_value;
      ItemTitleWithValue thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      id = R.id.additional_fourth_value;
      ItemTitleWithValue fourthValue = ViewBindings.findChildViewById(rootView, id);
      if (fourthValue == null) {
        break missingId;
      }

      // Cast last, so a root that is not a LinearLayout raises ClassCastException only when every
      // child exists.
      return new MyRequestsDetailInformationValueAdditionalBinding((LinearLayout) rootView,
          firstValue, secondValue, thirdValue, fourthValue);
    }
    // getResourceName resolves the int id through the root's Resources into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
