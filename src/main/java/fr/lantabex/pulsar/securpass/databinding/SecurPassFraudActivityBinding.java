/*
 * Binds a ConstraintLayout root to three required children: a FrameLayout, a
 * ContentLoadingProgressBar and a MaterialToolbar. The inflate overloads inflate the layout
 * without attaching it, optionally add it to parent, and then call bind. bind returns an instance
 * only when all three children are found, and otherwise throws with the missing view's resource
 * name.
 */
package fr.lantabex.pulsar.securpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.securpass.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class SecurPassFraudActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  private SecurPassFraudActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurPassFraudActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurPassFraudActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s, parent, false);
    // A null parent with attachToParent true would fail here, so callers pass a parent whenever
    // they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurPassFraudActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: the FrameLayout, then the progress bar, then the toolbar. The
    // first one that comes back null ends the block, so only that id is reported.
    missingId: {
      id = R.id.X;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.u0;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.n1;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the root itself to be a
      // ConstraintLayout.
      return new SecurPassFraudActivityBinding((ConstraintLayout) rootView, container, progressBar, toolbar);
    }
    // For example, if the container is found but the progress bar is not, id still holds the
    // progress bar's id, and getResourceName turns it into the name shown in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
