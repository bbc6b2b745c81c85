package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import fr.lantabex.pulsar.subscriptionmanagement.R;
import fr.lantabex.pulsar.ui.databinding.CommonSearchHintBinding;
import fr.lantabex.pulsar.ui.databinding.CommonSearchNoResultBinding;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

/**
 * Binding of the offers search screen.
 */
public final class SearchOffersActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ContentLoadingProgressBar searchLoader;

  @NonNull
  public final RecyclerView searchResults;

  @NonNull
  public final CommonSearchHintBinding searchHint;

  @NonNull
  public final CommonSearchNoResultBinding searchNoResult;

  private SearchOffersActivityBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar, @NonNull SearchView searchView, @NonNull ContentLoadingProgressBar searchLoader, @NonNull RecyclerView searchResults, @NonNull CommonSearchHintBinding searchHint, @NonNull CommonSearchNoResultBinding searchNoResult) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.searchView = searchView;
    this.searchLoader = searchLoader;
    this.searchResults = searchResults;
    this.searchHint = searchHint;
    this.searchNoResult = searchNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchOffersActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchOffersActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_offers_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchOffersActivityBinding bind(@NonNull View rootView) {
    // A missing child throws a NullPointerException naming its id.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      id = R.id.search_loader;
      ContentLoadingProgressBar searchLoader = ViewBindings.findChildViewById(rootView, id);
      if (searchLoader == null) {
        break missingId;
      }
      id = R.id.search_results;
      RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }
      id = R.id.search_hint;
      View searchHint = ViewBindings.findChildViewById(rootView, id);
      if (searchHint == null) {
        break missingId;
      }
      CommonSearchHintBinding binding_searchHint = CommonSearchHintBinding.bind(searchHint);
      id = R.id.search_no_result;
      View searchNoResult = ViewBindings.findChildViewById(rootView, id);
      if (searchNoResult == null) {
        break missingId;
      }
      CommonSearchNoResultBinding binding_searchNoResult = CommonSearchNoResultBinding.bind(searchNoResult);
      return new SearchOffersActivityBinding((LinearLayout) rootView, appBar, searchView, searchLoader, searchResults, binding_searchHint, binding_searchNoResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
