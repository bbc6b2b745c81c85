/*
 * Binds a layout whose root is a single SearchView, stored as both rootView and searchView. bind
 * checks the given view for null and casts it, then passes the same object to the private
 * constructor twice.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

public final class SearchItemLayoutBinding implements ViewBinding {
  @NonNull
  private final SearchView rootView;

  @NonNull
  public final SearchView searchView;

  private SearchItemLayoutBinding(@NonNull SearchView rootView, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemLayoutBinding bind(@NonNull View rootView) {
    // A null root fails at once with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly instead of searched for a child, so any view that is not an
    // appcompat SearchView throws ClassCastException.
    SearchView searchView = (SearchView) rootView;

    return new SearchItemLayoutBinding((SearchView) rootView, searchView);
  }
}
