/*
 * Binds the full transfer-summary screen: an app bar, toolbar, buttons, cards, a scroll view and a
 * loader, plus two nested bindings. The two nested bindings are for the summary content and the
 * action buttons. The inflate methods inflate the layout and pass its root to bind. bind looks up
 * each child in order, and for the two included views it calls the nested bindings' own bind
 * methods. Any exception from those nested binds, or from a missing outer view, leaves this bind
 * without returning a binding.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class TransferSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton makeTransferButton;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final MaterialButton makeTransferParapheurButton;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final MaterialCardView summaryCard;

  /**
   * Holds the nested binding built from the view at R.id.B3, not a View; its getRoot gives the
   * included view itself.
   */
  @NonNull
  public final TransferSummaryContentBinding transferSummaryContent;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ContentLoadingProgressBar transferLoader;

  /**
   * Holds the nested binding built from the view at R.id.h6; its buttons are reached through this
   * object rather than directly from this class.
   */
  @NonNull
  public final TransferSummaryActionButtonsContainerBinding actionButtonsBinding;




  /**
   * Only bind calls this constructor, once every outer lookup and both nested binds have
   * succeeded.
   */
  private TransferSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Barrier barrier, @NonNull ConstraintLayout container,
      @NonNull MaterialButton makeTransferButton, @NonNull MaterialCardView firstCard,
      @NonNull MaterialButton makeTransferParapheurButton, @NonNull ScrollView scrollContent,
      @NonNull MaterialCardView summaryCard, @NonNull TransferSummaryContentBinding transferSummaryContent,
      @NonNull MaterialToolbar toolbar, @NonNull ContentLoadingProgressBar transferLoader,
      @NonNull TransferSummaryActionButtonsContainerBinding actionButtonsBinding) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.barrier = barrier;
    this.container = container;
    this.makeTransferButton = makeTransferButton;
    this.firstCard = firstCard;
    this.makeTransferParapheurButton = makeTransferParapheurButton;
    this.scrollContent = scrollContent;
    this.summaryCard = summaryCard;
    this.transferSummaryContent = transferSummaryContent;
    this.toolbar = toolbar;
    this.transferLoader = transferLoader;
    this.actionButtonsBinding = actionButtonsBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.x;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.A;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException for any other root type, after the app bar
      // and barrier lookups have passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.Z1;
      MaterialButton makeTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (makeTransferButton == null) {
        break missingId;
      }

      id = R.id.a2;
      MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.c2;
      MaterialButton makeTransferParapheurButton = ViewBindings.findChildViewById(rootView, id);
      if (makeTransferParapheurButton == null) {
        break missingId;
      }

      id = R.id.m3;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.A3;
      MaterialCardView summaryCard = ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = R.id.B3;
      // The included content is first found as a plain View and then handed to the nested bind; an
      // absent include breaks out here with this class's own missing-ID message.
      View transferSummaryContent = ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryContent == null) {
        break missingId;
      }
      // The nested bind runs at once, before the toolbar lookup, so a view missing inside the
      // content is reported ahead of a missing toolbar. Nothing here catches its exception, so it
      // propagates out unchanged.
      TransferSummaryContentBinding binding_contentBinding = TransferSummaryContentBinding.bind(transferSummaryContent);

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.m5;
      ContentLoadingProgressBar transferLoader = ViewBindings.findChildViewById(rootView, id);
      if (transferLoader == null) {
        break missingId;
      }

      id = R.id.h6;
      // The action buttons include is handled the same way: it must be present as a View before
      // TransferSummaryActionButtonsContainerBinding.bind is called on it.
      View actionButtonsBinding = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsBinding == null) {
        break missingId;
      }
      TransferSummaryActionButtonsContainerBinding binding_actionButtonsBinding = TransferSummaryActionButtonsContainerBinding.bind(actionButtonsBinding);

      return new TransferSummaryBinding((ConstraintLayout) rootView, appbar, barrier, container,
          makeTransferButton, firstCard, makeTransferParapheurButton, scrollContent, summaryCard, binding_contentBinding,
          toolbar, transferLoader, binding_actionButtonsBinding);
    }
    // This path covers only the outer lookups; errors inside the two nested binds are thrown from
    // those methods and never reach here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransferSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root receives no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflation itself always passes false for attaching, so the parent only supplies layout
    // parameters; the root is added below only when the caller asks for it.
    View root = inflater.inflate(R.layout.g0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path runs whether or not the root was attached, so the same missing-view
    // exceptions apply to both inflate overloads.
    return bind(root);
  }
}
