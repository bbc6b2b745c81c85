/*
 * Gives typed references to the views of the transfer_main layout, whose root must be a
 * ConstraintLayout. inflate creates the tree detached, attaches it only on request, and passes the
 * root to bind. bind looks up seven required children and either builds the binding or throws a
 * NullPointerException naming the first missing id. The root serves as transferMainContent as well
 * as rootView.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.edittext.AmountTransferEditTextLayout;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class TransferMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AmountTransferEditTextLayout transferAmountLayout;

  /**
   * Not a child view: it holds the root itself, cast in bind.
   */
  @NonNull
  public final ConstraintLayout transferMainContent;

  @NonNull
  public final TextView transferAmountTitle;

  @NonNull
  public final RecyclerView transferMainRecyclerView;

  /**
   * Typed as plain View, so whatever view class carries this id satisfies the lookup; the same
   * holds for separatorTop.
   */
  @NonNull
  public final View separatorBottom;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Bound from R.id.transferToasterProgress.
   */
  @NonNull
  public final ToasterLoadingProgressBar transferPtoPLoader;


  private TransferMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AmountTransferEditTextLayout transferAmountLayout, @NonNull ConstraintLayout transferMainContent,
      @NonNull TextView transferAmountTitle, @NonNull RecyclerView transferMainRecyclerView,
      @NonNull View separatorBottom, @NonNull View separatorTop, @NonNull MaterialToolbar toolbar,
      @NonNull ToasterLoadingProgressBar transferPtoPLoader) {
    this.rootView = rootView;
    this.transferAmountLayout = transferAmountLayout;
    this.transferMainContent = transferMainContent;
    this.transferAmountTitle = transferAmountTitle;
    this.transferMainRecyclerView = transferMainRecyclerView;
    this.separatorBottom = separatorBottom;
    this.separatorTop = separatorTop;
    this.toolbar = toolbar;
    this.transferPtoPLoader = transferPtoPLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below so the returned View
    // is always the layout root bind expects.
    View root = inflater.inflate(R.layout.transfer_main, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferMainBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so a break leaves it on the missing view's id.
    int id;
    missingId: {
      id = R.id.separatorBottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.separatorTop;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transferAmountLayout;
      AmountTransferEditTextLayout transferAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferAmountLayout == null) {
        break missingId;
      }

      id = R.id.transferAmountTitle;
      TextView transferAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferAmountTitle == null) {
        break missingId;
      }

      // Cast after five lookups succeed: a root of another type then throws ClassCastException
      // rather than the missing-view exception, and transferList and transferToasterProgress are
      // never checked.
      ConstraintLayout transferMainContent = (ConstraintLayout) rootView;

      // Bound from R.id.transferList, not R.id.transferMainRecyclerView.
      id = R.id.transferList;
      RecyclerView transferMainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (transferMainRecyclerView == null) {
        break missingId;
      }

      // Reported as transferToasterProgress if absent.
      id = R.id.transferToasterProgress;
      ToasterLoadingProgressBar transferPtoPLoader = ViewBindings.findChildViewById(rootView, id);
      if (transferPtoPLoader == null) {
        break missingId;
      }

      // transferMainContent fills both the rootView and transferMainContent slots.
      return new TransferMainBinding(transferMainContent, transferAmountLayout, transferMainContent,
          transferAmountTitle, transferMainRecyclerView, separatorBottom, separatorTop, toolbar, transferPtoPLoader);
    }
    // Example: with no R.id.transferList, the sixth lookup breaks, id stays on transferList, and
    // the message shows that name rather than transferMainRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
