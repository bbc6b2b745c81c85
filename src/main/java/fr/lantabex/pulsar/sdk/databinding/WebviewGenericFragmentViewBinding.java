/*
 * Binds a web content screen made of a WebView and a loading indicator inside a ConstraintLayout
 * root. inflate creates the tree unattached and optionally adds it to the parent before calling
 * bind. bind finds both children by id and throws a NullPointerException naming the first missing
 * one.
 */
package fr.lantabex.pulsar.sdk.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
  public final WebView genericWebView;

  @NonNull
  public final ContentLoadingProgressBar webviewLoader;

  private WebviewGenericFragmentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView genericWebView, @NonNull ContentLoadingProgressBar webviewLoader) {
    this.rootView = rootView;
    this.genericWebView = genericWebView;
    this.webviewLoader = webviewLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewGenericFragmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params. Attaching happens just below
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.webview_generic_fragment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return WebviewGenericFragmentViewBinding.bind(root);
  }

  @NonNull
  public static WebviewGenericFragmentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.generic_web_view;
      WebView genericWebView = ViewBindings.findChildViewById(rootView, id);
      if (genericWebView != null) {
        id = R.id.webview_loader;
        ContentLoadingProgressBar webviewLoader = ViewBindings.findChildViewById(rootView, id);
        if (webviewLoader != null) {
          // The ConstraintLayout cast is reached only when both children exist.
          return new WebviewGenericFragmentViewBinding((ConstraintLayout) rootView, genericWebView,
              webviewLoader);
        }
      }
      break missingId;
    }
    // For example, a layout with the WebView but no loader reports id/webview_loader, the id left
    // from the last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
