/*
 * Wraps the loading screen, whose whole layout is one ContentLoadingProgressBar, so root and
 * progressBar are the same view. inflate builds the view from fragment_loading and hands the
 * result to bind, which checks for null and casts.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.lantabex.pulsar.login.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

@SuppressWarnings("all")
public final class LoginLoadingFragmentBinding implements ViewBinding {
  @NonNull
  private final ContentLoadingProgressBar root;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  private LoginLoadingFragmentBinding(@NonNull ContentLoadingProgressBar root,
      @NonNull ContentLoadingProgressBar progressBar) {
    this.root = root;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ContentLoadingProgressBar getRoot() {
    return this.root;
  }

  @NonNull
  public static LoginLoadingFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ContentLoadingProgressBar root = (ContentLoadingProgressBar) rootView;
    return new LoginLoadingFragmentBinding(root, root);
  }

  @NonNull
  public static LoginLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params.
    // Attaching is done by hand below, so the view returned here is always the inflated root.
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    // When attachToParent is true, parent must not be null, or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return LoginLoadingFragmentBinding.bind(root);
  }
}
