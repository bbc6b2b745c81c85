/*
 * Inflates the transaction_detail_operation_activity layout under a LinearLayout root and exposes
 * six children as fields. The one-argument inflate passes a null parent to the three-argument one.
 * That method inflates the layout, attaches it if requested, then calls bind. bind resolves the
 * children by id in order and throws a NullPointerException naming the first one that is absent.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

public final class TransactionDetailOperationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscreetTextView amount;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView date;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView status;

  @NonNull
  public final MaterialToolbar toolbar;

  private TransactionDetailOperationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull DiscreetTextView amount, @NonNull AppBarLayout appBar, @NonNull TextView date,
      @NonNull RecyclerView list, @NonNull TextView status, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.amount = amount;
    this.appBar = appBar;
    this.date = date;
    this.list = list;
    this.status = status;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailOperationActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionDetailOperationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. Attaching happens afterwards, so bind
    // always receives the inflated layout. A true attachToParent with a null parent reaches
    // addView on null.
    View root = inflater.inflate(R.layout.transaction_detail_operation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailOperationActivityBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first view that is missing.
    missingId: {
      // Order: operation_amount, operation_app_bar, operation_date, operation_list, status_text,
      // operation_toolbar. If operation_date and operation_toolbar are both absent, the message
      // names operation_date.
      id = R.id.operation_amount;
      DiscreetTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.operation_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.operation_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.operation_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // This uses the same R.id.status_text entry as the account row's status field. The lookup is
      // scoped to this rootView, so each layout finds its own view.
      id = R.id.status_text;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.operation_toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a missing child is reported before any root-type
      // error.
      return new TransactionDetailOperationActivityBinding((LinearLayout) rootView, amount, appBar,
          date, list, status, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
