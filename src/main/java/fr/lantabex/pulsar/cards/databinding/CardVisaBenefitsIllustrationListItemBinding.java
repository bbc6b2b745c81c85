/*
 * Binds a list item made of a FrameLayout root with one ImageView found beneath it; bind returns
 * the binding or throws with the name of the missing image.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.cards.R;

public final class CardVisaBenefitsIllustrationListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout frame;

  private CardVisaBenefitsIllustrationListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView image, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.image = image;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardVisaBenefitsIllustrationListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The image is looked up before the root is cast, so a missing R.id.A3 is reported even when
      // the root is not a FrameLayout.
      id = R.id.A3;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // frame and the private root are the same FrameLayout; a root of another type throws
      // ClassCastException here.
      FrameLayout frame = (FrameLayout) rootView;

      return new CardVisaBenefitsIllustrationListItemBinding((FrameLayout) rootView, image, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
