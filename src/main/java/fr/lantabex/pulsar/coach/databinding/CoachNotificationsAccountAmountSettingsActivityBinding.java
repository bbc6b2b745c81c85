/*
 * Holds typed references to the views of layout R.layout.j, built by inflate or by passing an
 * existing root to bind. bind checks eighteen child ids in a fixed order and throws a
 * NullPointerException naming the resource of the first id with no view, so later ids are never
 * reached. The children found by R.id.C and R.id.K are wrapped in nested bindings of their own
 * layouts. The root itself is cast to ConstraintLayout and stored twice, as rootView and as
 * loadedLayout.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.coach.R;
import fr.lantabex.pulsar.ui.databinding.ErrorGenericServiceUnavailableLayoutBinding;
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailBinding;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.Divider;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class CoachNotificationsAccountAmountSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView coreLayout;

  /**
   * Layout wrapper around amountDropEt. The two are looked up separately, by R.id.e and R.id.f, so
   * each must exist on its own.
   */
  @NonNull
  public final TextInputLayout amountDropIt;

  @NonNull
  public final TextInputEditText amountDropEt;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Nested binding made from the child found by R.id.C. The label and detail views inside it are
   * reached through this object.
   */
  @NonNull
  public final ListItemLabelDetailBinding accountDetail;

  @NonNull
  public final TextView accountIbanTv;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ErrorGenericServiceUnavailableLayoutBinding errorLayout;

  /**
   * Same object as rootView, because bind casts the root into this field instead of finding a
   * child. Changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout loadedLayout;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView notificationSetting;

  @NonNull
  public final MaterialCardView secretView;

  @NonNull
  public final Divider separator1;

  @NonNull
  public final Divider separator2;

  /**
   * Spelled toasterProgressbar here, unlike toasterProgressBar in the other activity bindings, and
   * found by R.id.x0 rather than R.id.J0.
   */
  @NonNull
  public final ToasterLoadingProgressBar toasterProgressbar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RadioGroup typeRadioGroup;

  @NonNull
  public final TextView warning;

  private CoachNotificationsAccountAmountSettingsActivityBinding(
      @NonNull ConstraintLayout rootView, @NonNull ScrollView coreLayout,
      @NonNull TextInputLayout amountDropIt, @NonNull TextInputEditText amountDropEt,
      @NonNull AppBarLayout appBar, @NonNull ListItemLabelDetailBinding accountDetail,
      @NonNull TextView accountIbanTv, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull MaterialButton actionButton, @NonNull ErrorGenericServiceUnavailableLayoutBinding errorLayout,
      @NonNull ConstraintLayout loadedLayout, @NonNull MaterialButton nextButton,
      @NonNull TextView notificationSetting, @NonNull MaterialCardView secretView,
      @NonNull Divider separator1, @NonNull Divider separator2,
      @NonNull ToasterLoadingProgressBar toasterProgressbar, @NonNull MaterialToolbar toolbar,
      @NonNull RadioGroup typeRadioGroup, @NonNull TextView warning) {
    this.rootView = rootView;
    this.coreLayout = coreLayout;
    this.amountDropIt = amountDropIt;
    this.amountDropEt = amountDropEt;
    this.appBar = appBar;
    this.accountDetail = accountDetail;
    this.accountIbanTv = accountIbanTv;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.errorLayout = errorLayout;
    this.loadedLayout = loadedLayout;
    this.nextButton = nextButton;
    this.notificationSetting = notificationSetting;
    this.secretView = secretView;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.toasterProgressbar = toasterProgressbar;
    this.toolbar = toolbar;
    this.typeRadioGroup = typeRadioGroup;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachNotificationsAccountAmountSettingsActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachNotificationsAccountAmountSettingsActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, so bind sees
    // the expected ConstraintLayout. Attaching then happens by hand, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachNotificationsAccountAmountSettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves the failing id in place for the
      // message after the block. For example, if R.id.e has no view, the message names R.id.e's
      // resource even though R.id.a was found.
      id = R.id.a;
      ScrollView coreLayout = ViewBindings.findChildViewById(rootView, id);
      if (coreLayout == null) {
        break missingId;
      }

      id = R.id.e;
      TextInputLayout amountDropIt = ViewBindings.findChildViewById(rootView, id);
      if (amountDropIt == null) {
        break missingId;
      }

      id = R.id.f;
      TextInputEditText amountDropEt = ViewBindings.findChildViewById(rootView, id);
      if (amountDropEt == null) {
        break missingId;
      }

      id = R.id.h;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.C;
      View accountDetailView;
      accountDetailView = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailView == null) {
        break missingId;
      }
      // Reached only when the R.id.C view exists, so the nested bind always receives a real view.
      // Any checks on that view's own children happen inside that call.
      ListItemLabelDetailBinding accountDetail = ListItemLabelDetailBinding.bind(accountDetailView);

      id = R.id.D;
      TextView accountIbanTv = ViewBindings.findChildViewById(rootView, id);
      if (accountIbanTv == null) {
        break missingId;
      }

      id = R.id.H;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.I;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.K;
      View error;
      error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // Wraps the R.id.K view in the same way, placed after the null check so that a missing error
      // view is reported by this class's message.
      ErrorGenericServiceUnavailableLayoutBinding errorLayout = ErrorGenericServiceUnavailableLayoutBinding.bind(error);

      // The cast sits between lookups, so a root of another type throws ClassCastException only
      // after the first nine ids were found.
      ConstraintLayout loadedLayout = (ConstraintLayout) rootView;

      id = R.id.o0;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.r0;
      TextView notificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (notificationSetting == null) {
        break missingId;
      }

      id = R.id.s0;
      MaterialCardView secretView = ViewBindings.findChildViewById(rootView, id);
      if (secretView == null) {
        break missingId;
      }

      id = R.id.u0;
      Divider separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.v0;
      Divider separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.x0;
      ToasterLoadingProgressBar toasterProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (toasterProgressbar == null) {
        break missingId;
      }

      id = R.id.K0;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.R0;
      RadioGroup typeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeRadioGroup == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor means all eighteen ids matched.
      id = R.id.S0;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // loadedLayout is passed twice, once as the root and once as the loadedLayout field, so both
      // fields point at the same ConstraintLayout.
      return new CoachNotificationsAccountAmountSettingsActivityBinding(loadedLayout,
          coreLayout, amountDropIt, amountDropEt, appBar, accountDetail, accountIbanTv, progressBar,
          actionButton, errorLayout, loadedLayout, nextButton, notificationSetting, secretView,
          separator1, separator2, toasterProgressbar, toolbar, typeRadioGroup, warning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
