/*
 * Binds a ConstraintLayout root to a FragmentContainerView and a ToasterLoadingProgressBar, both
 * required. Both inflate overloads inflate the layout without attaching it, optionally add it to
 * parent, and delegate to bind. bind returns an instance only when both children are found.
 */
package fr.lantabex.pulsar.securpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.securpass.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class SecurPassHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ToasterLoadingProgressBar loadingProgressBar;

  private SecurPassHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ToasterLoadingProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurPassHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is attached nowhere until the caller
    // places getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurPassHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.x, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurPassHomeBinding bind(@NonNull View rootView) {
    int id;
    // The container is looked up first and the progress bar second; if the container is missing,
    // the progress bar is never searched, and only the container's id is reported.
    missingId: {
      id = R.id.Q0;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.m1;
      ToasterLoadingProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      return new SecurPassHomeBinding((ConstraintLayout) rootView, fragmentContainer, loadingProgressBar);
    }
    // id holds whichever of the two ids was being looked up when the search failed, and it is
    // turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
