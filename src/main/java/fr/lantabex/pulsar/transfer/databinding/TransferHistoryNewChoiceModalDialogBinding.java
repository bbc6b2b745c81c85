/*
 * Binds a dialog layout with three text views under a LinearLayout root to typed fields. inflate
 * creates the layout and passes its root to bind. bind resolves the three views by id in a fixed
 * order, throws naming the first one missing, and otherwise builds the binding.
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

public final class TransferHistoryNewChoiceModalDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final TextView buttonNewTransfer;

  @NonNull
  public final TextView buttonNewTransferPaylib;

  private TransferHistoryNewChoiceModalDialogBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView buttonClose, @NonNull TextView buttonNewTransfer, @NonNull TextView buttonNewTransferPaylib) {
    this.rootLayout = rootLayout;
    this.buttonClose = buttonClose;
    this.buttonNewTransfer = buttonNewTransfer;
    this.buttonNewTransferPaylib = buttonNewTransferPaylib;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TransferHistoryNewChoiceModalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater still receives parent to
   * build layout params, but attaching happens separately so that bind gets the dialog's own root.
   */
  @NonNull
  public static TransferHistoryNewChoiceModalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Check order sets which id the error names: if both buttonNewTransfer and
   * buttonNewTransferPaylib are absent, only buttonNewTransfer's id is reported.
   */
  @NonNull
  public static TransferHistoryNewChoiceModalDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.T;
      TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.U;
      TextView buttonNewTransfer = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewTransfer == null) {
        break missingId;
      }

      id = R.id.V;
      TextView buttonNewTransferPaylib = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewTransferPaylib == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups; a root that is not a LinearLayout
      // fails with ClassCastException.
      return new TransferHistoryNewChoiceModalDialogBinding((LinearLayout) rootView, buttonClose,
          buttonNewTransfer, buttonNewTransferPaylib);
    }
    // id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
