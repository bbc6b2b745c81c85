/*
 * Binds a ConstraintLayout root to six required children: a DiscreetTextView, four TextViews and a
 * BankBadge. It has no inflate method, so the root must already exist before bind is called; bind
 * finds the children in declaration order and throws on the first one missing.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;
import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.BankBadge;

public final class TransferWeroAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiscreetTextView discreetText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final BankBadge bankBadge;

  @NonNull
  public final TextView statusText;

  /**
   * Every field is final, so these references are set once here and never reassigned.
   */
  private TransferWeroAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscreetTextView discreetText, @NonNull TextView labelText,
      @NonNull TextView subtitleText, @NonNull TextView detailText,
      @NonNull BankBadge bankBadge, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.discreetText = discreetText;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.bankBadge = bankBadge;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferWeroAccountItemBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried as R.id.b, k, l, m, y, z; the first null result stops the search, and id keeps
    // that value for the message.
    missingId: {
      id = R.id.b;
      // The declared type drives the cast of findChildViewById's generic result, so a plain
      // TextView under R.id.b would throw ClassCastException here instead of breaking out.
      DiscreetTextView discreetText = ViewBindings.findChildViewById(rootView, id);
      if (discreetText == null) {
        break missingId;
      }

      id = R.id.k;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.l;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.m;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.y;
      BankBadge bankBadge = ViewBindings.findChildViewById(rootView, id);
      if (bankBadge == null) {
        break missingId;
      }

      id = R.id.z;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a ConstraintLayout fails only after all six
      // children were found.
      return new TransferWeroAccountItemBinding((ConstraintLayout) rootView, discreetText,
          labelText, subtitleText, detailText, bankBadge, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
