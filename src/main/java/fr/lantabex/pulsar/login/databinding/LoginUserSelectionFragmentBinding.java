/*
 * Binds a layout whose root is a ScrollView holding a RecyclerView and a
 * ToasterLoadingProgressBar. bind looks both up and returns a binding only if both exist,
 * otherwise throwing a NullPointerException that names the absent id.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.login.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class LoginUserSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView userListRecyclerView;

  @NonNull
  public final ToasterLoadingProgressBar progressBarToaster;

  private LoginUserSelectionFragmentBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView userListRecyclerView,
      @NonNull ToasterLoadingProgressBar progressBarToaster) {
    this.rootView = rootView;
    this.userListRecyclerView = userListRecyclerView;
    this.progressBarToaster = progressBarToaster;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LoginUserSelectionFragmentBinding bind(@NonNull View view) {
    int id;
    // R.id.J1 is checked first, then R.id.j2; if the first is absent the second is never searched
    // and the message names R.id.J1.
    id = R.id.J1;
    RecyclerView userListRecyclerView = ViewBindings.findChildViewById(view, id);
    if (userListRecyclerView != null) {
      id = R.id.j2;
      ToasterLoadingProgressBar progressBarToaster = ViewBindings.findChildViewById(view, id);
      if (progressBarToaster != null) {
        // The view handed to bind must itself be the ScrollView root, because this cast is
        // unchecked and throws ClassCastException for any other type.
        return new LoginUserSelectionFragmentBinding((ScrollView) view, userListRecyclerView,
            progressBarToaster);
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
