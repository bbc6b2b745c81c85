/*
 * Gives typed references to the views of the transfer_limit_consulting layout, whose root must be
 * a LinearLayout. inflate creates the tree detached, attaches it only on request, and hands the
 * root to bind. bind looks up sixteen required children in its own order, which differs from the
 * field order. It then either builds the binding or throws a NullPointerException naming the first
 * missing id. Four fields take their views from ids with other names, and the root has no public
 * field of its own, only getRoot.
 */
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

public final class TransferLimitConsultingBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; bind fills it with the root cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout dailyContainer;

  /**
   * Bound from R.id.dailyProgress.
   */
  @NonNull
  public final ProgressAndOngoing thresholdsperDay;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final Divider dividerPerDay;

  /**
   * Bound from R.id.limitInfoBox, not R.id.infoBox.
   */
  @NonNull
  public final InfoBox infoBox;

  @NonNull
  public final TextView limitView;

  /**
   * Bound from R.id.limitLoadingProgress, not R.id.loader.
   */
  @NonNull
  public final ContentLoadingProgressBar loader;

  /**
   * Bound from R.id.monthlyProgress.
   */
  @NonNull
  public final ProgressAndOngoing thresholdsperMonth;

  @NonNull
  public final TextView perOperationMaximum;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final Divider dividerPerOperation;

  @NonNull
  public final LinearLayout monthlyContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView usedView;

  /**
   * Stores references only; bind, its one caller, does all lookups and checks first.
   */
  private TransferLimitConsultingBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton actionButton,
      @NonNull LinearLayout dailyContainer, @NonNull ProgressAndOngoing thresholdsperDay,
      @NonNull ImageButton firstButton, @NonNull Divider dividerPerDay,
      @NonNull InfoBox infoBox, @NonNull TextView limitView,
      @NonNull ContentLoadingProgressBar loader,
      @NonNull ProgressAndOngoing thresholdsperMonth, @NonNull TextView perOperationMaximum,
      @NonNull ImageButton secondButton, @NonNull Divider dividerPerOperation,
      @NonNull LinearLayout monthlyContainer, @NonNull MaterialToolbar toolbar,
      @NonNull TextView usedView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.actionButton = actionButton;
    this.dailyContainer = dailyContainer;
    this.thresholdsperDay = thresholdsperDay;
    this.firstButton = firstButton;
    this.dividerPerDay = dividerPerDay;
    this.infoBox = infoBox;
    this.limitView = limitView;
    this.loader = loader;
    this.thresholdsperMonth = thresholdsperMonth;
    this.perOperationMaximum = perOperationMaximum;
    this.secondButton = secondButton;
    this.dividerPerOperation = dividerPerOperation;
    this.monthlyContainer = monthlyContainer;
    this.toolbar = toolbar;
    this.usedView = usedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferLimitConsultingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferLimitConsultingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand so the returned View
    // is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.transfer_limit_consulting, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferLimitConsultingBinding bind(@NonNull View rootView) {
    // Tracks the id being tried; after a break it is the id reported in the exception.
    int id;
    // Lookups run in this block's order, so when several views are absent the first in this order
    // is reported. For example, with firstButton and toolbar both missing, the break comes at
    // firstButton, the sixth lookup, and toolbar is never tried.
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

      id = R.id.dailyContainer;
      LinearLayout dailyContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyContainer == null) {
        break missingId;
      }

      id = R.id.dividerPerDay;
      Divider dividerPerDay = ViewBindings.findChildViewById(rootView, id);
      if (dividerPerDay == null) {
        break missingId;
      }

      id = R.id.dividerPerOperation;
      Divider dividerPerOperation = ViewBindings.findChildViewById(rootView, id);
      if (dividerPerOperation == null) {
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

      // An absent view here is reported as limitInfoBox.
      id = R.id.limitInfoBox;
      InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      // The same applies to limitLoadingProgress and the loader field.
      id = R.id.limitLoadingProgress;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.monthlyContainer;
      LinearLayout monthlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthlyContainer == null) {
        break missingId;
      }

      id = R.id.limitView;
      TextView limitView = ViewBindings.findChildViewById(rootView, id);
      if (limitView == null) {
        break missingId;
      }

      id = R.id.perOperationMaximum;
      TextView perOperationMaximum = ViewBindings.findChildViewById(rootView, id);
      if (perOperationMaximum == null) {
        break missingId;
      }

      id = R.id.usedView;
      TextView usedView = ViewBindings.findChildViewById(rootView, id);
      if (usedView == null) {
        break missingId;
      }

      // Reported as dailyProgress if absent; the next lookup is likewise reported as
      // monthlyProgress.
      id = R.id.dailyProgress;
      ProgressAndOngoing thresholdsperDay = ViewBindings.findChildViewById(rootView, id);
      if (thresholdsperDay == null) {
        break missingId;
      }

      id = R.id.monthlyProgress;
      ProgressAndOngoing thresholdsperMonth = ViewBindings.findChildViewById(rootView, id);
      if (thresholdsperMonth == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups succeed, so a non-LinearLayout root
      // with a missing child fails with the NullPointerException below, not a ClassCastException.
      return new TransferLimitConsultingBinding((LinearLayout) rootView, appBarLayout, actionButton,
          dailyContainer, thresholdsperDay, firstButton, dividerPerDay, infoBox, limitView,
          loader, thresholdsperMonth, perOperationMaximum, secondButton, dividerPerOperation, monthlyContainer,
          toolbar, usedView);
    }
    // getResourceName turns the stored int id into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
