/*
 * Inflates layout s0 and binds an app bar, a TransferInfoBox, a RecyclerView and a Toolbar found
 * under its ConstraintLayout root, in that order. contentLayout is not looked up: it is the root
 * itself, so contentLayout and getRoot return the same object. The first ID that is not found ends
 * bind with a NullPointerException naming it.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.TransferInfoBox;

public final class TransferWiseCurrencyListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TransferInfoBox currencyListNoContentMessage;

  @NonNull
  public final RecyclerView currentListRecyclerView;

  /**
   * The same object as rootView; no separate view is looked up for it.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  private TransferWiseCurrencyListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TransferInfoBox currencyListNoContentMessage,
      @NonNull RecyclerView currentListRecyclerView, @NonNull ConstraintLayout contentLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.currencyListNoContentMessage = currencyListNoContentMessage;
    this.currentListRecyclerView = currentListRecyclerView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferWiseCurrencyListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferWiseCurrencyListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind. Attaching is then done by
    // hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.s0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferWiseCurrencyListActivityBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.x;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.D0;
      TransferInfoBox currencyListNoContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (currencyListNoContentMessage == null) {
        break missingId;
      }

      id = R.id.E0;
      RecyclerView currentListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (currentListRecyclerView == null) {
        break missingId;
      }

      // Taken straight from the root by a cast, with no ID and no null check. A root that is not a
      // ConstraintLayout fails here, after the first three lookups and before the toolbar check.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.P3;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new TransferWiseCurrencyListActivityBinding((ConstraintLayout) rootView, appBar,
          currencyListNoContentMessage, currentListRecyclerView, contentLayout, toolbar);
    }
    // For example, if the lookups for R.id.x and R.id.D0 succeed and R.id.E0 fails, id still holds
    // R.id.E0 here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
