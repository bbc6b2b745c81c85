/*
 * Wraps a layout whose root is itself the RecyclerView, so the binding holds that one view under
 * two names and performs no child lookups. Only bind is offered, so the caller inflates the tree
 * and passes its root in.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CardFirstCreationEcbFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private CardFirstCreationEcbFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFirstCreationEcbFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and recyclerView become the same object. A root of any other type fails this cast
    // with ClassCastException after the null check has passed.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new CardFirstCreationEcbFragmentBinding((RecyclerView) rootView, recyclerView);
  }
}
