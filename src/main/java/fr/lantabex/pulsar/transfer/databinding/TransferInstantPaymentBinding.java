/*
 * Gives typed, non-null references to the views of the transfer_instant_payment layout, whose root
 * must be a ConstraintLayout. inflate builds the view tree detached, adds it to the parent only
 * when asked, and hands the root to bind. bind looks up each required child by id in a fixed
 * order. It then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find. The root is kept twice, as rootView
 * for getRoot and as rootLayout, and instantPaymentScrollContent is looked up by the constructor
 * itself rather than by bind.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.transfer.R;

public final class TransferInstantPaymentBinding implements ViewBinding {
  /**
   * The layout root; the same object as rootLayout, and what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout instantPaymentButtonContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView transferInstantPaymentProTaxes;

  @NonNull
  public final MaterialButton makeTransferInstantPaymentButton;

  /**
   * Not a child view: bind passes the root itself here.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView rubricView;

  @NonNull
  public final MaterialButton makeTransferSimpleButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView valueView;

  /**
   * Not a constructor parameter; the constructor fills it with its own lookup under rootView.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout instantPaymentScrollContent;

  private TransferInstantPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout instantPaymentButtonContainer, @NonNull ImageView iconView,
      @NonNull TextView transferInstantPaymentProTaxes, @NonNull MaterialButton makeTransferInstantPaymentButton,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView rubricView,
      @NonNull MaterialButton makeTransferSimpleButton, @NonNull ScrollView scrollView,
      @NonNull TextView statusView, @NonNull TextView textView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView valueView) {
    this.rootView = rootView;
    // This lookup sits outside bind's missingId block, so an absent instantPaymentScrollContent
    // does not raise the missing-view exception that the other children do.
    this.instantPaymentScrollContent = ViewBindings.findChildViewById(rootView, R.id.instantPaymentScrollContent);
    this.appBarLayout = appBarLayout;
    this.cardView = cardView;
    this.instantPaymentButtonContainer = instantPaymentButtonContainer;
    this.iconView = iconView;
    this.transferInstantPaymentProTaxes = transferInstantPaymentProTaxes;
    this.makeTransferInstantPaymentButton = makeTransferInstantPaymentButton;
    this.rootLayout = rootLayout;
    this.rubricView = rubricView;
    this.makeTransferSimpleButton = makeTransferSimpleButton;
    this.scrollView = scrollView;
    this.statusView = statusView;
    this.textView = textView;
    this.toolbar = toolbar;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached view: no parent and no attach.
   */
  @NonNull
  public static TransferInstantPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInstantPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent, when given, only supplies layout
    // params, and the returned View is always the layout root, which bind requires.
    View root = inflater.inflate(R.layout.transfer_instant_payment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInstantPaymentBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was missing.
    int id;
    // Every null lookup breaks out of this block; reaching the return means all thirteen required
    // children were found.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type throws ClassCastException here
      // instead of the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.makeTransferInstantPaymentButton;
      MaterialButton makeTransferInstantPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (makeTransferInstantPaymentButton == null) {
        break missingId;
      }

      id = R.id.makeTransferSimpleButton;
      MaterialButton makeTransferSimpleButton = ViewBindings.findChildViewById(rootView, id);
      if (makeTransferSimpleButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transferInstantPaymentProTaxes;
      TextView transferInstantPaymentProTaxes = ViewBindings.findChildViewById(rootView, id);
      if (transferInstantPaymentProTaxes == null) {
        break missingId;
      }

      id = R.id.instantPaymentButtonContainer;
      ConstraintLayout instantPaymentButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (instantPaymentButtonContainer == null) {
        break missingId;
      }

      id = R.id.rubricView;
      TextView rubricView = ViewBindings.findChildViewById(rootView, id);
      if (rubricView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout slots.
      return new TransferInstantPaymentBinding(rootLayout, appBarLayout, cardView, instantPaymentButtonContainer,
          iconView, transferInstantPaymentProTaxes, makeTransferInstantPaymentButton, rootLayout, rubricView, makeTransferSimpleButton, scrollView,
          statusView, textView, toolbar, valueView);
    }
    // Example: if R.id.toolbar is absent, the five lookups before it succeed, id is left at
    // R.id.toolbar, and the message ends with that id's full resource name in package:id/toolbar
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
