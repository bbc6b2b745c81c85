/*
 * Wraps a tab-actions row with a LinearLayout root and four MaterialButtons. bind first casts the
 * root, then looks each button up by id. It returns a new instance when all four are found and
 * otherwise throws a NullPointerException naming the first missing id. The public container field
 * and the private root refer to one and the same LinearLayout.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.accounts.R;

public final class SynthesisCustomizeTabActionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  /**
   * Holds the root view itself, not a child looked up by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  private SynthesisCustomizeTabActionsItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull LinearLayout container, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.container = container;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SynthesisCustomizeTabActionsItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first view that is missing.
    missingId: {
      // Because this cast comes before any lookup, a root that is not a LinearLayout fails with a
      // ClassCastException even when buttons are also missing.
      LinearLayout container = (LinearLayout) rootView;

      // The lookup order is primary_button, secondary_button, secondButton, firstButton. This
      // order sets which id is reported: if secondary_button and firstButton are both absent, the
      // message names secondary_button and firstButton is never searched.
      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.firstButton;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      return new SynthesisCustomizeTabActionsItemBinding((LinearLayout) rootView, firstButton, secondButton, container,
          primaryButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
