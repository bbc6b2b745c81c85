/*
 * Holds typed references to the views of one screen layout: the root ConstraintLayout, an app bar
 * and toolbar, a MaterialCardView, two buttons, a loader and a RecyclerView. Callers either
 * inflate R.layout.v0 through one of the two inflate overloads, both of which end in bind, or pass
 * an already inflated root straight to bind. bind looks up each required view by id under the
 * root. It then returns a binding whose fields never change or throws with the name of the first
 * view it could not find.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class CardVisaBenefitsActivityBinding implements ViewBinding {
  /**
   * Same object as container; it is private, so callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout card;

  @NonNull
  public final MaterialCardView cardVisaButtonContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton primaryActionButton;

  @NonNull
  public final MaterialButton secondaryActionButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ContentLoadingProgressBar visaBenefitsLoader;

  @NonNull
  public final RecyclerView visaBenefitsRecyclerView;

  /**
   * Private, so bind is the only way to get an instance, and every field comes from a lookup that
   * succeeded.
   */
  private CardVisaBenefitsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout card, @NonNull MaterialCardView cardVisaButtonContainer,
      @NonNull ConstraintLayout container, @NonNull MaterialButton primaryActionButton,
      @NonNull MaterialButton secondaryActionButton, @NonNull MaterialToolbar toolbar,
      @NonNull ContentLoadingProgressBar visaBenefitsLoader, @NonNull RecyclerView visaBenefitsRecyclerView) {
    this.rootView = rootView;
    this.card = card;
    this.cardVisaButtonContainer = cardVisaButtonContainer;
    this.container = container;
    this.primaryActionButton = primaryActionButton;
    this.secondaryActionButton = secondaryActionButton;
    this.toolbar = toolbar;
    this.visaBenefitsLoader = visaBenefitsLoader;
    this.visaBenefitsRecyclerView = visaBenefitsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardVisaBenefitsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardVisaBenefitsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the inflater can build layout params of the right type, but the
    // attaching is left to addView below; when attachToParent is true, parent must not be null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.v0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardVisaBenefitsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, so with both R.id.i and R.id.K6 absent the error names R.id.i,
    // the first one checked, and later ids are never searched.
    missingId: {
      id = R.id.i;
      AppBarLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.l1;
      MaterialCardView cardVisaButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardVisaButtonContainer == null) {
        break missingId;
      }

      // container is the root cast rather than looked up, so it can never take the missing-view
      // path; a root of another type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.X4;
      MaterialButton primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = R.id.r5;
      MaterialButton secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.W6;
      ContentLoadingProgressBar visaBenefitsLoader = ViewBindings.findChildViewById(rootView, id);
      if (visaBenefitsLoader == null) {
        break missingId;
      }

      id = R.id.X6;
      RecyclerView visaBenefitsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (visaBenefitsRecyclerView == null) {
        break missingId;
      }

      return new CardVisaBenefitsActivityBinding((ConstraintLayout) rootView, card, cardVisaButtonContainer,
          container, primaryActionButton, secondaryActionButton, toolbar, visaBenefitsLoader, visaBenefitsRecyclerView);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
