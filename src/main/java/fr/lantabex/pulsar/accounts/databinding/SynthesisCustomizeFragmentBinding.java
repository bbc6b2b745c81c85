/*
 * Binds a layout whose root view is itself the RecyclerView, so no child lookup happens and the
 * root and list fields hold the same object.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SynthesisCustomizeFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private SynthesisCustomizeFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SynthesisCustomizeFragmentBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException carrying the parameter name before the cast
    // can run on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView list = (RecyclerView) rootView;

    return new SynthesisCustomizeFragmentBinding((RecyclerView) rootView, list);
  }
}
