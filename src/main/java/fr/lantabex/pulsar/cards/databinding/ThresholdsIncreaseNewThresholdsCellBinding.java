/*
 * Wraps a cell view that holds a radio button, a switch, a divider and three text views. Callers
 * inflate the cell themselves and pass its root to bind. bind checks six ids in order, reuses the
 * root as contentLayout and throws naming the first absent id, so a successful binding has every
 * field non-null.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.Divider;

public final class ThresholdsIncreaseNewThresholdsCellBinding implements ViewBinding {
  public final TextView currentThresholds;

  public final Divider divider;

  /**
   * The same object as the root, so changes made through contentLayout and through getRoot affect
   * one view.
   */
  public final ConstraintLayout contentLayout;

  public final RadioButton radioButton;

  public final TextView firstTextView;

  public final TextView secondTextView;

  @NonNull
  public final SwitchCompat thresholdsActivate;

  private final ConstraintLayout rootLayout;

  /**
   * The parameter order mirrors bind's lookup order; currentThresholds, firstTextView and
   * secondTextView share the TextView type, so swapping them would still compile.
   */
  private ThresholdsIncreaseNewThresholdsCellBinding(ConstraintLayout rootLayout,
      TextView currentThresholds,
      Divider divider,
      ConstraintLayout contentLayout,
      RadioButton radioButton,
      TextView firstTextView,
      TextView secondTextView,
      @NonNull SwitchCompat thresholdsActivate) {
    this.rootLayout = rootLayout;
    this.currentThresholds = currentThresholds;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.radioButton = radioButton;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thresholdsActivate = thresholdsActivate;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ThresholdsIncreaseNewThresholdsCellBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.X1;
      TextView currentThresholds = ViewBindings.findChildViewById(rootView, id);
      if (currentThresholds == null) {
        break missingId;
      }

      id = R.id.A2;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast sits between the divider and radio-button checks. Example: a root of the
      // wrong type that also lacks R.id.X1 reports the missing id, while one with X1 and A2
      // present throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.h6;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.U6;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.V6;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.thresholdsActivate;
      // A view of another class under this id throws ClassCastException rather than being reported
      // as missing.
      SwitchCompat thresholdsActivate = ViewBindings.findChildViewById(rootView, id);
      if (thresholdsActivate == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootLayout and once as contentLayout, so both
      // fields hold the same view.
      return new ThresholdsIncreaseNewThresholdsCellBinding((ConstraintLayout) rootView, currentThresholds, divider, contentLayout, radioButton, firstTextView, secondTextView, thresholdsActivate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
