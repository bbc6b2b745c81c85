package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.sdk.ui.widget.ProgressAndOngoing;
import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.Divider;
import fr.lantabex.pulsar.ui.widget.InfoBox;

/**
 * Holds the views of R.layout.transfer_limit_consulting, whose root is a LinearLayout. Some fields
 * are bound from ids whose names differ from the field names. Check bind before renaming ids in
 * the layout.
 */
public final class TransferLimitConsultingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressAndOngoing dailyProgress;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final Divider firstDivider;

  /**
   * Bound from R.id.limitInfoBox, not R.id.infoBox.
   */
  @NonNull
  public final InfoBox infoBox;

  @NonNull
  public final TextView limitView;

  /**
   * Bound from R.id.limitLoadingProgress, not R.id.loadingProgress.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingProgress;

  @NonNull
  public final ProgressAndOngoing monthlyProgress;

  @NonNull
  public final TextView rangeView;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final Divider secondDivider;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView usedView;

  private TransferLimitConsultingBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton actionButton,
      @NonNull LinearLayout contentLayout, @NonNull ProgressAndOngoing dailyProgress,
      @NonNull ImageButton firstButton, @NonNull Divider firstDivider,
      @NonNull InfoBox infoBox, @NonNull TextView limitView,
      @NonNull ContentLoadingProgressBar loadingProgress,
      @NonNull ProgressAndOngoing monthlyProgress, @NonNull TextView rangeView,
      @NonNull ImageButton secondButton, @NonNull Divider secondDivider,
      @NonNull LinearLayout summaryLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView usedView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.dailyProgress = dailyProgress;
    this.firstButton = firstButton;
    this.firstDivider = firstDivider;
    this.infoBox = infoBox;
    this.limitView = limitView;
    this.loadingProgress = loadingProgress;
    this.monthlyProgress = monthlyProgress;
    this.rangeView = rangeView;
    this.secondButton = secondButton;
    this.secondDivider = secondDivider;
    this.summaryLayout = summaryLayout;
    this.toolbar = toolbar;
    this.usedView = usedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout params are dropped. Pass the container to the other
   * overload when it is known.
   */
  @NonNull
  public static TransferLimitConsultingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferLimitConsultingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the parent's layout params still apply, then it is added
    // by hand. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.transfer_limit_consulting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferLimitConsultingBinding bind(@NonNull View rootView) {
    // id holds the id of each lookup as it runs, so after a break it is the first missing view in
    // this order. Later missing views go unreported until that one is fixed.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      Divider firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      Divider secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.firstButton;
      ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Renaming limitInfoBox in the layout requires changing this id, even though the field stays
      // infoBox.
      id = R.id.limitInfoBox;
      InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      // The same applies to limitLoadingProgress and the loadingProgress field.
      id = R.id.limitLoadingProgress;
      ContentLoadingProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.summaryLayout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.limitView;
      TextView limitView = ViewBindings.findChildViewById(rootView, id);
      if (limitView == null) {
        break missingId;
      }

      id = R.id.rangeView;
      TextView rangeView = ViewBindings.findChildViewById(rootView, id);
      if (rangeView == null) {
        break missingId;
      }

      id = R.id.usedView;
      TextView usedView = ViewBindings.findChildViewById(rootView, id);
      if (usedView == null) {
        break missingId;
      }

      id = R.id.dailyProgress;
      ProgressAndOngoing dailyProgress = ViewBindings.findChildViewById(rootView, id);
      if (dailyProgress == null) {
        break missingId;
      }

      id = R.id.monthlyProgress;
      ProgressAndOngoing monthlyProgress = ViewBindings.findChildViewById(rootView, id);
      if (monthlyProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups. A root that is not a LinearLayout
      // surfaces as ClassCastException only once every child has been found.
      return new TransferLimitConsultingBinding((LinearLayout) rootView, appBarLayout, actionButton,
          contentLayout, dailyProgress, firstButton, firstDivider, infoBox, limitView,
          loadingProgress, monthlyProgress, rangeView, secondButton, secondDivider, summaryLayout,
          toolbar, usedView);
    }
    // Reached only by a break. The message reports the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
