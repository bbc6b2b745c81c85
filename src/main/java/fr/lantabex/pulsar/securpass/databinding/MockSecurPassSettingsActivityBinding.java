package fr.lantabex.pulsar.securpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.securpass.R;
import fr.lantabex.pulsar.ui.widget.SafeSwitch;

/**
 * Holds the root and twenty-one required views of mock_secur_pass_settings_activity; each field is
 * set once by bind and never null.
 */
public final class MockSecurPassSettingsActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarLayout appBarLayout;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public final TextView firstTextView;

  public final RadioButton firstRadioButton;

  public final RadioButton secondRadioButton;

  public final RadioButton thirdRadioButton;

  public final RadioGroup radioGroup;

  public final TextView secondTextView;

  public final RadioButton fourthRadioButton;

  public final RadioButton fifthRadioButton;

  public final ScrollView scrollView;

  public final SafeSwitch firstSwitch;

  public final SafeSwitch secondSwitch;

  public final SafeSwitch thirdSwitch;

  public final SafeSwitch fourthSwitch;

  public final SafeSwitch fifthSwitch;

  public final RadioButton sixthRadioButton;

  public final MaterialToolbar toolbar;

  public final RadioButton seventhRadioButton;

  public final TextView thirdTextView;

  /**
   * Parameter order must match the argument list in bind; several share a type, so a swap compiles
   * yet binds the wrong view.
   */
  private MockSecurPassSettingsActivityBinding(LinearLayout rootView,
      AppBarLayout appBarLayout, MaterialButton firstButton, MaterialButton secondButton,
      TextView firstTextView, RadioButton firstRadioButton, RadioButton secondRadioButton,
      RadioButton thirdRadioButton, RadioGroup radioGroup, TextView secondTextView,
      RadioButton fourthRadioButton, RadioButton fifthRadioButton, ScrollView scrollView,
      SafeSwitch firstSwitch, SafeSwitch secondSwitch, SafeSwitch thirdSwitch,
      SafeSwitch fourthSwitch, SafeSwitch fifthSwitch, RadioButton sixthRadioButton,
      MaterialToolbar toolbar, RadioButton seventhRadioButton, TextView thirdTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstTextView = firstTextView;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
    this.radioGroup = radioGroup;
    this.secondTextView = secondTextView;
    this.fourthRadioButton = fourthRadioButton;
    this.fifthRadioButton = fifthRadioButton;
    this.scrollView = scrollView;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
    this.fourthSwitch = fourthSwitch;
    this.fifthSwitch = fifthSwitch;
    this.sixthRadioButton = sixthRadioButton;
    this.toolbar = toolbar;
    this.seventhRadioButton = seventhRadioButton;
    this.thirdTextView = thirdTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so nothing is attached and the root's layout parameters stay unresolved.
   */
  public static MockSecurPassSettingsActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MockSecurPassSettingsActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps inflate returning the inflated root instead of parent, which
    // bind needs; parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.mock_secur_pass_settings_activity, parent, false);
    // NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a fully inflated tree: rootView must already contain every id below.
   */
  public static MockSecurPassSettingsActivityBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks follow constructor order; adding a view means a lookup here and a matching
    // constructor argument.
    missingId: {
      // appBarLayout is checked first, so a layout lacking everything reports app_bar_layout.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.first_radio_button;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.second_radio_button;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.third_radio_button;
      RadioButton thirdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioButton == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.fourth_radio_button;
      RadioButton fourthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthRadioButton == null) {
        break missingId;
      }

      id = R.id.fifth_radio_button;
      RadioButton fifthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthRadioButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // If the view with this id is not a SafeSwitch, the assignment throws ClassCastException
      // rather than reaching the null check.
      id = R.id.first_switch;
      SafeSwitch firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.second_switch;
      SafeSwitch secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.third_switch;
      SafeSwitch thirdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (thirdSwitch == null) {
        break missingId;
      }

      id = R.id.fourth_switch;
      SafeSwitch fourthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fourthSwitch == null) {
        break missingId;
      }

      id = R.id.fifth_switch;
      SafeSwitch fifthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fifthSwitch == null) {
        break missingId;
      }

      id = R.id.sixth_radio_button;
      RadioButton sixthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (sixthRadioButton == null) {
        break missingId;
      }

      // toolbar is looked up after the switches; if several views are missing, only the earliest
      // in this order is reported.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.seventh_radio_button;
      RadioButton seventhRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (seventhRadioButton == null) {
        break missingId;
      }

      id = R.id.third_text_view;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new MockSecurPassSettingsActivityBinding((LinearLayout) rootView, appBarLayout,
          firstButton, secondButton, firstTextView, firstRadioButton, secondRadioButton,
          thirdRadioButton, radioGroup, secondTextView, fourthRadioButton, fifthRadioButton,
          scrollView, firstSwitch, secondSwitch, thirdSwitch, fourthSwitch, fifthSwitch,
          sixthRadioButton, toolbar, seventhRadioButton, thirdTextView);
    }
    // getResourceName gives the package:type/name form, so a missing toolbar alone yields a
    // message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
