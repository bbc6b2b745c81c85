/*
 * Binds the R.layout.p screen, where the user picks an ECB card type, to typed fields. Callers get
 * an instance from inflate or from bind on an existing view. bind looks up nine children in order,
 * and the first one missing ends the lookup with a NullPointerException that names its id. The
 * instance then keeps final references to those views and to the root.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;

public final class CardEcbCreationTypeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * bothTypeCard and virtualTypeCard are MaterialCardView, while firstOptionCard and
   * secondOptionCard are plain TextView, because bind assigns each from the id's view cast to that
   * type.
   */
  @NonNull
  public final MaterialCardView bothTypeCard;

  @NonNull
  public final TextView firstOptionCard;

  @NonNull
  public final TextView secondOptionCard;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialCardView virtualTypeCard;

  /**
   * Parameters follow bind's lookup order, not the order of the field declarations, so a caller
   * must match them by name when adding a view.
   */
  private CardEcbCreationTypeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView secondOptionCard, @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialCardView bothTypeCard,
      @NonNull TextView firstOptionCard, @NonNull MaterialCardView virtualTypeCard) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.secondOptionCard = secondOptionCard;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.toolbar = toolbar;
    this.bothTypeCard = bothTypeCard;
    this.firstOptionCard = firstOptionCard;
    this.virtualTypeCard = virtualTypeCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEcbCreationTypeSelectionBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // R.id.i and R.id.K6 are the same ids used for appBar and toolbar in the settings binding;
      // each layout must define them on its own.
      id = R.id.i;
      AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
      if (appBar == null) {
        break missingId;
      }

      // The order of these lookups sets which id is reported when several are missing: only the
      // first absent one in this sequence is named.
      id = R.id.c2;
      TextView secondOptionCard = ViewBindings.findChildViewById(view, id);
      if (secondOptionCard == null) {
        break missingId;
      }

      id = R.id.e2;
      TextView secondLabel = ViewBindings.findChildViewById(view, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.G6;
      TextView thirdLabel = ViewBindings.findChildViewById(view, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.I6;
      TextView fourthLabel = ViewBindings.findChildViewById(view, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.L6;
      MaterialCardView bothTypeCard = ViewBindings.findChildViewById(view, id);
      if (bothTypeCard == null) {
        break missingId;
      }

      id = R.id.M6;
      TextView firstOptionCard = ViewBindings.findChildViewById(view, id);
      if (firstOptionCard == null) {
        break missingId;
      }

      id = R.id.N6;
      MaterialCardView virtualTypeCard = ViewBindings.findChildViewById(view, id);
      if (virtualTypeCard == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new CardEcbCreationTypeSelectionBinding((ConstraintLayout) view, appBar, secondOptionCard,
          secondLabel, thirdLabel, fourthLabel, toolbar, bothTypeCard, firstOptionCard,
          virtualTypeCard);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardEcbCreationTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEcbCreationTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
