/*
 * Binds an inflated Paylib contact row with a barrier, an avatar, name and phone texts, a badge, a
 * shimmering layout and two more contact views. The bind method looks up seven children and passes
 * them to the constructor. The constructor then finds contactInitials and contactPhoto itself and
 * throws if either is missing. A binding is returned only after both stages pass.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

public final class TransferRecyclerviewPaylibContactItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final ShimmeringFrameLayout shimmering;

  /**
   * Unlike the other fields, this one and contactPhoto are not passed in by bind; the constructor
   * looks them up from the root.
   */
  @NonNull
  public final android.widget.TextView contactInitials;

  @NonNull
  public final android.widget.ImageView contactPhoto;

  /**
   * Only bind calls this constructor, and only after its seven lookups have passed; the
   * constructor can still throw before any field except rootView is set.
   */
  private TransferRecyclerviewPaylibContactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView avatarImage, @NonNull TextView name,
      @NonNull TextView phoneText, @NonNull ImageView badgeIcon,
      @NonNull ConstraintLayout container, @NonNull TextView phoneNumber,
      @NonNull ShimmeringFrameLayout shimmering) {
    this.rootView = rootView;
    // The two extra lookups search from the root, the same as bind does, so they find only views
    // inside this row's layout.
    this.contactInitials = ViewBindings.findChildViewById(rootView, R.id.contactInitials);
    this.contactPhoto = ViewBindings.findChildViewById(rootView, R.id.contactPhoto);
    if (contactInitials == null || contactPhoto == null) {
      // If both views are missing, the check reports contactInitials, because it is tested first;
      // for example, a layout lacking both is reported with contactInitials' resource name.
      int id = contactInitials == null ? R.id.contactInitials : R.id.contactPhoto;
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    this.barrier = barrier;
    this.avatarImage = avatarImage;
    this.name = name;
    this.phoneText = phoneText;
    this.badgeIcon = badgeIcon;
    this.container = container;
    this.phoneNumber = phoneNumber;
    this.shimmering = shimmering;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferRecyclerviewPaylibContactItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These checks run in the written order, so a missing barrier is reported before any other
      // missing child, and the constructor's two checks come last of all.
      id = R.id.C;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.l0;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.t0;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.u0;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.v0;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the first five
      // children have been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.A2;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.v3;
      ShimmeringFrameLayout shimmering = ViewBindings.findChildViewById(rootView, id);
      if (shimmering == null) {
        break missingId;
      }

      return new TransferRecyclerviewPaylibContactItemBinding((ConstraintLayout) rootView, barrier,
          avatarImage, name, phoneText, badgeIcon, container, phoneNumber, shimmering);
    }
    // This message covers only bind's seven lookups; the constructor builds its own message for
    // its two views in the same form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
