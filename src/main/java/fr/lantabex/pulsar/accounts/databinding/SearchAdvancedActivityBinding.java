/*
 * Holds typed references to the views of the accounts_search_advanced_activity layout, whose root
 * is a LinearLayout. inflate builds the view tree and passes it to bind. bind looks up thirteen
 * child views by id in a fixed order and stores them in public final fields. If a lookup returns
 * null, bind stops at that view and throws a NullPointerException that names its resource. Callers
 * read the fields or getRoot afterwards, and nothing here reassigns them.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.recyclerview.pagination.PaginatedRecyclerView;

public final class SearchAdvancedActivityBinding implements ViewBinding {
  /**
   * The view given to bind, kept as a LinearLayout and returned by getRoot. Every other field
   * points to a view found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView noResult;

  @NonNull
  public final View badge;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView resultCountText;

  /**
   * Filled from the view with id resultsList, so a missing list is reported as resultsList, not
   * recyclerView.
   */
  @NonNull
  public final PaginatedRecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView statusCaptionText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * Arguments are matched by position, and their order differs from the field order, so a new view
   * must be added at the same position here and in the call in bind.
   */
  private SearchAdvancedActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView captionText, @NonNull ImageView iconImage,
      @NonNull TextView labelText, @NonNull TextView resultCountText,
      @NonNull PaginatedRecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull TextView statusCaptionText, @NonNull MaterialToolbar toolbar, @NonNull TextView errorTitle, @NonNull TextView errorMessage, @NonNull TextView noResult, @NonNull View badge) {
    this.errorTitle = errorTitle;
    this.errorMessage = errorMessage;
    this.noResult = noResult;
    this.badge = badge;
    this.rootView = rootView;
    this.appBar = appBar;
    this.captionText = captionText;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.resultCountText = resultCountText;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.statusCaptionText = statusCaptionText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAdvancedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAdvancedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent without
    // adding the view; the view is added below only on request. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.accounts_search_advanced_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAdvancedActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id first and leaves this block on null, and the code after the block runs
    // only on such a break, so it always sees the failing id. Example: if appBar and captionText
    // are found but resultCountText is not, id still holds R.id.resultCountText when the exception
    // is built.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.resultCountText;
      TextView resultCountText = ViewBindings.findChildViewById(rootView, id);
      if (resultCountText == null) {
        break missingId;
      }

      id = R.id.statusCaptionText;
      TextView statusCaptionText = ViewBindings.findChildViewById(rootView, id);
      if (statusCaptionText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.resultsList;
      PaginatedRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.noResult;
      TextView noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after all thirteen views are found.
      return new SearchAdvancedActivityBinding((LinearLayout) rootView, appBar, captionText,
          iconImage, labelText, resultCountText, recyclerView, searchView, statusCaptionText,
          toolbar, errorTitle, errorMessage, noResult, badge);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
