/*
 * Gives typed references to a ConstraintLayout screen that has an app bar with a toolbar, a search
 * view, a recycler view, a loading bar and a content layout. Both inflate overloads inflate the
 * layout and call bind. bind looks up four children, takes the content layout from the root
 * itself, and builds the immutable holder only if every lookup succeeds. The content layout and
 * the root are the same object.
 */
package fr.lantabex.pulsar.digitalbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.digitalbox.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class DigitalBoxFilterDocumentLabelActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  /**
   * Not looked up. bind sets this to the root cast to ConstraintLayout, so it is the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialToolbar toolbar;

  private DigitalBoxFilterDocumentLabelActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView recyclerView,
      @NonNull ContentLoadingProgressBar loadingBar, @NonNull ConstraintLayout contentLayout,
      @NonNull SearchView searchView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.loadingBar = loadingBar;
    this.contentLayout = contentLayout;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view unattached.
   */
  @NonNull
  public static DigitalBoxFilterDocumentLabelActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; when attachToParent is true the view is added here, so parent
   * must then be non-null.
   */
  @NonNull
  public static DigitalBoxFilterDocumentLabelActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the app bar, the recycler view and the loading bar, casts the root for the content
   * layout, and then looks up the search view and the toolbar. The first missing view ends the
   * process, and only it is named in the error.
   */
  @NonNull
  public static DigitalBoxFilterDocumentLabelActivityBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.b;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.s;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.t;
      ContentLoadingProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // The lookups only search below the root, so the root is taken by cast. If it is not a
      // ConstraintLayout, this throws ClassCastException before the search view and toolbar are
      // checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.x;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.B;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DigitalBoxFilterDocumentLabelActivityBinding((ConstraintLayout) rootView, appBar,
          recyclerView, loadingBar, contentLayout, searchView, toolbar);
    }
    // Reached only through a break. id holds the id of the lookup that failed, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
