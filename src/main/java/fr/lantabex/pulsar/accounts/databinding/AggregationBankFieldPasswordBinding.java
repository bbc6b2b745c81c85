/*
 * Binds a password field rooted at a TextInputLayout around a TextInputEditText looked up under id
 * y3.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.accounts.R;

public final class AggregationBankFieldPasswordBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout layout;

  private AggregationBankFieldPasswordBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout layout) {
    this.rootView = rootView;
    this.editText = editText;
    this.layout = layout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregationBankFieldPasswordBinding bind(@NonNull View rootView) {
    // A missing y3 throws a NullPointerException at once with its resource name; no labeled block
    // is needed for a single child.
    TextInputEditText editText = ViewBindings.findChildViewById(rootView, R.id.y3);
    if (editText == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.y3)));
    }
    // Casting after the lookup reports a missing child ahead of a wrong root type.
    TextInputLayout layout = (TextInputLayout) rootView;

    // layout and getRoot both return this same TextInputLayout.
    return new AggregationBankFieldPasswordBinding((TextInputLayout) rootView, editText, layout);
  }
}
