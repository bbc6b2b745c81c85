/*
 * Wraps one inflated layout and exposes its app bar, toolbar, scroll view, two InfoBox panels and
 * bottom layout as typed final fields. inflate builds the view tree from R.layout.I and hands its
 * root to bind, and callers that already hold a tree call bind directly. bind looks up each child
 * by id in a fixed order and either returns a fully populated instance or throws, so every field
 * is non-null once constructed.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.InfoBox;

public final class CardInfoDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Not found by id: bind casts the root itself, so this field and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final InfoBox limitedCardInfo;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final InfoBox extendedCardInfo;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private CardInfoDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout container,
      @NonNull InfoBox limitedCardInfo, @NonNull ConstraintLayout bottomLayout,
      @NonNull ScrollView scrollView, @NonNull InfoBox extendedCardInfo,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.limitedCardInfo = limitedCardInfo;
    this.bottomLayout = bottomLayout;
    this.scrollView = scrollView;
    this.extendedCardInfo = extendedCardInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInfoDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater set up the root's layout params for parent
    // without adding it, and the addView below runs only on request.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfoDetailActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so breaking out leaves it naming the first missing view;
    // lookups run in this order and stop at the first failure.
    missingId: {
      id = R.id.i;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, but only once appBar has
      // been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.K1;
      InfoBox limitedCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (limitedCardInfo == null) {
        break missingId;
      }

      id = R.id.R1;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.t2;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.h4;
      InfoBox extendedCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (extendedCardInfo == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CardInfoDetailActivityBinding((ConstraintLayout) rootView, appBar, container,
          limitedCardInfo, bottomLayout, scrollView, extendedCardInfo, toolbar);
    }
    // Example: appBar is found but the view with R.id.K1 is absent, so id still holds R.id.K1 and
    // the message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
