/*
 * Binds the views of the conditions layout: an info box, an accept button, a card with an image
 * and inner content, the app bar and the toolbar, all under a CoordinatorLayout root. bind
 * resolves seven children by id in order and throws naming the first one missing.
 * contentCoordinator is the root itself rather than a looked-up child. The private constructor
 * only stores what bind found.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.TransferInfoBox;

public final class TransferPtopConditionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TransferInfoBox infoBox;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final ImageView ivCard;

  /**
   * Same object as rootView and as the result of getRoot.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Called only from bind with every argument already checked for null, so every field ends up
   * set.
   */
  private TransferPtopConditionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TransferInfoBox infoBox, @NonNull AppBarLayout appBar, @NonNull MaterialButton acceptButton,
      @NonNull ImageView ivCard, @NonNull CoordinatorLayout contentCoordinator,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout contentLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.infoBox = infoBox;
    this.appBar = appBar;
    this.acceptButton = acceptButton;
    this.ivCard = ivCard;
    this.contentCoordinator = contentCoordinator;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferPtopConditionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Field order decides which missing view the message names. For example, if infoBox is present
    // but both acceptButton and toolbar are absent, the message names acceptButton.
    missingId: {
      id = R.id.j;
      TransferInfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.x;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.H;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.p0;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      // Runs only if infoBox, appBar, acceptButton and ivCard were found. A root that is not a
      // CoordinatorLayout then throws ClassCastException here.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.M2;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.N2;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new TransferPtopConditionBinding((CoordinatorLayout) rootView, infoBox, appBar,
          acceptButton, ivCard, contentCoordinator, cardView, contentLayout, toolbar);
    }
    // id holds the id of the failed lookup. getResourceName turns that int into the full resource
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransferPtopConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false. Inflating without attaching keeps
   * the returned view the layout root that bind expects.
   */
  @NonNull
  public static TransferPtopConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.T, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
