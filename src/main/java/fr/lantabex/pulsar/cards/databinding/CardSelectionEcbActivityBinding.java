/*
 * Gives typed access to the views of a ConstraintLayout-rooted layout that holds a list, a loader,
 * an info box and buttons. inflate creates the view tree from the layout resource and passes it to
 * bind; bind can also take an existing tree. bind resolves each child by id in a fixed order and
 * throws NullPointerException with the resource name of the first one absent. Otherwise the
 * returned instance keeps every view in a final field. Only bind reaches the private constructor,
 * so a constructed binding never has a null field.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import fr.lantabex.pulsar.ui.widget.InfoBox;

public final class CardSelectionEcbActivityBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as MaterialCardView; bind fails with ClassCastException if the view under R2 has another
   * type.
   */
  @NonNull
  public final MaterialCardView eCardActionButtonContainer;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final InfoBox ibSelection;

  @NonNull
  public final ContentLoadingProgressBar loader;

  /**
   * Only the RecyclerView itself is bound here; its adapter and layout manager are left to
   * callers.
   */
  @NonNull
  public final RecyclerView eligibleCardRecycler;

  @NonNull
  public final MaterialButton eCardSecondaryActionButton;

  @NonNull
  public final TextView descriptionSelection;

  @NonNull
  public final MaterialToolbar toolbar;

  private CardSelectionEcbActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView eCardActionButtonContainer,
      @NonNull MaterialButton firstButton, @NonNull TextView footerText,
      @NonNull InfoBox ibSelection, @NonNull ContentLoadingProgressBar loader,
      @NonNull RecyclerView eligibleCardRecycler, @NonNull MaterialButton eCardSecondaryActionButton,
      @NonNull TextView descriptionSelection, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.eCardActionButtonContainer = eCardActionButtonContainer;
    this.firstButton = firstButton;
    this.footerText = footerText;
    this.ibSelection = ibSelection;
    this.loader = loader;
    this.eligibleCardRecycler = eligibleCardRecycler;
    this.eCardSecondaryActionButton = eCardSecondaryActionButton;
    this.descriptionSelection = descriptionSelection;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSelectionEcbActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller gets a detached root and must add it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSelectionEcbActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root, which bind needs; parent is
    // still passed so layout params can be built.
    View root = inflater.inflate(R.layout.p0, parent, false);
    // addView is called on parent, so true must be passed only with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSelectionEcbActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // This layout's app bar is looked up as R.id.i, while CardSecretCodeActivityBinding uses
      // R.id.k; the ids belong to each layout and are not interchangeable.
      id = R.id.i;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.d2;
      TextView descriptionSelection = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSelection == null) {
        break missingId;
      }

      // In this layout Q2 is firstButton, while CardSubscriptionEcbActivityBinding binds Q2 as
      // eCardSecondaryActionButton. An id's role is fixed per layout, not across layouts.
      id = R.id.Q2;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.R2;
      MaterialCardView eCardActionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (eCardActionButtonContainer == null) {
        break missingId;
      }

      id = R.id.e3;
      MaterialButton eCardSecondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (eCardSecondaryActionButton == null) {
        break missingId;
      }

      id = R.id.k3;
      RecyclerView eligibleCardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (eligibleCardRecycler == null) {
        break missingId;
      }

      id = R.id.y3;
      InfoBox ibSelection = ViewBindings.findChildViewById(rootView, id);
      if (ibSelection == null) {
        break missingId;
      }

      // loader and ibSelection are project widgets; a view of another type under these ids throws
      // ClassCastException at the assignment.
      id = R.id.k4;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.H6;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // firstButton and eCardSecondaryActionButton are both MaterialButton, and descriptionSelection and footerText are
      // both TextView. Swapping either pair in this call would still compile.
      return new CardSelectionEcbActivityBinding((ConstraintLayout) rootView, appBar, eCardActionButtonContainer,
          firstButton, footerText, ibSelection, loader, eligibleCardRecycler, eCardSecondaryActionButton, descriptionSelection,
          toolbar);
    }
    // Runs only after a break. id is the one that failed, for example k4 when the loader is absent
    // but every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
