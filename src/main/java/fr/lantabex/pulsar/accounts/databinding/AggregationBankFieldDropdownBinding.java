/*
 * Binds a dropdown field rooted at a TextInputLayout whose value is shown in a TextInputEditText.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.accounts.R;

public final class AggregationBankFieldDropdownBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout layout;

  @NonNull
  public final TextInputEditText valueView;

  private AggregationBankFieldDropdownBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout layout, @NonNull TextInputEditText valueView) {
    this.rootView = rootView;
    this.layout = layout;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregationBankFieldDropdownBinding bind(@NonNull View rootView) {
    // Unlike the date and input field bindings, the cast runs before the lookup, so a root of the
    // wrong type throws ClassCastException before n4 is checked.
    TextInputLayout layout = (TextInputLayout) rootView;
    TextInputEditText valueView = ViewBindings.findChildViewById(rootView, R.id.n4);
    // A missing n4 throws a NullPointerException carrying its resource name.
    if (valueView == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.n4)));
    }

    // layout and getRoot refer to the same view.
    return new AggregationBankFieldDropdownBinding((TextInputLayout) rootView, layout, valueView);
  }
}
