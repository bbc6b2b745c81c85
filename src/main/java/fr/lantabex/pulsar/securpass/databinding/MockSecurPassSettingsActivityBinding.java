/*
 * Binds the mock_secur_pass_settings_activity layout. Its LinearLayout root is exposed together
 * with an app bar layout, a toolbar, two buttons, three text views, a scroll view, a radio group,
 * seven radio buttons and five SafeSwitch toggles as typed final fields. Either inflate overload
 * produces the root view. bind then resolves all twenty-one children by id in a fixed order and
 * only afterwards calls the private constructor. Any absent id aborts binding with a
 * NullPointerException, so a returned instance never holds a null view field.
 */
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

public final class MockSecurPassSettingsActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; every other field is a view that bind found
   * under it.
   */
  private final LinearLayout rootView;

  public final AppBarLayout appBarLayout;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public final TextView firstTextView;

  public final RadioButton radioUnknown;

  public final RadioButton radioNotEnrolled;

  public final RadioButton radioEnrolledLocally;

  public final RadioGroup radioGroup;

  public final TextView secondTextView;

  public final RadioButton radioEnrolledOnOtherDevice;

  public final RadioButton radioOnValidation;

  public final ScrollView scrollView;

  public final SafeSwitch switchUndefined;

  public final SafeSwitch switchEligible;

  public final SafeSwitch switchPhoneNumber;

  public final SafeSwitch switchCard;

  public final SafeSwitch switchActivate;

  public final RadioButton radioBlocked;

  public final MaterialToolbar toolbar;

  public final RadioButton radioTemporaryLocked;

  public final TextView thirdTextView;

  /**
   * Private so that bind is the only way to build an instance, which is what guarantees every
   * field was checked for null. Parameters come in the same order in which bind looks the views
   * up.
   */
  private MockSecurPassSettingsActivityBinding(LinearLayout rootView,
      AppBarLayout appBarLayout, MaterialButton firstButton, MaterialButton secondButton,
      TextView firstTextView, RadioButton radioUnknown, RadioButton radioNotEnrolled,
      RadioButton radioEnrolledLocally, RadioGroup radioGroup, TextView secondTextView,
      RadioButton radioEnrolledOnOtherDevice, RadioButton radioOnValidation, ScrollView scrollView,
      SafeSwitch switchUndefined, SafeSwitch switchEligible, SafeSwitch switchPhoneNumber,
      SafeSwitch switchCard, SafeSwitch switchActivate, RadioButton radioBlocked,
      MaterialToolbar toolbar, RadioButton radioTemporaryLocked, TextView thirdTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstTextView = firstTextView;
    this.radioUnknown = radioUnknown;
    this.radioNotEnrolled = radioNotEnrolled;
    this.radioEnrolledLocally = radioEnrolledLocally;
    this.radioGroup = radioGroup;
    this.secondTextView = secondTextView;
    this.radioEnrolledOnOtherDevice = radioEnrolledOnOtherDevice;
    this.radioOnValidation = radioOnValidation;
    this.scrollView = scrollView;
    this.switchUndefined = switchUndefined;
    this.switchEligible = switchEligible;
    this.switchPhoneNumber = switchPhoneNumber;
    this.switchCard = switchCard;
    this.switchActivate = switchActivate;
    this.radioBlocked = radioBlocked;
    this.toolbar = toolbar;
    this.radioTemporaryLocked = radioTemporaryLocked;
    this.thirdTextView = thirdTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the root's layout parameters are not resolved against any
   * container, and the caller attaches the view itself.
   */
  public static MockSecurPassSettingsActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MockSecurPassSettingsActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.mock_secur_pass_settings_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id before searching, so whenever a break leaves the block, id names exactly
   * the view that was not found. Lookups follow the constructor's parameter order and are not
   * grouped by widget type.
   */
  public static MockSecurPassSettingsActivityBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // These ids are camelCase while others are snake_case; R field names mirror the layout ids
      // exactly, so a layout rename must be matched here.
      id = R.id.radioUnknown;
      RadioButton radioUnknown = ViewBindings.findChildViewById(rootView, id);
      if (radioUnknown == null) {
        break missingId;
      }

      id = R.id.radioNotEnrolled;
      RadioButton radioNotEnrolled = ViewBindings.findChildViewById(rootView, id);
      if (radioNotEnrolled == null) {
        break missingId;
      }

      id = R.id.radioEnrolledLocally;
      RadioButton radioEnrolledLocally = ViewBindings.findChildViewById(rootView, id);
      if (radioEnrolledLocally == null) {
        break missingId;
      }

      // radio_group is checked after the first three radio buttons, but every lookup is made
      // against rootView, so the order only changes which id a failure reports.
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

      id = R.id.radioEnrolledOnOtherDevice;
      RadioButton radioEnrolledOnOtherDevice = ViewBindings.findChildViewById(rootView, id);
      if (radioEnrolledOnOtherDevice == null) {
        break missingId;
      }

      id = R.id.radioOnValidation;
      RadioButton radioOnValidation = ViewBindings.findChildViewById(rootView, id);
      if (radioOnValidation == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // findChildViewById is generic, so if a view of another class carries this id, the
      // assignment throws ClassCastException rather than returning null.
      id = R.id.switchUndefined;
      SafeSwitch switchUndefined = ViewBindings.findChildViewById(rootView, id);
      if (switchUndefined == null) {
        break missingId;
      }

      id = R.id.switchEligible;
      SafeSwitch switchEligible = ViewBindings.findChildViewById(rootView, id);
      if (switchEligible == null) {
        break missingId;
      }

      id = R.id.switchPhoneNumber;
      SafeSwitch switchPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (switchPhoneNumber == null) {
        break missingId;
      }

      id = R.id.switchCard;
      SafeSwitch switchCard = ViewBindings.findChildViewById(rootView, id);
      if (switchCard == null) {
        break missingId;
      }

      id = R.id.switchActivate;
      SafeSwitch switchActivate = ViewBindings.findChildViewById(rootView, id);
      if (switchActivate == null) {
        break missingId;
      }

      id = R.id.radioBlocked;
      RadioButton radioBlocked = ViewBindings.findChildViewById(rootView, id);
      if (radioBlocked == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.radioTemporaryLocked;
      RadioButton radioTemporaryLocked = ViewBindings.findChildViewById(rootView, id);
      if (radioTemporaryLocked == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all twenty-one views were found.
      id = R.id.third_text_view;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // Arguments must stay in constructor order. Several share a type, so swapping radioBlocked
      // and radioTemporaryLocked, for example, would still compile but point each field at the
      // other's view. The cast requires a LinearLayout root.
      return new MockSecurPassSettingsActivityBinding((LinearLayout) rootView, appBarLayout,
          firstButton, secondButton, firstTextView, radioUnknown, radioNotEnrolled,
          radioEnrolledLocally, radioGroup, secondTextView, radioEnrolledOnOtherDevice, radioOnValidation,
          scrollView, switchUndefined, switchEligible, switchPhoneNumber, switchCard, switchActivate,
          radioBlocked, toolbar, radioTemporaryLocked, thirdTextView);
    }
    // Example: if every view up to switchActivate is found but radioBlocked is absent, id is
    // R.id.radioBlocked here, and later views such as toolbar are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
