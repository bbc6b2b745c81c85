/*
 * Binds a date field whose root is a TextInputLayout wrapping a TextInputEditText.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.accounts.R;

public final class AggregationBankFieldDateBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout layout;

  private AggregationBankFieldDateBinding(@NonNull TextInputLayout rootView,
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
  public static AggregationBankFieldDateBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block; a missing e1 throws at once with its
    // resource name.
    TextInputEditText editText = ViewBindings.findChildViewById(rootView, R.id.e1);
    if (editText == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.e1)));
    }
    // The root cast comes after the lookup, so a missing child is reported before a wrong root
    // type.
    TextInputLayout layout = (TextInputLayout) rootView;

    // layout and the private root are the same TextInputLayout.
    return new AggregationBankFieldDateBinding((TextInputLayout) rootView, editText, layout);
  }
}
