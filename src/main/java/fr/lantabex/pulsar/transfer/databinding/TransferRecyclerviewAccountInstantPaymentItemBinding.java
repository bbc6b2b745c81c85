/*
 * Binds an already inflated list row whose root is a ConstraintLayout, looking up four required
 * child views by resource ID and keeping them in public final fields. The bind method returns a
 * filled binding, or it throws a NullPointerException that names the first child it could not
 * find.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.TransferAccountLayout;
import fr.lantabex.pulsar.ui.widget.SafeSwitch;

public final class TransferRecyclerviewAccountInstantPaymentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TransferAccountLayout accountLayout;

  @NonNull
  public final TextView proStatus;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SafeSwitch isActiveSwitch;

  @NonNull
  public final TextView alterableLabel;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each field
   * stays non-null for the life of the binding.
   */
  private TransferRecyclerviewAccountInstantPaymentItemBinding(
      @NonNull ConstraintLayout rootView, @NonNull TransferAccountLayout accountLayout,
      @NonNull TextView proStatus, @NonNull ConstraintLayout container,
      @NonNull SafeSwitch isActiveSwitch, @NonNull TextView alterableLabel) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.proStatus = proStatus;
    this.container = container;
    this.isActiveSwitch = isActiveSwitch;
    this.alterableLabel = alterableLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferRecyclerviewAccountInstantPaymentItemBinding bind(@NonNull View rootView) {
    // The ID of the current lookup is assigned before each search, so after a break it still names
    // the view that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path below, so no
    // partial binding is ever returned.
    missingId: {
      id = R.id.e;
      TransferAccountLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.v;
      TextView proStatus = ViewBindings.findChildViewById(rootView, id);
      if (proStatus == null) {
        break missingId;
      }

      // The root itself is stored as container, so container and getRoot return the same object; a
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.L1;
      SafeSwitch isActiveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (isActiveSwitch == null) {
        break missingId;
      }

      id = R.id.E2;
      TextView alterableLabel = ViewBindings.findChildViewById(rootView, id);
      if (alterableLabel == null) {
        break missingId;
      }

      return new TransferRecyclerviewAccountInstantPaymentItemBinding((ConstraintLayout) rootView,
          accountLayout, proStatus, container, isActiveSwitch, alterableLabel);
    }
    // Reached only through a break, this turns the numeric ID into its resource name so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
