/*
 * Gives typed access to a ConstraintLayout-rooted screen made of an app bar with a toolbar, a
 * FrameLayout content area and two buttons, one of them inside a card. inflate builds the tree and
 * hands it to bind; bind also accepts an existing tree. Each child is fetched by id in a fixed
 * order, and the first one missing ends bind with NullPointerException carrying its resource name.
 * A returned instance holds all six views in final fields.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

public final class CardSubscriptionEcbActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the AppBarLayout found under R.id.h, not the content area; contentContainer is the
   * FrameLayout.
   */
  @NonNull
  public final AppBarLayout container;

  @NonNull
  public final MaterialCardView eCardActionButtonContainer;

  /**
   * Only the FrameLayout is bound; whatever is placed inside it is not part of this binding.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final MaterialButton closeActionButton;

  @NonNull
  public final MaterialButton eCardActionButton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private CardSubscriptionEcbActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout container, @NonNull MaterialCardView eCardActionButtonContainer,
      @NonNull FrameLayout contentContainer, @NonNull MaterialButton closeActionButton,
      @NonNull MaterialButton eCardActionButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.eCardActionButtonContainer = eCardActionButtonContainer;
    this.contentContainer = contentContainer;
    this.closeActionButton = closeActionButton;
    this.eCardActionButton = eCardActionButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSubscriptionEcbActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSubscriptionEcbActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root, which is what bind needs; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.s0, parent, false);
    // A true flag with a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSubscriptionEcbActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The first lookup. A root that is not a ViewGroup has no children to search, so this
      // returns null and the error names h.
      id = R.id.h;
      AppBarLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.F1;
      MaterialButton closeActionButton = ViewBindings.findChildViewById(rootView, id);
      if (closeActionButton == null) {
        break missingId;
      }

      id = R.id.Q1;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Here Q2 is eCardActionButton, while CardSelectionEcbActivityBinding binds Q2 as closeActionButton.
      // Each binding resolves it only within its own layout.
      id = R.id.Q2;
      MaterialButton eCardActionButton = ViewBindings.findChildViewById(rootView, id);
      if (eCardActionButton == null) {
        break missingId;
      }

      id = R.id.R2;
      MaterialCardView eCardActionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (eCardActionButtonContainer == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // closeActionButton and eCardActionButton share a type, so swapping them in this call would still
      // compile.
      return new CardSubscriptionEcbActivityBinding((ConstraintLayout) rootView, container, eCardActionButtonContainer,
          contentContainer, closeActionButton, eCardActionButton, toolbar);
    }
    // id is the failing one; for a layout lacking only the toolbar it is K6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
