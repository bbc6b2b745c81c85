/*
 * Binds the views of a RelativeLayout-rooted screen built from R.layout.b. The inflate overloads
 * create the tree, and bind finds four required children and then builds the binding. rootLayout
 * is not looked up: it is the root itself cast to RelativeLayout, so it and getRoot return the
 * same object.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class CardBlockingActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ContentLoadingProgressBar cardBlockingLoader;

  /**
   * Always the same object as rootView, since bind assigns both from the one view it was given.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private CardBlockingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout frameLayout,
      @NonNull ContentLoadingProgressBar cardBlockingLoader, @NonNull RelativeLayout rootLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.frameLayout = frameLayout;
    this.cardBlockingLoader = cardBlockingLoader;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBlockingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBlockingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand if asked, so bind always gets the layout root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBlockingActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.i;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.S;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.T;
      ContentLoadingProgressBar cardBlockingLoader = ViewBindings.findChildViewById(rootView, id);
      if (cardBlockingLoader == null) {
        break missingId;
      }

      // This cast needs no null check, but it runs before the toolbar lookup. A root that is not a
      // RelativeLayout therefore throws ClassCastException even when R.id.K6 is also missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CardBlockingActivityBinding((RelativeLayout) rootView, appBarLayout, frameLayout,
          cardBlockingLoader, rootLayout, toolbar);
    }
    // Reached only through a break. id then holds the id that failed; for example, it is R.id.T
    // when the loader is absent, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
