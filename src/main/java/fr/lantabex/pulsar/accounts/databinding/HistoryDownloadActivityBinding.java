/*
 * Gathers a ConstraintLayout root and seven of its children into final typed fields, so callers
 * reach them without their own id lookups. inflate passes the freshly inflated root to bind. bind
 * resolves the children in order and throws on the first one that is missing. bind can also wrap a
 * root that was inflated elsewhere.
 */
package fr.lantabex.pulsar.accounts.databinding;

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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * Typed references for layout z0: a list with a dock, two progress bars and an action button.
 */
public final class HistoryDownloadActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView dock;

  /**
   * A ContentLoadingProgressBar at R.id.K2, distinct from toaster, which is a
   * ToasterLoadingProgressBar at R.id.U4.
   */
  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToasterLoadingProgressBar toaster;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton actionButton;

  private HistoryDownloadActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView dock,
      @NonNull ContentLoadingProgressBar loader, @NonNull RecyclerView recyclerView,
      @NonNull ToasterLoadingProgressBar toaster, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dock = dock;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.toaster = toaster;
    this.toolbar = toolbar;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryDownloadActivityBinding bind(@NonNull View view) {
    // Tracks the id of the current lookup; a break leaves it on the first child that was not
    // found.
    int id;
    missingId: {
      id = R.id.W;
      // Lookup order is W, v1, K2, L3, U4, X4, l5; when several children are missing, only the
      // earliest in this order is reported.
      AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.v1;
      MaterialCardView dock = ViewBindings.findChildViewById(view, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.K2;
      // The result type follows the assignment, so a view at K2 of another class throws
      // ClassCastException rather than the missing-view error.
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(view, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.L3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.U4;
      ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(view, id);
      if (toaster == null) {
        break missingId;
      }

      id = R.id.X4;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.l5;
      MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
      if (actionButton == null) {
        break missingId;
      }

      // Reached only when all seven children exist; the cast requires the root to be a
      // ConstraintLayout.
      return new HistoryDownloadActivityBinding((ConstraintLayout) view, appBar, dock, loader,
          recyclerView, toaster, toolbar, actionButton);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HistoryDownloadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryDownloadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root passed to bind; attachment,
    // when requested, happens below.
    View root = inflater.inflate(R.layout.z0, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, else NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
