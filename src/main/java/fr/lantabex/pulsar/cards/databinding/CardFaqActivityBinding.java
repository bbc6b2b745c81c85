/*
 * Binds the R.layout.t FAQ screen to typed fields, with an app bar, a loader, a RecyclerView and a
 * toolbar. inflate builds the tree and hands it to bind, or bind is used on a view that already
 * exists. bind finds the four children in a fixed order and throws a NullPointerException naming
 * the first missing id.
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

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class CardFaqActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * faqLoader is a ContentLoadingProgressBar from the shared ui widget package, the same type used
   * for the loaders in the settings and extras bindings.
   */
  @NonNull
  public final ContentLoadingProgressBar faqLoader;

  @NonNull
  public final RecyclerView faqRecycler;

  @NonNull
  public final MaterialToolbar toolbar;

  private CardFaqActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ContentLoadingProgressBar faqLoader, @NonNull RecyclerView faqRecycler,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.faqLoader = faqLoader;
    this.faqRecycler = faqRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFaqActivityBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Lookups run i, o3, p3, K6 and stop at the first null, so only that id reaches the message.
      id = R.id.i;
      AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.o3;
      ContentLoadingProgressBar faqLoader = ViewBindings.findChildViewById(view, id);
      if (faqLoader == null) {
        break missingId;
      }

      id = R.id.p3;
      RecyclerView faqRecycler = ViewBindings.findChildViewById(view, id);
      if (faqRecycler == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which fails with ClassCastException if the layout's
      // top view is of another type.
      return new CardFaqActivityBinding((ConstraintLayout) view, appBar, faqLoader, faqRecycler,
          toolbar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardFaqActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFaqActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root for bind; when attachToParent is
    // true, a non-null parent then receives it through addView.
    View root = inflater.inflate(R.layout.t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
