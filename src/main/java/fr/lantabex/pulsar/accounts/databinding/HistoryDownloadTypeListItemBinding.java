/*
 * Binds an inflated list item layout with a ConstraintLayout root, exposing a text input field and
 * its enclosing TextInputLayout as fields. Only bind exists, so the caller inflates the layout and
 * passes its root in.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.accounts.R;

public final class HistoryDownloadTypeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final TextInputLayout textInputLayout;

  private HistoryDownloadTypeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText textInput, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.textInput = textInput;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves the edit text first and the layout second; a failure at either step skips
   * construction and jumps to the exception after the labelled block.
   */
  @NonNull
  public static HistoryDownloadTypeListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the failure branch can name exactly which view was
      // absent.
      id = R.id.g5;
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.h5;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, because each lookup only searches below rootView;
      // a non-ConstraintLayout root throws ClassCastException here.
      return new HistoryDownloadTypeListItemBinding((ConstraintLayout) rootView, textInput,
          textInputLayout);
    }
    // The resource name turns the numeric id into readable text, so a missing R.id.h5 is reported
    // by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
