/*
 * Holds typed references to the views of one screen layout, so callers reach them through fields
 * instead of repeated lookups. Callers either call inflate or inflateAndAttach, which both end in
 * bind, or call bind on a tree that is already inflated. bind looks up each required id in a fixed
 * order and stops at the first one not found, throwing with that id's resource name. Otherwise it
 * passes every reference, plus a nested label binding, to the private constructor. Instances are
 * only built by bind, and every field is final.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.databinding.ListItemLabelBinding;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.InfoBox;

public final class ThresholdsBalanceActivityBinding implements ViewBinding {
  public final AppBarLayout cardView;

  public final TextView currentDateMessage;

  public final TextView derogatoryThresholdsInfo;

  public final TextView thirdTextView;

  public final View dividerOthersThresholds;

  public final TextView thresholdsContent;

  public final ScrollView scrollView;

  public final ConstraintLayout contentLayout;

  public final InfoBox thresholdsInfoBox;

  public final ContentLoadingProgressBar thresholdsLoader;

  public final FrameLayout frameLayout;

  /**
   * Nested binding that ListItemLabelBinding.bind builds from the view under R.id.x6, so the
   * label's inner views are reached through this object.
   */
  public final ListItemLabelBinding labelBinding;

  public final MaterialCardView thresholdsTemporaryContainer;

  public final MaterialButton button;

  public final MaterialToolbar toolbar;

  public final TextView withdrawalIncreaseWarning;

  public final TextView withdrawalIncreaseWarningInfo;

  /**
   * Root of the tree, exposed through getRoot; bind sets it by casting the view it receives, so
   * the layout's top element must be a ConstraintLayout.
   */
  private final ConstraintLayout rootLayout;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so the constructor
   * stores its arguments without checks.
   */
  private ThresholdsBalanceActivityBinding(ConstraintLayout rootLayout,
      AppBarLayout cardView, TextView currentDateMessage, TextView derogatoryThresholdsInfo,
      TextView thirdTextView, TextView thresholdsContent, View dividerOthersThresholds,
      ScrollView scrollView, ConstraintLayout contentLayout, InfoBox thresholdsInfoBox,
      ContentLoadingProgressBar thresholdsLoader, FrameLayout frameLayout,
      ListItemLabelBinding labelBinding, MaterialCardView thresholdsTemporaryContainer, MaterialButton button,
      MaterialToolbar toolbar, TextView withdrawalIncreaseWarning, TextView withdrawalIncreaseWarningInfo) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.currentDateMessage = currentDateMessage;
    this.derogatoryThresholdsInfo = derogatoryThresholdsInfo;
    this.thirdTextView = thirdTextView;
    this.thresholdsContent = thresholdsContent;
    this.dividerOthersThresholds = dividerOthersThresholds;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.thresholdsInfoBox = thresholdsInfoBox;
    this.thresholdsLoader = thresholdsLoader;
    this.frameLayout = frameLayout;
    this.labelBinding = labelBinding;
    this.thresholdsTemporaryContainer = thresholdsTemporaryContainer;
    this.button = button;
    this.toolbar = toolbar;
    this.withdrawalIncreaseWarning = withdrawalIncreaseWarning;
    this.withdrawalIncreaseWarningInfo = withdrawalIncreaseWarningInfo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a parent and is left
   * unattached for the caller to place.
   */
  public static ThresholdsBalanceActivityBinding inflate(LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  public static ThresholdsBalanceActivityBinding inflateAndAttach(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that attaching stays under this method's control; a
    // non-null parent still lets the inflater build layout params of the parent's type.
    View root = inflater.inflate(R.layout.L0, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so when a view is missing the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  public static ThresholdsBalanceActivityBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Example: if R.id.V1 and R.id.c7 are both absent, the break happens at V1, and only that name
    // reaches the message.
    missingId: {
      id = R.id.i;
      // The generic return type is inferred from the variable, so a view of the wrong class under
      // this id throws ClassCastException here instead of breaking out as missing.
      AppBarLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.U1;
      TextView currentDateMessage = ViewBindings.findChildViewById(rootView, id);
      if (currentDateMessage == null) {
        break missingId;
      }

      id = R.id.V1;
      TextView derogatoryThresholdsInfo = ViewBindings.findChildViewById(rootView, id);
      if (derogatoryThresholdsInfo == null) {
        break missingId;
      }

      id = R.id.W1;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.Y1;
      TextView thresholdsContent = ViewBindings.findChildViewById(rootView, id);
      if (thresholdsContent == null) {
        break missingId;
      }

      id = R.id.B2;
      // Typed as plain View, so a view of any class with this id passes the check.
      View dividerOthersThresholds = ViewBindings.findChildViewById(rootView, id);
      if (dividerOthersThresholds == null) {
        break missingId;
      }

      id = R.id.l5;
      // R.id.l5 is also looked up as a NestedScrollView in
      // ThresholdsModificationSelectionFragmentBinding; each binding searches only its own tree,
      // so the two types never meet.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.i6;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.t6;
      InfoBox thresholdsInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (thresholdsInfoBox == null) {
        break missingId;
      }

      id = R.id.u6;
      ContentLoadingProgressBar thresholdsLoader = ViewBindings.findChildViewById(rootView, id);
      if (thresholdsLoader == null) {
        break missingId;
      }

      id = R.id.w6;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.x6;
      View labelBinding = ViewBindings.findChildViewById(rootView, id);
      if (labelBinding == null) {
        break missingId;
      }
      // The included layout's inner views are resolved by this call, outside this block's id
      // tracking.
      ListItemLabelBinding binding_labelBinding = ListItemLabelBinding.bind(labelBinding);

      id = R.id.y6;
      MaterialCardView thresholdsTemporaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (thresholdsTemporaryContainer == null) {
        break missingId;
      }

      id = R.id.z6;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.b7;
      TextView withdrawalIncreaseWarning = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalIncreaseWarning == null) {
        break missingId;
      }

      id = R.id.c7;
      TextView withdrawalIncreaseWarningInfo = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalIncreaseWarningInfo == null) {
        break missingId;
      }

      // The root cast comes only after all seventeen lookups have succeeded; a root of any other
      // type throws ClassCastException at this point.
      return new ThresholdsBalanceActivityBinding((ConstraintLayout) rootView, cardView,
          currentDateMessage, derogatoryThresholdsInfo, thirdTextView, thresholdsContent, dividerOthersThresholds, scrollView,
          contentLayout, thresholdsInfoBox, thresholdsLoader, frameLayout, binding_labelBinding, thresholdsTemporaryContainer, button,
          toolbar, withdrawalIncreaseWarning, withdrawalIncreaseWarningInfo);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form so that the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
