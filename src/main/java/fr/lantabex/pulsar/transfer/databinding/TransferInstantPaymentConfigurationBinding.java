/*
 * Gives typed references to the views of the transfer_instant_payment_configuration layout, whose
 * root must be a ConstraintLayout. inflate creates the tree detached, adds it to the parent when
 * asked, and passes the root to bind. bind looks up eight required children by id and either
 * builds the binding or throws a NullPointerException naming the first missing id. Three fields
 * are filled from ids with other names, noted at each field, and the root is kept as both rootView
 * and rootLayout.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.TransferInfoBox;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class TransferInstantPaymentConfigurationBinding implements ViewBinding {
  /**
   * The layout root; the same object as rootLayout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout transferContentReady;

  /**
   * Bound from R.id.infoBox.
   */
  @NonNull
  public final TransferInfoBox transferInstantPaymentDebtorListNoContentMessage;

  @NonNull
  public final ContentLoadingProgressBar transferLoader;

  /**
   * Bound from R.id.transferInstantPaymentDebtorListNoContentMessage, the name of the field above,
   * not from an id named after this field.
   */
  @NonNull
  public final TextView transferInstantPaymentIntroduction;

  @NonNull
  public final RecyclerView accountInstantPaymentListView;

  /**
   * Not a child view: bind passes the root itself here.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Bound from R.id.toasterProgress.
   */
  @NonNull
  public final ToasterLoadingProgressBar transferIPEditionLoader;


  private TransferInstantPaymentConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout transferContentReady,
      @NonNull TransferInfoBox transferInstantPaymentDebtorListNoContentMessage, @NonNull ContentLoadingProgressBar transferLoader,
      @NonNull TextView transferInstantPaymentIntroduction, @NonNull RecyclerView accountInstantPaymentListView,
      @NonNull ConstraintLayout rootLayout, @NonNull MaterialToolbar toolbar,
      @NonNull ToasterLoadingProgressBar transferIPEditionLoader) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.transferContentReady = transferContentReady;
    this.transferInstantPaymentDebtorListNoContentMessage = transferInstantPaymentDebtorListNoContentMessage;
    this.transferLoader = transferLoader;
    this.transferInstantPaymentIntroduction = transferInstantPaymentIntroduction;
    this.accountInstantPaymentListView = accountInstantPaymentListView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.transferIPEditionLoader = transferIPEditionLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferInstantPaymentConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInstantPaymentConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by hand below so
    // the returned View is always the layout root.
    View root = inflater.inflate(R.layout.transfer_instant_payment_configuration, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInstantPaymentConfigurationBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so a break leaves it on the missing view's id.
    int id;
    missingId: {
      id = R.id.accountInstantPaymentListView;
      RecyclerView accountInstantPaymentListView = ViewBindings.findChildViewById(rootView, id);
      if (accountInstantPaymentListView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after accountInstantPaymentListView
      // and appBarLayout have already been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transferContentReady;
      ConstraintLayout transferContentReady = ViewBindings.findChildViewById(rootView, id);
      if (transferContentReady == null) {
        break missingId;
      }

      // If this view is absent, the message names toasterProgress, not transferIPEditionLoader.
      id = R.id.toasterProgress;
      ToasterLoadingProgressBar transferIPEditionLoader = ViewBindings.findChildViewById(rootView, id);
      if (transferIPEditionLoader == null) {
        break missingId;
      }

      // An absent view here is reported as infoBox.
      id = R.id.infoBox;
      TransferInfoBox transferInstantPaymentDebtorListNoContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (transferInstantPaymentDebtorListNoContentMessage == null) {
        break missingId;
      }

      // This id also names a field, but its view goes into transferInstantPaymentIntroduction as a
      // TextView.
      id = R.id.transferInstantPaymentDebtorListNoContentMessage;
      TextView transferInstantPaymentIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (transferInstantPaymentIntroduction == null) {
        break missingId;
      }

      id = R.id.transferLoader;
      ContentLoadingProgressBar transferLoader = ViewBindings.findChildViewById(rootView, id);
      if (transferLoader == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout slots.
      return new TransferInstantPaymentConfigurationBinding(rootLayout,
          appBarLayout, transferContentReady, transferInstantPaymentDebtorListNoContentMessage, transferLoader, transferInstantPaymentIntroduction, accountInstantPaymentListView,
          rootLayout, toolbar, transferIPEditionLoader);
    }
    // Example: with accountInstantPaymentListView present and no appBarLayout, the second lookup
    // breaks, id stays at R.id.appBarLayout, and the root cast above is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
