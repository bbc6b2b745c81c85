/*
 * Implements ViewBinding over a single LinearLayout root, which getRoot returns as stored.
 */
package fr.lantabex.pulsar.sdk.databinding;

import android.annotation.SuppressLint;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressLint({"UnknownNullness", "NullableProblems"})

public final class WebviewGenericViewBinding implements ViewBinding {
  private LinearLayout rootView;

  // The narrowed return type gives callers the LinearLayout without a cast.
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
