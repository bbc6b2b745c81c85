/*
 * Binds a list screen's views to typed fields: an info box and a RecyclerView under a LinearLayout
 * root. bind looks up both by id and throws on the first that is absent; otherwise it builds a
 * binding that only holds the references.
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

public final class TransferHistoryListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TransferInfoBox historyListNoContentMessage;

  @NonNull
  public final RecyclerView recyclerViewTransferList;

  private TransferHistoryListFragmentBinding(@NonNull LinearLayout rootLayout,
      @NonNull TransferInfoBox historyListNoContentMessage, @NonNull RecyclerView recyclerViewTransferList) {
    this.rootLayout = rootLayout;
    this.historyListNoContentMessage = historyListNoContentMessage;
    this.recyclerViewTransferList = recyclerViewTransferList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * There is no inflate method here, so the layout is inflated elsewhere and its root is passed
   * in. That root must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static TransferHistoryListFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // historyListNoContentMessage is checked before recyclerViewTransferList, so if both are absent only the info box id is
    // reported.
    missingId: {
      id = R.id.m1;
      TransferInfoBox historyListNoContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (historyListNoContentMessage == null) {
        break missingId;
      }

      id = R.id.d3;
      RecyclerView recyclerViewTransferList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTransferList == null) {
        break missingId;
      }

      // The cast comes only after both lookups have succeeded.
      return new TransferHistoryListFragmentBinding((LinearLayout) rootView, historyListNoContentMessage, recyclerViewTransferList);
    }
    // id names whichever lookup failed; it is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
