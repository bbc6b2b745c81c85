/*
 * Wraps a layout made of a single RecyclerView. bind needs no ID lookup: it only null-checks the
 * view it is given and casts it to RecyclerView for both fields.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The whole layout is one RecyclerView, so the root and recyclerList are the same
 * object.
 */
public final class CategorizationFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerList;

  private CategorizationFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorizationFragmentBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null would pass the casts below and
    // produce a binding whose fields are all null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    RecyclerView recyclerList = (RecyclerView) rootView;

    return new CategorizationFragmentBinding((RecyclerView) rootView,
        recyclerList);
  }
}
