/*
 * Binds the views of an inflated screen layout whose root is a MotionLayout, so callers reach each
 * required child through a typed public field instead of looking it up by id. Callers either
 * inflate the layout through one of the two inflate methods or hand an existing root to bind. Both
 * paths end in bind, which resolves every child by id in a fixed order and then calls the private
 * constructor. No binding is built with a missing child: the first absent id stops the lookup and
 * is reported in a NullPointerException. The root is kept twice, as the private root returned by
 * getRoot and as the public motionLayout field.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

/**
 * Every field is final and set once by the constructor, so an instance never changes which views
 * it points to.
 */
public final class CardManageListActivityBinding implements ViewBinding {
  /**
   * The root view handed to bind, cast to MotionLayout; it is the same object as the public
   * motionLayout field.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageButton searchBackButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider2;

  @NonNull
  public final View heroBackground;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  @NonNull
  public final RecyclerView recyclerViewCardList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ShimmeringFrameLayout shimmeringLayout;

  /**
   * Not a child lookup: bind fills this with the root itself, so changes made through it also
   * affect what getRoot returns.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final MaterialCardView eCardActionButtonContainer;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView imageDescription;

  @NonNull
  public final MaterialCardView cardView2;

  @NonNull
  public final MaterialCardView cardView3;

  @NonNull
  public final MaterialCardView cardView4;

  @NonNull
  public final MaterialCardView cardView5;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final TextView textSearch;

  @NonNull
  public final View searchHeader;

  @NonNull
  public final View separatorView2;

  @NonNull
  public final MaterialToolbar toolbar;

  private CardManageListActivityBinding(@NonNull MotionLayout rootView,
      @NonNull ImageButton searchBackButton, @NonNull LinearLayout container,
      @NonNull View divider2, @NonNull View heroBackground, @NonNull ContentLoadingProgressBar loadingBar,
      @NonNull RecyclerView recyclerViewCardList, @NonNull SearchView searchView,
      @NonNull ShimmeringFrameLayout shimmeringLayout, @NonNull MotionLayout motionLayout,
      @NonNull View headerDivider, @NonNull MaterialButton addButton,
      @NonNull MaterialCardView eCardActionButtonContainer, @NonNull ImageView imageSearch,
      @NonNull TextView title, @NonNull TextView imageDescription,
      @NonNull MaterialCardView cardView2, @NonNull MaterialCardView cardView3,
      @NonNull MaterialCardView cardView4, @NonNull MaterialCardView cardView5,
      @NonNull TextView imageTitle, @NonNull TextView textSearch,
      @NonNull View searchHeader, @NonNull View separatorView2,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.searchBackButton = searchBackButton;
    this.container = container;
    this.divider2 = divider2;
    this.heroBackground = heroBackground;
    this.loadingBar = loadingBar;
    this.recyclerViewCardList = recyclerViewCardList;
    this.searchView = searchView;
    this.shimmeringLayout = shimmeringLayout;
    this.motionLayout = motionLayout;
    this.headerDivider = headerDivider;
    this.addButton = addButton;
    this.eCardActionButtonContainer = eCardActionButtonContainer;
    this.imageSearch = imageSearch;
    this.title = title;
    this.imageDescription = imageDescription;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.cardView5 = cardView5;
    this.imageTitle = imageTitle;
    this.textSearch = textSearch;
    this.searchHeader = searchHeader;
    this.separatorView2 = separatorView2;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same MotionLayout that was passed to bind, never a new view.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CardManageListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardManageListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred here: inflating with attachToRoot false still lets a given
    // parent supply layout params, and it returns the layout's own root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.R, parent, false);
    // Adding the root here, after inflation, keeps the returned binding pointing at the layout
    // root instead of at the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookup and the missing-view check happen in bind, so an inflate call on a layout
    // lacking a required id throws the same NullPointerException as bind.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id; the first one not found makes the method throw
   * instead of returning a partly filled binding.
   */
  @NonNull
  public static CardManageListActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    missingId: {
      // The cast runs before any lookup, so a root that is not a MotionLayout fails with
      // ClassCastException even when all children exist.
      MotionLayout motionLayout = (MotionLayout) rootView;

      // Lookups run in this fixed order and stop at the first miss; for example, if the views for
      // R.id.z2 and R.id.K6 are both absent, id is left at R.id.z2 and only that name is reported.
      id = R.id.y2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.z2;
      View heroBackground = ViewBindings.findChildViewById(rootView, id);
      if (heroBackground == null) {
        break missingId;
      }

      id = R.id.Q2;
      // findChildViewById is generic, so this assignment casts the found view; a view of another
      // class under this id throws ClassCastException rather than being reported as missing.
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.R2;
      MaterialCardView eCardActionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (eCardActionButtonContainer == null) {
        break missingId;
      }

      id = R.id.w3;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.E3;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.F3;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.G3;
      TextView imageDescription = ViewBindings.findChildViewById(rootView, id);
      if (imageDescription == null) {
        break missingId;
      }

      id = R.id.k4;
      ContentLoadingProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.c5;
      RecyclerView recyclerViewCardList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCardList == null) {
        break missingId;
      }

      id = R.id.m5;
      ImageButton searchBackButton = ViewBindings.findChildViewById(rootView, id);
      if (searchBackButton == null) {
        break missingId;
      }

      id = R.id.n5;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.o5;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.Q5;
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }

      id = R.id.R5;
      MaterialCardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.S5;
      MaterialCardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.T5;
      View separatorView2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView2 == null) {
        break missingId;
      }

      id = R.id.U5;
      MaterialCardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.V5;
      MaterialCardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.W5;
      ShimmeringFrameLayout shimmeringLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmeringLayout == null) {
        break missingId;
      }

      id = R.id.d6;
      TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.C6;
      TextView textSearch = ViewBindings.findChildViewById(rootView, id);
      if (textSearch == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the root is passed twice, once as
      // the private root and once as motionLayout.
      return new CardManageListActivityBinding((MotionLayout) rootView, searchBackButton, container,
          divider2, heroBackground, loadingBar, recyclerViewCardList, searchView, shimmeringLayout, motionLayout,
          headerDivider, addButton, eCardActionButtonContainer, imageSearch, title, imageDescription, cardView2,
          cardView3, cardView4, cardView5, imageTitle, textSearch, searchHeader,
          separatorView2, toolbar);
    }
    // Turns the failed id back into its full resource name, in the package:type/entry form that
    // Resources.getResourceName returns, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
