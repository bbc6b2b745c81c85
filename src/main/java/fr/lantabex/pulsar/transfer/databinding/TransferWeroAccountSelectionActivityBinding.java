/*
 * Builds or wraps a ConstraintLayout root holding a RecyclerView, an app bar, two loading
 * indicators of different types and a toolbar. The one-argument inflate delegates to the
 * three-argument form, which inflates R.layout.j0, optionally attaches it, and then calls bind;
 * bind confirms all five children exist before the binding is built.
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
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class TransferWeroAccountSelectionActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * contentLoader and toasterLoader are distinct widget types, so each id must hold the matching
   * class or the assignment in bind throws.
   */
  @NonNull
  public final ContentLoadingProgressBar contentLoader;

  @NonNull
  public final ToasterLoadingProgressBar toasterLoader;

  @NonNull
  public final MaterialToolbar toolbar;

  private TransferWeroAccountSelectionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppBarLayout appBar,
      @NonNull ContentLoadingProgressBar contentLoader,
      @NonNull ToasterLoadingProgressBar toasterLoader,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.appBar = appBar;
    this.contentLoader = contentLoader;
    this.toasterLoader = toasterLoader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferWeroAccountSelectionActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferWeroAccountSelectionActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only supplies layout params here; the explicit addView below is what
    // attaches the root.
    View root = inflater.inflate(R.layout.j0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferWeroAccountSelectionActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is R.id.o, x, y0, O3, P3; if R.id.y0 is absent, id stays R.id.y0 and the
    // toaster loader and toolbar are never searched.
    missingId: {
      id = R.id.o;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.x;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.y0;
      ContentLoadingProgressBar contentLoader = ViewBindings.findChildViewById(rootView, id);
      if (contentLoader == null) {
        break missingId;
      }

      id = R.id.O3;
      ToasterLoadingProgressBar toasterLoader = ViewBindings.findChildViewById(rootView, id);
      if (toasterLoader == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new TransferWeroAccountSelectionActivityBinding((ConstraintLayout) rootView,
          recyclerView, appBar, contentLoader, toasterLoader, toolbar);
    }
    // The message is built from the resource name of the failing id, so it reads as a name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
