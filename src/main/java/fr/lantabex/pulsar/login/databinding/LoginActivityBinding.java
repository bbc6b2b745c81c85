/*
 * Binds an activity layout whose ConstraintLayout root holds a FrameLayout, a
 * ToasterLoadingProgressBar and a MaterialToolbar. Both inflate overloads build the tree from
 * R.layout.v and then call bind. bind looks up the three required children in order, throws on the
 * first one that is missing, and otherwise stores them through the private constructor.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.login.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class LoginActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout frameLayout;

  public final ToasterLoadingProgressBar toaster;

  public final MaterialToolbar toolbar;

  private LoginActivityBinding(ConstraintLayout rootView, FrameLayout frameLayout,
      ToasterLoadingProgressBar toaster, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.toaster = toaster;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root is inflated on its own without layout
   * parameters from a parent.
   */
  public static LoginActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater with attachToParent false, so the root gets layout parameters
   * from the parent without being added to it. The view is added afterwards only when
   * attachToParent is true; in that case parent must not be null, or addView throws.
   */
  public static LoginActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.v, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static LoginActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.U0;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.j2;
      ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
      if (toaster == null) {
        break missingId;
      }

      id = R.id.k2;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LoginActivityBinding((ConstraintLayout) rootView, frameLayout, toaster,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
