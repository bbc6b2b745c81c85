/*
 * Gives typed references to a ConstraintLayout screen that has an app bar with a toolbar, a
 * paginated recycler view, two kinds of loading bar and a content layout. Both inflate overloads
 * inflate the layout and call bind. bind looks up five children, takes the content layout from the
 * root, and builds the holder only if every view was found.
 */
package fr.lantabex.pulsar.digitalbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.digitalbox.R;
import fr.lantabex.pulsar.ui.recyclerview.pagination.PaginatedRecyclerView;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class DigitalBoxDocumentListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToasterLoadingProgressBar loadingBar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final PaginatedRecyclerView recyclerView;

  @NonNull
  public final ContentLoadingProgressBar contentLoadingBar;

  /**
   * The same object as rootView, because bind takes it from the root by cast instead of by lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private DigitalBoxDocumentListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToasterLoadingProgressBar loadingBar, @NonNull AppBarLayout appBar,
      @NonNull PaginatedRecyclerView recyclerView,
      @NonNull ContentLoadingProgressBar contentLoadingBar,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.contentLoadingBar = contentLoadingBar;
    this.contentLayout = contentLayout;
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
  public static DigitalBoxDocumentListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; when attachToParent is true the view is added here, so parent
   * must then be non-null.
   */
  @NonNull
  public static DigitalBoxDocumentListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up four children, casts the root for contentLayout, and then looks up the toolbar. The
   * first missing child stops the process and is the only one named in the error.
   */
  @NonNull
  public static DigitalBoxDocumentListActivityBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.a;
      ToasterLoadingProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.b;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.g;
      PaginatedRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.t;
      ContentLoadingProgressBar contentLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingBar == null) {
        break missingId;
      }

      // findChildViewById only searches the root's children and never matches the root, so the
      // content layout, which is the root itself, is obtained by casting. If the root is not a
      // ConstraintLayout, this throws ClassCastException before the toolbar is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.B;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The same root is passed twice: once as rootView and once, already cast, as contentLayout.
      return new DigitalBoxDocumentListActivityBinding((ConstraintLayout) rootView, loadingBar,
          appBar, recyclerView, contentLoadingBar, contentLayout, toolbar);
    }
    // Reached only through a break. id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
