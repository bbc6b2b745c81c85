package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;

/**
 * Item binding whose root is a MaterialCardView. cardView and the root are the same object.
 */
public final class CardEcbCreationCardSelectionItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final MaterialCardView cardView;

  private CardEcbCreationCardSelectionItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView firstText, @NonNull ImageView image, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.image = image;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Binds an already inflated item view; this class has no inflate method. Four child ids are
   * checked before the root is cast.
   */
  @NonNull
  public static CardEcbCreationCardSelectionItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id keeps the last id tried, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.m1;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.n1;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.p1;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root view itself is also exposed as the card.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // If rootView is not a MaterialCardView, the cast above throws ClassCastException, but only
      // after all four children were found.
      return new CardEcbCreationCardSelectionItemBinding((MaterialCardView) rootView, firstText,
          image, secondText, thirdText, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
