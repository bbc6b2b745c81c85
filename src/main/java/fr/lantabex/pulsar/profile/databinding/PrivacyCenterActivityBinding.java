/*
 * Binds the privacy-center screen: inflate creates the view tree, bind resolves six required
 * children of the LinearLayout root and hands them to the private constructor, and the public
 * fields then give typed access. The infobox child is not kept as a bare view but wrapped in a
 * ListItemInfoboxBinding, so its own children are reached through that nested binding. Any absent
 * child stops binding with a NullPointerException that carries the resource name of the first id
 * not found.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.profile.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class PrivacyCenterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ListItemInfoboxBinding infobox;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView privacyCenterScrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  private PrivacyCenterActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ListItemInfoboxBinding infobox,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView privacyCenterScrollView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.infobox = infobox;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.privacyCenterScrollView = privacyCenterScrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent, no layout params come from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent while leaving attachment to the next step; when attachToParent is true, parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.C, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyCenterActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.f;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.H;
      // The infobox is found as a plain View and wrapped right away, before the progress bar and
      // later ids are checked, so anything raised inside ListItemInfoboxBinding.bind comes first.
      View infobox = ViewBindings.findChildViewById(rootView, id);
      if (infobox == null) {
        break missingId;
      }
      ListItemInfoboxBinding binding_infobox = ListItemInfoboxBinding.bind(infobox);

      id = R.id.Y;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.m0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.n0;
      ScrollView privacyCenterScrollView = ViewBindings.findChildViewById(rootView, id);
      if (privacyCenterScrollView == null) {
        break missingId;
      }

      id = R.id.H0;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PrivacyCenterActivityBinding((LinearLayout) rootView, appBar, binding_infobox,
          progressBar, recyclerView, privacyCenterScrollView, toolbar);
    }
    // Reached only through a break; the label and this local share the name missingId, which Java
    // allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
