/*
 * Gives typed references to two text-input layouts, each with its edit text, and a guideline
 * inside a ConstraintLayout root. There is no inflate method, so the caller must inflate the
 * layout itself and pass the resulting view to bind. bind checks all five children in order before
 * building the immutable holder.
 */
package fr.lantabex.pulsar.digitalbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.digitalbox.R;

public final class DigitalBoxDatePickerAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputLayout firstLayout;

  /**
   * A ConstraintLayout guideline. It is a layout helper that is not drawn, and other views can be
   * constrained to it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputLayout secondLayout;

  private DigitalBoxDatePickerAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText firstInput, @NonNull TextInputLayout firstLayout,
      @NonNull Guideline guideline, @NonNull TextInputEditText secondInput,
      @NonNull TextInputLayout secondLayout) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.firstLayout = firstLayout;
    this.guideline = guideline;
    this.secondInput = secondInput;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the five views in the order they are declared. The first one that is null ends the
   * block with id still set, so only that view is named in the error.
   */
  @NonNull
  public static DigitalBoxDatePickerAdapterBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.i;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.j;
      TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.o;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.y;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.z;
      TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException after
      // every lookup has already succeeded.
      return new DigitalBoxDatePickerAdapterBinding((ConstraintLayout) rootView, firstInput,
          firstLayout, guideline, secondInput, secondLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
