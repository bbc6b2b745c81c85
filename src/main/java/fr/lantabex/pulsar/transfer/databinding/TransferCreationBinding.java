/*
 * Binds a ConstraintLayout-rooted screen whose content section is a nested layout with its own
 * binding. inflate inflates the layout, optionally attaches it, and passes the root to bind. bind
 * finds the app bar, then the content view, which it hands at once to
 * TransferCreationContentBinding.bind, then the toolbar, scroll view and two loaders. A failure in
 * the nested bind surfaces from there with the nested child's ID, while a missing view here is
 * reported by this method's own throw.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class TransferCreationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Child binding built from the content view inside bind, so its fields reach the nested layout's
   * views.
   */
  @NonNull
  public final TransferCreationContentBinding contentBinding;

  /**
   * Same object as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ContentLoadingProgressBar transferLoader;

  @NonNull
  public final ScrollView transferContentReady;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ToasterLoadingProgressBar transferToasterLoader;

  /**
   * Parameter order differs from field declaration order: toolbar comes before transferContentReady here, so
   * callers must follow this signature.
   */
  private TransferCreationBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TransferCreationContentBinding contentBinding, @NonNull ConstraintLayout container,
      @NonNull MaterialToolbar toolbar, @NonNull ScrollView transferContentReady,
      @NonNull ContentLoadingProgressBar transferLoader,
      @NonNull ToasterLoadingProgressBar transferToasterLoader) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentBinding = contentBinding;
    this.container = container;
    this.toolbar = toolbar;
    this.transferContentReady = transferContentReady;
    this.transferLoader = transferLoader;
    this.transferToasterLoader = transferToasterLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the inflated root as the value bind
    // receives, while still taking layout params from parent.
    View root = inflater.inflate(R.layout.s, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferCreationBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.x;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.R1;
      // Read as a plain View, since only the nested binding needs its concrete type.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a fault in the nested layout throws from here even
      // if a later child of this root is also absent; the nested bind casts contentView to
      // ConstraintLayout.
      TransferCreationContentBinding contentBinding = TransferCreationContentBinding.bind(contentView);

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.l4;
      ScrollView transferContentReady = ViewBindings.findChildViewById(rootView, id);
      if (transferContentReady == null) {
        break missingId;
      }

      id = R.id.m5;
      ContentLoadingProgressBar transferLoader = ViewBindings.findChildViewById(rootView, id);
      if (transferLoader == null) {
        break missingId;
      }

      id = R.id.F6;
      ToasterLoadingProgressBar transferToasterLoader = ViewBindings.findChildViewById(rootView, id);
      if (transferToasterLoader == null) {
        break missingId;
      }

      return new TransferCreationBinding((ConstraintLayout) rootView, appBar, contentBinding,
          container, toolbar, transferContentReady, transferLoader, transferToasterLoader);
    }
    // Only lookups in this method land here; id names the first of them to come back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
