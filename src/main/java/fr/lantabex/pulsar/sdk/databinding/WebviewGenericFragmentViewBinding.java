package fr.lantabex.pulsar.sdk.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.sdk.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

@SuppressLint({"UnknownNullness", "NullableProblems"})

public final class WebviewGenericFragmentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  private WebviewGenericFragmentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webView, @NonNull ContentLoadingProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.webView = webView;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Uses parent for layout params and adds the new root to it only when attachToParent is true.
  // The returned binding's root is the new view.
  @NonNull
  public static WebviewGenericFragmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webview_generic_fragment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return WebviewGenericFragmentViewBinding.bind(root);
  }

  // The web view is checked before the progress bar, so when both are absent only web_view is
  // reported.
  @NonNull
  public static WebviewGenericFragmentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView != null) {
        id = R.id.loading_progress_bar;
        ContentLoadingProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (loadingProgressBar != null) {
          // The root is cast after both lookups succeed. Any other root type throws
          // ClassCastException.
          return new WebviewGenericFragmentViewBinding((ConstraintLayout) rootView, webView,
              loadingProgressBar);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
