/*
 * Inflates layout t0 and binds an app bar, a ContentLoadingProgressBar, a RecyclerView and a
 * MaterialToolbar found under its ConstraintLayout root, in that order. contentLayout is the root
 * itself, so contentLayout and getRoot hold one object. The first absent ID makes bind throw a
 * NullPointerException with that ID's resource name; otherwise every field is set once.
 */
package fr.lantabex.pulsar.transfer.databinding;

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

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class TransferWiseFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ContentLoadingProgressBar faqLoader;

  @NonNull
  public final RecyclerView faqRecyclerView;

  /**
   * Not a separate child: bind fills this with the root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private TransferWiseFaqBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ContentLoadingProgressBar faqLoader, @NonNull RecyclerView faqRecyclerView,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.faqLoader = faqLoader;
    this.faqRecyclerView = faqRecyclerView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferWiseFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferWiseFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so that the layout root, not the parent, reaches bind; the parent
    // only supplies layout parameters. A non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.t0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferWiseFaqBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.x;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.d1;
      ContentLoadingProgressBar faqLoader = ViewBindings.findChildViewById(rootView, id);
      if (faqLoader == null) {
        break missingId;
      }

      id = R.id.e1;
      RecyclerView faqRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (faqRecyclerView == null) {
        break missingId;
      }

      // A cast with no lookup, because findChildViewById searches only beneath the root. A root of
      // another type throws here, before R.id.P3 is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root was already cast for contentLayout, so a root of the wrong type never reaches
      // this second cast.
      return new TransferWiseFaqBinding((ConstraintLayout) rootView, appBar, faqLoader,
          faqRecyclerView, contentLayout, toolbar);
    }
    // id holds the last ID assigned before the break. For example, a missing R.id.e1 is reported
    // by name even though R.id.x and R.id.d1 were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
