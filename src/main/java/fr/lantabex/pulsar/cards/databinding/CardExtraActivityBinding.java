/*
 * Binds the R.layout.s card extras screen to typed fields, for code that fills a RecyclerView
 * while a loader is shown. inflate builds the tree and passes it to bind, or bind is used on an
 * existing view. bind finds five children in order, an app bar, a frame container, the list, the
 * loader and the toolbar, and throws on the first one missing. The fields are final, so one
 * instance always refers to one view tree.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class CardExtraActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name, this field holds an AppBarLayout, looked up under R.id.i as appBar is in the
   * other bindings.
   */
  @NonNull
  public final AppBarLayout cardExtraContainer;

  @NonNull
  public final FrameLayout container;

  /**
   * Only a reference to the list is kept; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView cardExtraList;

  @NonNull
  public final ContentLoadingProgressBar cardExtraLoader;

  @NonNull
  public final MaterialToolbar toolbar;

  private CardExtraActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout cardExtraContainer, @NonNull FrameLayout container,
      @NonNull RecyclerView cardExtraList, @NonNull ContentLoadingProgressBar cardExtraLoader,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cardExtraContainer = cardExtraContainer;
    this.container = container;
    this.cardExtraList = cardExtraList;
    this.cardExtraLoader = cardExtraLoader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardExtraActivityBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // If several ids are missing, only the first in this order (i, V, W, X, K6) is named in the
      // exception.
      id = R.id.i;
      AppBarLayout cardExtraContainer = ViewBindings.findChildViewById(view, id);
      if (cardExtraContainer == null) {
        break missingId;
      }

      id = R.id.V;
      FrameLayout container = ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.W;
      RecyclerView cardExtraList = ViewBindings.findChildViewById(view, id);
      if (cardExtraList == null) {
        break missingId;
      }

      id = R.id.X;
      ContentLoadingProgressBar cardExtraLoader = ViewBindings.findChildViewById(view, id);
      if (cardExtraLoader == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so a layout with any other top view throws
      // ClassCastException after all the children were found.
      return new CardExtraActivityBinding((ConstraintLayout) view, cardExtraContainer, container, cardExtraList,
          cardExtraLoader, toolbar);
    }
    // The message uses getResourceName, for example the full entry name for R.id.W if the list is
    // absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardExtraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardExtraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; adding the root to it happens
    // below.
    View root = inflater.inflate(R.layout.s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
