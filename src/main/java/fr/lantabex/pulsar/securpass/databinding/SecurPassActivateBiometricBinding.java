/*
 * Binds the secur_pass_activate_biometric layout, exposing a FrameLayout and a
 * ToasterLoadingProgressBar under a ConstraintLayout root. Either inflate overload produces the
 * root and passes it to bind. bind confirms both children exist before building the binding, or
 * throws a NullPointerException that names the first missing one.
 */
package fr.lantabex.pulsar.securpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.securpass.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class SecurPassActivateBiometricBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout frameLayout;

  public final ToasterLoadingProgressBar loadingProgressBar;

  private SecurPassActivateBiometricBinding(ConstraintLayout rootView,
      FrameLayout frameLayout, ToasterLoadingProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller is responsible for adding getRoot() to a container.
   */
  public static SecurPassActivateBiometricBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SecurPassActivateBiometricBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root that bind needs;
    // attaching is done separately.
    View root = inflater.inflate(R.layout.secur_pass_activate_biometric, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * frame_layout is checked first, then loading_progress_bar; if both are absent, the message
   * names frame_layout.
   */
  public static SecurPassActivateBiometricBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ToasterLoadingProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise a ClassCastException is thrown after
      // both lookups succeed.
      return new SecurPassActivateBiometricBinding((ConstraintLayout) rootView, frameLayout,
          loadingProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
