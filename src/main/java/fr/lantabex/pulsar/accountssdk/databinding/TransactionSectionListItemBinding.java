/*
 * Wraps a LinearLayout root with no child views to bind, so bind performs no id lookups and cannot
 * report a missing view.
 */
package fr.lantabex.pulsar.accountssdk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TransactionSectionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TransactionSectionListItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionSectionListItemBinding bind(@NonNull View rootView) {
    // The only check is the cast: a root that is not a LinearLayout throws ClassCastException.
    return new TransactionSectionListItemBinding((LinearLayout) rootView);
  }
}
