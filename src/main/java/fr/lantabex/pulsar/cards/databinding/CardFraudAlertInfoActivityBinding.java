/*
 * Binds a screen layout with a ConstraintLayout root to nine child views: an app bar, a
 * NestedScrollView, a button, title, subtitle and body texts, a card, a nested ConstraintLayout
 * and a toolbar. inflate builds the tree from R.layout.y and passes the root to bind, which
 * verifies every child before constructing the holder. The binding keeps no state beyond these
 * references.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;

public final class CardFraudAlertInfoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as AppBarLayout, and bind fills it from R.id.i, the id another binding
   * also uses for its AppBarLayout.
   */
  @NonNull
  public final AppBarLayout infoCard;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MaterialButton button;

  /**
   * This is a child ConstraintLayout found under R.id.R1 and passed as itemLayout, not the root;
   * getRoot returns the outer layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final NestedScrollView cardFraudAlertConfirmationScrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  private CardFraudAlertInfoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout infoCard, @NonNull TextView bodyText, @NonNull MaterialButton button,
      @NonNull ConstraintLayout itemLayout, @NonNull MaterialCardView dock,
      @NonNull NestedScrollView cardFraudAlertConfirmationScrollView, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.infoCard = infoCard;
    this.bodyText = bodyText;
    this.button = button;
    this.contentLayout = itemLayout;
    this.dock = dock;
    this.cardFraudAlertConfirmationScrollView = cardFraudAlertConfirmationScrollView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFraudAlertInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFraudAlertInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the returned view is the layout root that bind expects. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFraudAlertInfoActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out to the error below.
    int id;
    // Nine lookups run in this order. The first missing one leaves its value in id and skips every
    // later check.
    missingId: {
      id = R.id.i;
      AppBarLayout infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.j0;
      // Requested as a NestedScrollView here, although the same id is a ScrollView in another
      // binding. Each layout defines its own view, but a view of any other class here throws
      // ClassCastException.
      NestedScrollView cardFraudAlertConfirmationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (cardFraudAlertConfirmationScrollView == null) {
        break missingId;
      }

      id = R.id.l0;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.m0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.n0;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.o0;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.R1;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.F2;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor's parameter order differs from the lookup order. bodyText, subtitleText
      // and titleText are all TextView, so mixing up their positions would compile and bind the
      // wrong text.
      return new CardFraudAlertInfoActivityBinding((ConstraintLayout) rootView, infoCard, bodyText,
          button, itemLayout, dock, cardFraudAlertConfirmationScrollView, subtitleText, titleText, toolbar);
    }
    // The message uses the id's full resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
