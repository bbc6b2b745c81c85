package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

/**
 * Holds the views of an item layout rooted at a MaterialCardView. There is no inflate method, so
 * the caller inflates the item view and passes it to bind.
 */
public final class CardIncurDetailItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cardIncurDetailItemDate;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final DiscreetTextView cardIncurDetailItemValue;

  @NonNull
  public final TextView cardIncurDetailItemLabel;

  @NonNull
  public final TextView cardIncurDetailItemSubtitle;

  @NonNull
  public final TextView cardIncurDetailItemNonImpute;

  /**
   * This is the same object as the root, exposed under its own field name.
   */
  @NonNull
  public final MaterialCardView cardIncurDetailItemMaterialCardView;

  private CardIncurDetailItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView cardIncurDetailItemDate, @NonNull ImageView imageView,
      @NonNull DiscreetTextView cardIncurDetailItemValue,
      @NonNull TextView cardIncurDetailItemLabel, @NonNull TextView cardIncurDetailItemSubtitle,
      @NonNull TextView cardIncurDetailItemNonImpute,
      @NonNull MaterialCardView cardIncurDetailItemMaterialCardView) {
    this.rootView = rootView;
    this.cardIncurDetailItemDate = cardIncurDetailItemDate;
    this.imageView = imageView;
    this.cardIncurDetailItemValue = cardIncurDetailItemValue;
    this.cardIncurDetailItemLabel = cardIncurDetailItemLabel;
    this.cardIncurDetailItemSubtitle = cardIncurDetailItemSubtitle;
    this.cardIncurDetailItemNonImpute = cardIncurDetailItemNonImpute;
    this.cardIncurDetailItemMaterialCardView = cardIncurDetailItemMaterialCardView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first missing view in lookup order. The root must be a
   * MaterialCardView or the cast below throws ClassCastException.
   */
  @NonNull
  public static CardIncurDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.v0;
      TextView cardIncurDetailItemDate = ViewBindings.findChildViewById(rootView, id);
      if (cardIncurDetailItemDate == null) {
        break missingId;
      }

      id = R.id.w0;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.x0;
      DiscreetTextView cardIncurDetailItemValue = ViewBindings.findChildViewById(rootView, id);
      if (cardIncurDetailItemValue == null) {
        break missingId;
      }

      // R.id.z0 also names a different field in another binding. Lookups are scoped to this root,
      // so IDs only need to be distinct within one view tree.
      id = R.id.z0;
      TextView cardIncurDetailItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardIncurDetailItemLabel == null) {
        break missingId;
      }

      id = R.id.B0;
      TextView cardIncurDetailItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardIncurDetailItemSubtitle == null) {
        break missingId;
      }

      id = R.id.C0;
      TextView cardIncurDetailItemNonImpute = ViewBindings.findChildViewById(rootView, id);
      if (cardIncurDetailItemNonImpute == null) {
        break missingId;
      }

      MaterialCardView cardIncurDetailItemMaterialCardView = (MaterialCardView) rootView;

      return new CardIncurDetailItemBinding((MaterialCardView) rootView,
          cardIncurDetailItemDate, imageView, cardIncurDetailItemValue,
          cardIncurDetailItemLabel, cardIncurDetailItemSubtitle, cardIncurDetailItemNonImpute,
          cardIncurDetailItemMaterialCardView);
    }
    // This is reached only after a break, when id holds the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
