/*
 * Binds a layout whose root is itself a TextInputLayout containing one edit text. The root is
 * exposed twice, as getRoot and as the layout field. Only bind exists, so the caller inflates the
 * view itself.
 */
package fr.lantabex.pulsar.digitalbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.digitalbox.R;

public final class DigitalBoxDocumentLabelAdapterBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout layout;

  private DigitalBoxDocumentLabelAdapterBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText input, @NonNull TextInputLayout layout) {
    this.rootView = rootView;
    this.input = input;
    this.layout = layout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalBoxDocumentLabelAdapterBinding bind(@NonNull View rootView) {
    // With a single lookup, the failed id is known without a labelled block. The search covers
    // only the root's descendants, so it cannot match the root.
    TextInputEditText input = ViewBindings.findChildViewById(rootView, R.id.f);
    if (input == null) {
      String missingId = rootView.getResources().getResourceName(R.id.f);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Not looked up: the root is the layout, so this field and getRoot return the same object. A
    // root of another type throws ClassCastException here.
    TextInputLayout layout = (TextInputLayout) rootView;

    return new DigitalBoxDocumentLabelAdapterBinding((TextInputLayout) rootView, input, layout);
  }
}
