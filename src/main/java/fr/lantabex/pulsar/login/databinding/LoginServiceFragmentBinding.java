/*
 * Wraps a FrameLayout root in a binding that also holds the bindings of two included sub-layouts.
 * Each include is found by id and its root is passed to that layout's own bind method.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.login.R;

public final class LoginServiceFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a searched child: bind sets this to the root view itself, so it and getRoot return the
   * same object.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final IncludeLoginMaintenanceMessagesBinding maintenanceMessageLayout;

  @NonNull
  public final IncludeLoginServiceUnavailableBinding serviceUnavailableLayout;

  private LoginServiceFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer,
      @NonNull IncludeLoginMaintenanceMessagesBinding maintenanceMessageLayout,
      @NonNull IncludeLoginServiceUnavailableBinding serviceUnavailableLayout) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.maintenanceMessageLayout = maintenanceMessageLayout;
    this.serviceUnavailableLayout = serviceUnavailableLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LoginServiceFragmentBinding bind(@NonNull View view) {
    // The root is cast before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before any missing child can be reported.
    FrameLayout contentContainer = (FrameLayout) view;
    int id;
    id = R.id.e1;
    View maintenanceMessageLayout = ViewBindings.findChildViewById(view, id);
    if (maintenanceMessageLayout != null) {
      // This nested bind runs before the second include is looked up. Any exception it throws
      // propagates out of this method, and the R.id.q2 lookup never happens.
      IncludeLoginMaintenanceMessagesBinding binding1 = IncludeLoginMaintenanceMessagesBinding.bind(maintenanceMessageLayout);
      id = R.id.q2;
      View serviceUnavailableLayout = ViewBindings.findChildViewById(view, id);
      if (serviceUnavailableLayout != null) {
        IncludeLoginServiceUnavailableBinding binding2 = IncludeLoginServiceUnavailableBinding.bind(serviceUnavailableLayout);
        return new LoginServiceFragmentBinding((FrameLayout) view, contentContainer, binding1, binding2);
      }
    }
    // Reached when either include root is absent; id then holds R.id.e1 or R.id.q2, whichever
    // lookup failed first.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
