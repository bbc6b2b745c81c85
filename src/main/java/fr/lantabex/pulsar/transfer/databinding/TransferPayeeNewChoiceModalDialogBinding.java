/*
 * Binds the four text views of the new-payee choice dialog layout, whose root is a LinearLayout.
 * inflate inflates the layout and passes its root to bind. bind finds each view by id in order,
 * throws on the first one missing, and hands the results to the private constructor, which only
 * stores them.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.transfer.R;

public final class TransferPayeeNewChoiceModalDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonNewPayeeScan;

  @NonNull
  public final TextView secondOptionText;

  @NonNull
  public final TextView buttonNewPayeeFile;

  @NonNull
  public final TextView fourthOptionText;

  private TransferPayeeNewChoiceModalDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonNewPayeeScan, @NonNull TextView secondOptionText,
      @NonNull TextView buttonNewPayeeFile, @NonNull TextView fourthOptionText) {
    this.rootView = rootView;
    this.buttonNewPayeeScan = buttonNewPayeeScan;
    this.secondOptionText = secondOptionText;
    this.buttonNewPayeeFile = buttonNewPayeeFile;
    this.fourthOptionText = fourthOptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, so when several views are missing the message names the earliest.
   * For example, if both secondOptionText and fourthOptionText are absent, the message names
   * secondOptionText.
   */
  @NonNull
  public static TransferPayeeNewChoiceModalDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.P;
      TextView buttonNewPayeeScan = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewPayeeScan == null) {
        break missingId;
      }

      id = R.id.Q;
      TextView secondOptionText = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionText == null) {
        break missingId;
      }

      id = R.id.R;
      TextView buttonNewPayeeFile = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewPayeeFile == null) {
        break missingId;
      }

      id = R.id.x5;
      TextView fourthOptionText = ViewBindings.findChildViewById(rootView, id);
      if (fourthOptionText == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new TransferPayeeNewChoiceModalDialogBinding((LinearLayout) rootView, buttonNewPayeeScan,
          secondOptionText, buttonNewPayeeFile, fourthOptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransferPayeeNewChoiceModalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView. The returned binding always
   * wraps the inflated root, never parent.
   */
  @NonNull
  public static TransferPayeeNewChoiceModalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
