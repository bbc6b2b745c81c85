/*
 * View binding for a layout whose root is a LinearLayout, returned from getRoot; it holds no child
 * views.
 */
package fr.lantabex.pulsar.sdk.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class EulaTopicItemBinding implements ViewBinding {
  private LinearLayout root;

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
