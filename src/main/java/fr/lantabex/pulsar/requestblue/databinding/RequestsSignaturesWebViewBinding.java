/*
 * Binds the requests_signatures_web_view layout: an app bar with toolbar, a loading bar and a
 * WebView, under a ConstraintLayout root. The inflate overloads inflate the layout and call bind.
 * bind finds the four children in order, throws naming the first one missing, and otherwise
 * returns a binding whose fields are all non-null.
 */
package fr.lantabex.pulsar.requestblue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.requestblue.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class RequestsSignaturesWebViewBinding implements ViewBinding {

  public final AppBarLayout appBarLayout;

  /**
   * Bound to R.id.web_view_progress_bar, not the progress_bar id used by other layouts.
   */
  public final ContentLoadingProgressBar progressBar;

  /**
   * Bound to R.id.web_view. It is only looked up here, and no settings or client are applied to
   * it.
   */
  public final WebView webView;

  public final MaterialToolbar toolbar;

  private final ConstraintLayout rootView;

  private RequestsSignaturesWebViewBinding(
    @NonNull ConstraintLayout rootView,
    @NonNull AppBarLayout appBarLayout,
    @NonNull ContentLoadingProgressBar progressBar,
    @NonNull WebView webView,
    @NonNull MaterialToolbar toolbar
  ) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.progressBar = progressBar;
    this.webView = webView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static RequestsSignaturesWebViewBinding bind(@NonNull View view) {
    // Each required view is looked up in turn; a missing one breaks out to report its id.
    int id;
    // Example: if web_view_progress_bar is absent, the message names it and web_view and toolbar
    // are never checked.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.web_view_progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(view, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RequestsSignaturesWebViewBinding((ConstraintLayout) view, appBarLayout,
          progressBar, webView, toolbar);
    }
    // id holds the id that failed, and getResourceName turns it into a readable name for the
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RequestsSignaturesWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestsSignaturesWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params without attaching. addView then attaches
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.requests_signatures_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
