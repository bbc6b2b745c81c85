/*
 * Holds typed references to the views of a shimmering placeholder layout for a transaction list:
 * six plain placeholder views, two text labels and the shimmering root. Instances come only from
 * bind, which takes an already inflated root, looks up each child by id and hands them to the
 * private constructor, so every field is non-null once an instance exists. No inflate method is
 * offered, so callers must inflate the layout themselves.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

public final class TransactionListShimmeringBinding implements ViewBinding {
  @NonNull
  private final ShimmeringFrameLayout rootView;

  @NonNull
  public final View firstPlaceholder;

  @NonNull
  public final View secondPlaceholder;

  @NonNull
  public final View thirdPlaceholder;

  @NonNull
  public final View fourthPlaceholder;

  @NonNull
  public final View fifthPlaceholder;

  @NonNull
  public final View sixthPlaceholder;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final TextView secondaryLabel;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both, so getRoot
   * and this field are interchangeable.
   */
  @NonNull
  public final ShimmeringFrameLayout container;

  private TransactionListShimmeringBinding(@NonNull ShimmeringFrameLayout rootView,
      @NonNull View firstPlaceholder, @NonNull View secondPlaceholder,
      @NonNull View thirdPlaceholder, @NonNull View fourthPlaceholder,
      @NonNull View fifthPlaceholder, @NonNull View sixthPlaceholder,
      @NonNull TextView primaryLabel, @NonNull TextView secondaryLabel,
      @NonNull ShimmeringFrameLayout container) {
    this.rootView = rootView;
    this.firstPlaceholder = firstPlaceholder;
    this.secondPlaceholder = secondPlaceholder;
    this.thirdPlaceholder = thirdPlaceholder;
    this.fourthPlaceholder = fourthPlaceholder;
    this.fifthPlaceholder = fifthPlaceholder;
    this.sixthPlaceholder = sixthPlaceholder;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.container = container;
  }

  @Override
  @NonNull
  public ShimmeringFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Checks each required child in a fixed order and stops at the first one absent; id keeps the
   * last id tried, so the exception names exactly that view.
   */
  @NonNull
  public static TransactionListShimmeringBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path; the
    // label and the later local string share a name, which Java allows because labels have their
    // own namespace.
    missingId: {
      id = R.id.s4;
      View firstPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (firstPlaceholder == null) {
        break missingId;
      }

      id = R.id.t4;
      View secondPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (secondPlaceholder == null) {
        break missingId;
      }

      id = R.id.u4;
      View thirdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlaceholder == null) {
        break missingId;
      }

      id = R.id.v4;
      View fourthPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fourthPlaceholder == null) {
        break missingId;
      }

      id = R.id.w4;
      View fifthPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fifthPlaceholder == null) {
        break missingId;
      }

      id = R.id.x4;
      View sixthPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (sixthPlaceholder == null) {
        break missingId;
      }

      id = R.id.y4;
      TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = R.id.z4;
      TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      // The root itself must be a ShimmeringFrameLayout; any other view type fails here with
      // ClassCastException, and only after all child lookups have passed.
      ShimmeringFrameLayout container = (ShimmeringFrameLayout) rootView;

      return new TransactionListShimmeringBinding((ShimmeringFrameLayout) rootView,
          firstPlaceholder, secondPlaceholder, thirdPlaceholder, fourthPlaceholder, fifthPlaceholder,
           sixthPlaceholder, primaryLabel, secondaryLabel, container);
    }
    // Turns the numeric id into its resource name for the message, e.g. when the first placeholder
    // is absent the message carries the name of R.id.s4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
