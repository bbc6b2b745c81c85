/*
 * Binds a screen whose root is a MotionLayout holding text, value, divider, pager, tab and toolbar
 * views, exposing them as public final fields. inflate loads R.layout.f0 and binds it in one call,
 * or bind can be applied to an existing root. bind looks up every child by id and stops at the
 * first missing one, throwing a NullPointerException with its resource name. When all are found,
 * it passes every view to the private constructor.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;
import fr.lantabex.pulsar.ui.widget.Divider;

public final class CardDetailsActivityBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final DiscreetTextView nextIncurValue;

  @NonNull
  public final TextView nextIncurDate;

  @NonNull
  public final DiscreetTextView currentIncurValue;

  @NonNull
  public final TextView currentIncurDate;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TextView incurMessage;

  @NonNull
  public final DiscreetTextView amount;

  @NonNull
  public final DiscreetTextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final DiscreetTextView secondDiscreetText;

  @NonNull
  public final Divider divider;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView fifthText;

  /**
   * motionLayout is the same object as rootView. bind fills it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final DiscreetTextView thirdDiscreetText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final DiscreetTextView fourthDiscreetText;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Arguments are taken by position, and many share the type TextView or DiscreetTextView.
   * Swapping two of them in the call from bind would compile but bind the wrong views. The
   * parameter order here also differs from the lookup order in bind.
   */
  private CardDetailsActivityBinding(@NonNull MotionLayout rootView, @NonNull DiscreetTextView nextIncurValue, @NonNull TextView nextIncurDate, @NonNull DiscreetTextView currentIncurValue, @NonNull TextView currentIncurDate, @NonNull TextView ownerName, @NonNull TextView incurMessage, @NonNull DiscreetTextView amount,
      @NonNull DiscreetTextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull DiscreetTextView secondDiscreetText, @NonNull Divider divider,
      @NonNull View spacer, @NonNull TextView fifthText, @NonNull MotionLayout motionLayout,
      @NonNull TextView sixthText, @NonNull DiscreetTextView thirdDiscreetText,
      @NonNull TextView seventhText, @NonNull DiscreetTextView fourthDiscreetText,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabs, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.nextIncurValue = nextIncurValue;
    this.nextIncurDate = nextIncurDate;
    this.currentIncurValue = currentIncurValue;
    this.currentIncurDate = currentIncurDate;
    this.ownerName = ownerName;
    this.incurMessage = incurMessage;
    this.amount = amount;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.secondDiscreetText = secondDiscreetText;
    this.divider = divider;
    this.spacer = spacer;
    this.fifthText = fifthText;
    this.motionLayout = motionLayout;
    this.sixthText = sixthText;
    this.thirdDiscreetText = thirdDiscreetText;
    this.seventhText = seventhText;
    this.fourthDiscreetText = fourthDiscreetText;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    // Returns the same MotionLayout instance that the motionLayout field holds.
    return rootView;
  }

  @NonNull
  public static CardDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so parent, when given, only shapes the root's
    // LayoutParams. addView then attaches it when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDetailsActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run from R.id.O through R.id.X4, then through the seven named ids from amount to
    // nextIncurValue. id always holds the one just tried. So if every earlier lookup succeeds but
    // R.id.ownerName is absent, the message names the ownerName resource.
    missingId: {
      id = R.id.O;
      // The type of each result comes from the variable it is assigned to. A view under R.id.O
      // that is not a DiscreetTextView fails with ClassCastException before the null check runs.
      DiscreetTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.f0;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.z0;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.Y0;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.Z0;
      DiscreetTextView secondDiscreetText = ViewBindings.findChildViewById(rootView, id);
      if (secondDiscreetText == null) {
        break missingId;
      }

      id = R.id.r1;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.c2;
      // Because the lookup is typed as plain View, it fails only when no view under the root has
      // this id, whatever that view's class.
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.r2;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children and their descendants, not the root
      // itself, so the MotionLayout is taken by casting rootView. A root of another class throws
      // ClassCastException here, partway through the lookups.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.b3;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.c3;
      DiscreetTextView thirdDiscreetText = ViewBindings.findChildViewById(rootView, id);
      if (thirdDiscreetText == null) {
        break missingId;
      }

      id = R.id.r3;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.v3;
      DiscreetTextView fourthDiscreetText = ViewBindings.findChildViewById(rootView, id);
      if (fourthDiscreetText == null) {
        break missingId;
      }

      id = R.id.w3;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.L4;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // R.id.X4 is the same toolbar id used by the deeplink and card incur bindings.
      id = R.id.X4;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The seven lookups from here on run after all fifteen earlier ones. A layout missing both
      // R.id.O and R.id.amount therefore reports R.id.O.
      id = R.id.amount;
      DiscreetTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.incurMessage;
      TextView incurMessage = ViewBindings.findChildViewById(rootView, id);
      if (incurMessage == null) {
        break missingId;
      }

      id = R.id.ownerName;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.currentIncurDate;
      TextView currentIncurDate = ViewBindings.findChildViewById(rootView, id);
      if (currentIncurDate == null) {
        break missingId;
      }

      id = R.id.currentIncurValue;
      DiscreetTextView currentIncurValue = ViewBindings.findChildViewById(rootView, id);
      if (currentIncurValue == null) {
        break missingId;
      }

      id = R.id.nextIncurDate;
      TextView nextIncurDate = ViewBindings.findChildViewById(rootView, id);
      if (nextIncurDate == null) {
        break missingId;
      }

      id = R.id.nextIncurValue;
      DiscreetTextView nextIncurValue = ViewBindings.findChildViewById(rootView, id);
      if (nextIncurValue == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above.
      // motionLayout is passed alongside rootView, so both fields point to the same MotionLayout.
      return new CardDetailsActivityBinding((MotionLayout) rootView, nextIncurValue, nextIncurDate, currentIncurValue, currentIncurDate, ownerName, incurMessage, amount, firstText, secondText,
          thirdText, fourthText, secondDiscreetText, divider, spacer, fifthText, motionLayout,
          sixthText, thirdDiscreetText, seventhText, fourthDiscreetText, pager, tabs, toolbar);
    }
    // getResourceName resolves the failed id to its full resource name for the message. id is
    // definitely assigned on every path that breaks here, because each break follows an
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
