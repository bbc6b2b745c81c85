/*
 * Wraps an already inflated layout whose root is a ConstraintLayout. It exposes seven descendant
 * views as final fields: a radio group, three radio buttons, a submit button, a card and a scroll
 * view. Only bind creates instances. It resolves each view by id in a fixed order and passes them
 * to the private constructor, so every field is non-null once an object exists. No inflate method
 * is declared, so callers inflate the layout themselves and pass its root to bind.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;

public final class CardBlockingReasonFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ConstraintLayout, the same type bind casts the
   * root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup reasonGroup;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RadioButton thirdRadioButton;

  private CardBlockingReasonFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup reasonGroup, @NonNull MaterialButton submitButton,
      @NonNull MaterialCardView dock, @NonNull RadioButton firstRadioButton,
      @NonNull RadioButton secondRadioButton, @NonNull ScrollView scrollView,
      @NonNull RadioButton thirdRadioButton) {
    this.rootView = rootView;
    this.reasonGroup = reasonGroup;
    this.submitButton = submitButton;
    this.dock = dock;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.scrollView = scrollView;
    this.thirdRadioButton = thirdRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order shown and the first miss ends the block. If both R.id.U and R.id.t3
   * were absent, the exception would name only U, because its check comes first. A root that is
   * not a ConstraintLayout passes every lookup and then fails the cast in the return statement
   * with a ClassCastException.
   */
  @NonNull
  public static CardBlockingReasonFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.C;
      RadioGroup reasonGroup = ViewBindings.findChildViewById(rootView, id);
      if (reasonGroup == null) {
        break missingId;
      }

      id = R.id.U;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.F2;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.t3;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.p4;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.l5;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.e6;
      RadioButton thirdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioButton == null) {
        break missingId;
      }

      return new CardBlockingReasonFragmentBinding((ConstraintLayout) rootView, reasonGroup, submitButton,
          dock, firstRadioButton, secondRadioButton, scrollView, thirdRadioButton);
    }
    // id still holds the identifier whose lookup failed, because each step assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
