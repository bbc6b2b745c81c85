/*
 * Binds a ConstraintLayout-rooted disclaimer screen made of an app bar, a toolbar, a linear
 * layout, a scroll view, a card, two text views and a button. inflate loads R.layout.n, attaches
 * it to a parent only when asked, and passes the root to bind. bind resolves eight ids in a fixed
 * order and builds the binding only when all are found, otherwise it throws naming the first id it
 * missed.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import fr.lantabex.pulsar.cards.R;

/**
 * Holds eight views under a ConstraintLayout root, including a scroll view, a card and a acceptButton.
 */
public final class CardEcbCreationCguDisclaimerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The AppBarLayout found under R.id.i, the id the other bindings here use for their appBar
   * field.
   */
  @NonNull
  public final AppBarLayout cardView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView cguDisclaimerDock;

  /**
   * The ScrollView from R.id.z1, not the R.id.l5 id other bindings in this package use for their
   * scroll view.
   */
  @NonNull
  public final ScrollView cguDisclaimerScrollContent;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final MaterialToolbar toolbar;

  private CardEcbCreationCguDisclaimerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout cardView, @NonNull LinearLayout linearLayout,
      @NonNull MaterialButton acceptButton, @NonNull TextView titleText,
      @NonNull MaterialCardView cguDisclaimerDock, @NonNull ScrollView cguDisclaimerScrollContent,
      @NonNull TextView secondText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.linearLayout = linearLayout;
    this.acceptButton = acceptButton;
    this.titleText = titleText;
    this.cguDisclaimerDock = cguDisclaimerDock;
    this.cguDisclaimerScrollContent = cguDisclaimerScrollContent;
    this.secondText = secondText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEcbCreationCguDisclaimerActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws.
   * Inflating with attachment off keeps the returned View the layout root that bind needs.
   */
  @NonNull
  public static CardEcbCreationCguDisclaimerActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is i, v1, w1, x1, y1, z1, A1, K6. If only the toolbar were missing, seven views would be
   * found and discarded before the break, and the message would name R.id.K6.
   */
  @NonNull
  public static CardEcbCreationCguDisclaimerActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.i;
      AppBarLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.v1;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.w1;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.x1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.y1;
      MaterialCardView cguDisclaimerDock = ViewBindings.findChildViewById(rootView, id);
      if (cguDisclaimerDock == null) {
        break missingId;
      }

      id = R.id.z1;
      ScrollView cguDisclaimerScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (cguDisclaimerScrollContent == null) {
        break missingId;
      }

      id = R.id.A1;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CardEcbCreationCguDisclaimerActivityBinding((ConstraintLayout) rootView, cardView,
          linearLayout, acceptButton, titleText, cguDisclaimerDock, cguDisclaimerScrollContent, secondText, toolbar);
    }
    // Every break leaves id at the failed lookup, so the resource name always matches the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
