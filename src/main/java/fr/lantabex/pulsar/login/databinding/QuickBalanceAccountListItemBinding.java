/*
 * Binds an account list item whose Material card root holds three text views, a DiscreetTextView
 * and one plain View. There is no inflate method, so the caller inflates the item layout and
 * passes its root to bind. bind returns the holder or throws on the first missing child.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.login.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

public final class QuickBalanceAccountListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final DiscreetTextView discreetTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Typed as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View view;

  private QuickBalanceAccountListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull DiscreetTextView discreetTextView, @NonNull TextView thirdTextView,
      @NonNull View view) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.discreetTextView = discreetTextView;
    this.thirdTextView = thirdTextView;
    this.view = view;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickBalanceAccountListItemBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in field order; id keeps the last ID tried, so the throw below reports the
    // first one that came back null, for example p1 if only the third text view is absent.
    missingId: {
      id = R.id.b;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.c;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.h;
      DiscreetTextView discreetTextView = ViewBindings.findChildViewById(rootView, id);
      if (discreetTextView == null) {
        break missingId;
      }

      id = R.id.p1;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.g2;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a MaterialCardView.
      return new QuickBalanceAccountListItemBinding((MaterialCardView) rootView, firstTextView,
          secondTextView, discreetTextView, thirdTextView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
