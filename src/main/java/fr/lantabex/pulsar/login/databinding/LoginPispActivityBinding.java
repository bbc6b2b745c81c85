/*
 * Binds the pisp activity layout: a FrameLayout root holding a LinearLayout container, a
 * RecyclerView and a ToasterLoadingProgressBar. Both inflate methods build the view from
 * activity_pisp and pass it to bind. bind looks up the three children in order and throws naming
 * the first one missing. The one-argument inflate passes no parent and does not attach.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.login.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

@SuppressWarnings("all")
public final class LoginPispActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToasterLoadingProgressBar progressBar;

  private LoginPispActivityBinding(@NonNull FrameLayout root, @NonNull LinearLayout container,
      @NonNull RecyclerView recyclerView, @NonNull ToasterLoadingProgressBar progressBar) {
    this.root = root;
    this.container = container;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static LoginPispActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path below can report which child was absent.
    int id;
    missingId: {
      id = R.id.pisp_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.pisp_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.pisp_progress_bar;
      ToasterLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LoginPispActivityBinding((FrameLayout) rootView, container, recyclerView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoginPispActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPispActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand, so the value passed to
    // bind is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_pisp, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return LoginPispActivityBinding.bind(root);
  }
}
