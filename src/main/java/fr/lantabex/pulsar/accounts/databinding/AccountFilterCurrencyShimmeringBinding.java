/*
 * Binds a view tree whose root is a ShimmeringFrameLayout holding a ChipGroup and a TextView. The
 * binding starts from a view the caller has already inflated and passes to bind. bind finds the
 * two children by id, reuses the root as shimmerContainer, and throws naming the first missing id.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

public final class AccountFilterCurrencyShimmeringBinding implements ViewBinding {
  @NonNull
  private final ShimmeringFrameLayout rootView;

  @NonNull
  public final ChipGroup currencyChips;

  @NonNull
  public final TextView currencyLabel;

  /**
   * Same object as the root; bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final ShimmeringFrameLayout shimmerContainer;

  private AccountFilterCurrencyShimmeringBinding(@NonNull ShimmeringFrameLayout rootView,
      @NonNull ChipGroup currencyChips, @NonNull TextView currencyLabel,
      @NonNull ShimmeringFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.currencyChips = currencyChips;
    this.currencyLabel = currencyLabel;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public ShimmeringFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFilterCurrencyShimmeringBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.currencyChips;
      ChipGroup currencyChips = ViewBindings.findChildViewById(rootView, id);
      if (currencyChips == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root is not a ShimmeringFrameLayout, before
      // currencyLabel is even looked up.
      ShimmeringFrameLayout shimmerContainer = (ShimmeringFrameLayout) rootView;

      id = R.id.currencyLabel;
      TextView currencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (currencyLabel == null) {
        break missingId;
      }

      return new AccountFilterCurrencyShimmeringBinding((ShimmeringFrameLayout) rootView,
          currencyChips, currencyLabel, shimmerContainer);
    }
    // Reached only after a break, with id naming whichever of currencyChips or currencyLabel was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
