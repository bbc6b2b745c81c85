/*
 * Binds an existing LinearLayout root and its two required children, a TransferInfoBox and a
 * RecyclerView, to final fields. There is no inflate method, so the caller inflates the layout and
 * passes its root to bind. bind looks the children up in order and throws a NullPointerException
 * naming the first one absent.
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

public final class TransferAccountListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TransferInfoBox accountListNoContentMessage;

  @NonNull
  public final RecyclerView recyclerViewAccountList;

  /**
   * Reached only from bind, after both lookups succeed, so both children are non-null.
   */
  private TransferAccountListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TransferInfoBox accountListNoContentMessage, @NonNull RecyclerView recyclerViewAccountList) {
    this.rootView = rootView;
    this.accountListNoContentMessage = accountListNoContentMessage;
    this.recyclerViewAccountList = recyclerViewAccountList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferAccountListFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.j;
      TransferInfoBox accountListNoContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (accountListNoContentMessage == null) {
        break missingId;
      }

      id = R.id.Z2;
      RecyclerView recyclerViewAccountList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAccountList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups pass, so a wrong root type throws
      // ClassCastException here even when every child is present.
      return new TransferAccountListFragmentBinding((LinearLayout) rootView, accountListNoContentMessage, recyclerViewAccountList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
