/*
 * Wraps a layout whose root view is itself a TextView, so there are no children to look up. bind
 * checks the argument for null and casts it, and getRoot and textView then give back the same
 * object.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TransactionListDateIntervalItemsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private TransactionListDateIntervalItemsBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionListDateIntervalItemsBinding bind(@NonNull View rootView) {
    // With no id lookup here, this explicit check is what rejects a null root; the exception
    // message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView textView = (TextView) rootView;

    return new TransactionListDateIntervalItemsBinding((TextView) rootView, textView);
  }
}
