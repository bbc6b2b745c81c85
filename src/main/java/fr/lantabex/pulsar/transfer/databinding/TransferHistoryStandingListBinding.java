/*
 * Binds a second list screen of the same shape: an info box and a RecyclerView under a
 * LinearLayout root. bind finds both by id and throws naming the first one absent. With both
 * present, it returns a binding that holds the two views and the root.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.TransferInfoBox;

public final class TransferHistoryStandingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TransferInfoBox historyStandingListNoContentMessage;

  @NonNull
  public final RecyclerView recyclerViewStandingTransferList;

  private TransferHistoryStandingListBinding(@NonNull LinearLayout rootLayout,
      @NonNull TransferInfoBox historyStandingListNoContentMessage, @NonNull RecyclerView recyclerViewStandingTransferList) {
    this.rootLayout = rootLayout;
    this.historyStandingListNoContentMessage = historyStandingListNoContentMessage;
    this.recyclerViewStandingTransferList = recyclerViewStandingTransferList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * There is no inflate counterpart, so callers pass an already-inflated root. The info box is
   * checked first, so if both views are absent, its id is the one reported.
   */
  @NonNull
  public static TransferHistoryStandingListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.n1;
      TransferInfoBox historyStandingListNoContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (historyStandingListNoContentMessage == null) {
        break missingId;
      }

      id = R.id.c3;
      RecyclerView recyclerViewStandingTransferList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStandingTransferList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new TransferHistoryStandingListBinding((LinearLayout) rootView, historyStandingListNoContentMessage, recyclerViewStandingTransferList);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
