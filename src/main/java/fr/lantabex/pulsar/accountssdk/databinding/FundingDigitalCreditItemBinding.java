/*
 * Binds an item whose root view is itself a MaterialCardView holding a ConstraintLayout, an amount
 * and two text views. bind finds the layout and the texts by id and fails with the resource name
 * of the first id it cannot find. It exposes the root twice: through getRoot and through the
 * public card field.
 */
package fr.lantabex.pulsar.accountssdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.accountssdk.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

public final class FundingDigitalCreditItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final DiscreetTextView amount;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subtitle;

  private FundingDigitalCreditItemBinding(@NonNull MaterialCardView rootView,
      @NonNull DiscreetTextView amount, @NonNull MaterialCardView card,
      @NonNull ConstraintLayout layout, @NonNull TextView label, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.amount = amount;
    this.card = card;
    this.layout = layout;
    this.label = label;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundingDigitalCreditItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.g;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // No lookup is made for card; it is the root view cast to MaterialCardView. So card and
      // getRoot always return the same object, and a root of another type throws
      // ClassCastException here, after the layout check has passed.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.l;
      DiscreetTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.m;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.n;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both casts yield the same
      // reference.
      return new FundingDigitalCreditItemBinding((MaterialCardView) rootView, amount, card, layout,
          label, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
