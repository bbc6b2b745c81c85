/*
 * Gives typed, non-null access to the views of an already inflated layout whose root is a
 * ConstraintLayout. The static bind method is the only way to build an instance. It finds each
 * required child of the root by id, turns one found view into a nested
 * TransactionDetailCategoryBinding, and passes them all to the private constructor. The class
 * offers bind but no inflate, so the caller inflates the layout and hands over its root. The
 * fields are final, so an instance keeps the same view references for its whole life.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class TransactionDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiscreetTextView amount;

  @NonNull
  public final View separator;

  /**
   * A nested binding rather than a view; bind builds it from the view found under its id, so that
   * subtree's children are reached through it.
   */
  @NonNull
  public final TransactionDetailCategoryBinding categoryBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final FrameLayout mapSection;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ToasterLoadingProgressBar toaster;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout transactionDetails;

  private TransactionDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscreetTextView amount, @NonNull View separator,
      @NonNull TransactionDetailCategoryBinding categoryBinding, @NonNull TextView titleText,
      @NonNull ContentLoadingProgressBar loader, @NonNull FrameLayout mapSection,
      @NonNull ScrollView scrollView, @NonNull ToasterLoadingProgressBar toaster,
      @NonNull MaterialToolbar toolbar, @NonNull LinearLayout transactionDetails) {
    this.rootView = rootView;
    this.amount = amount;
    this.separator = separator;
    this.categoryBinding = categoryBinding;
    this.titleText = titleText;
    this.loader = loader;
    this.mapSection = mapSection;
    this.scrollView = scrollView;
    this.toaster = toaster;
    this.toolbar = toolbar;
    this.transactionDetails = transactionDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets any failed lookup skip the return and reach the error code with a
    // single break, while id still holds the id that was tried last.
    missingId: {
      // The id is stored before its lookup so that, on failure, it names the view just looked for.
      // The found view is cast to the local's declared type, so a view of another class under this
      // id fails with ClassCastException instead.
      id = R.id.O;
      DiscreetTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.Y1;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.a2;
      View categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, before the remaining lookups.
      TransactionDetailCategoryBinding categoryBinding = TransactionDetailCategoryBinding.bind(categoryView);

      id = R.id.D2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.K2;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.O2;
      FrameLayout mapSection = ViewBindings.findChildViewById(rootView, id);
      if (mapSection == null) {
        break missingId;
      }

      id = R.id.d4;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.U4;
      ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
      if (toaster == null) {
        break missingId;
      }

      id = R.id.X4;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.Z4;
      LinearLayout transactionDetails = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetails == null) {
        break missingId;
      }

      // rootView is cast only after every lookup succeeds, so a missing child is reported ahead of
      // a root that is not a ConstraintLayout.
      return new TransactionDetailsFragmentBinding((ConstraintLayout) rootView, amount,
          separator, categoryBinding, titleText, loader, mapSection, scrollView, toaster,
          toolbar, transactionDetails);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
