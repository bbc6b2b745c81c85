/*
 * Gives typed access to ten child views of layout R.layout.m0, whose root is a LinearLayout.
 * inflate builds the tree and hands it to bind; bind can also be called on a tree inflated
 * elsewhere. bind checks each id in a fixed sequence and stops at the first one missing, throwing
 * an exception that names it. Only when all ten views are found does it create the instance. The
 * ids R.id.x, R.id.Q0 and R.id.P3 are looked up here and also by the other activity bindings in
 * this package, so the layouts share those ids.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class TransferWeroContactConfirmationActivityBinding implements ViewBinding {
  /**
   * Same object given to bind, narrowed to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final LinearLayout phoneNumberContainer;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private TransferWeroContactConfirmationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull AppBarLayout appbar,
      @NonNull TextView titleText, @NonNull MaterialCardView dock,
      @NonNull ContentLoadingProgressBar loader, @NonNull LinearLayout phoneNumberContainer,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull TextView title, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.description = description;
    this.appbar = appbar;
    this.titleText = titleText;
    this.dock = dock;
    this.loader = loader;
    this.phoneNumberContainer = phoneNumberContainer;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferWeroContactConfirmationActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferWeroContactConfirmationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that root is the layout's own root and not the parent. A true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.m0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferWeroContactConfirmationActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // First of ten lookups. Their order picks the id named on failure: a tree lacking both
      // R.id.t and R.id.P3 reports R.id.t.
      id = R.id.t;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.x;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.I0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Q0;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.W1;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.B2;
      // findChildViewById is generic, so the type check happens at this assignment. If the view
      // under R.id.B2 is not a LinearLayout, ClassCastException is thrown here instead of the
      // missing-view error.
      LinearLayout phoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.D2;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.p3;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.F3;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast of rootView to LinearLayout is the
      // last check made.
      return new TransferWeroContactConfirmationActivityBinding((LinearLayout) rootView, description,
          appbar, titleText, dock, loader, phoneNumberContainer, firstButton,
          secondButton, title, toolbar);
    }
    // id still holds the failed lookup's value, because every break follows directly after the
    // assignment to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
