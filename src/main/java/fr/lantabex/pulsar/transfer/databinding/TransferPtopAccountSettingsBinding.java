/*
 * Binds the views of the account settings layout: the app bar and toolbar, a save button, two
 * cards, an account image and account button, several text views, a scroll container and a loader.
 * bind finds fourteen children by id in a fixed order and throws on the first one missing.
 * headerLayout is not looked up; bind assigns the root itself to it. inflate supplies bind with a
 * newly inflated root. Once built, the binding only hands out the stored references.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.AccountButton;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class TransferPtopAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView ivAccount;

  /**
   * The root itself, not a child, so getRoot returns this same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final MaterialCardView buttonAgreementContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AccountButton accountButton;

  @NonNull
  public final TextView transferAccountPtoPButtonDescription;

  /**
   * Declared as a ScrollView, so a view of another class under this id fails the cast in bind with
   * ClassCastException.
   */
  @NonNull
  public final ScrollView transferContentReady;

  @NonNull
  public final ContentLoadingProgressBar transferLoader;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final TextView secondLabelText;

  @NonNull
  public final TextView tvOverdraft;

  @NonNull
  public final TextView tvMonthlyRemuneration;

  /**
   * Called only from bind with every argument already checked for null; it performs no checks of
   * its own.
   */
  private TransferPtopAccountSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton saveButton,
      @NonNull MaterialCardView cardView, @NonNull ImageView ivAccount,
      @NonNull ConstraintLayout headerLayout, @NonNull MaterialCardView buttonAgreementContainer,
      @NonNull MaterialToolbar toolbar, @NonNull AccountButton accountButton,
      @NonNull TextView transferAccountPtoPButtonDescription, @NonNull ScrollView transferContentReady,
      @NonNull ContentLoadingProgressBar transferLoader, @NonNull TextView phoneNumberText,
      @NonNull TextView secondLabelText, @NonNull TextView tvOverdraft,
      @NonNull TextView tvMonthlyRemuneration) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.saveButton = saveButton;
    this.cardView = cardView;
    this.ivAccount = ivAccount;
    this.headerLayout = headerLayout;
    this.buttonAgreementContainer = buttonAgreementContainer;
    this.toolbar = toolbar;
    this.accountButton = accountButton;
    this.transferAccountPtoPButtonDescription = transferAccountPtoPButtonDescription;
    this.transferContentReady = transferContentReady;
    this.transferLoader = transferLoader;
    this.phoneNumberText = phoneNumberText;
    this.secondLabelText = secondLabelText;
    this.tvOverdraft = tvOverdraft;
    this.tvMonthlyRemuneration = tvMonthlyRemuneration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each findChildViewById result is cast to its declared type on assignment. A view found under
   * the right id but of the wrong class therefore throws ClassCastException, not the missing-view
   * exception.
   */
  @NonNull
  public static TransferPtopAccountSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.x;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.F;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.G;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.p0;
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      // Reached only when the four earlier lookups succeeded. A root that is not a
      // ConstraintLayout throws here, before buttonAgreementContainer is checked.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      id = R.id.L2;
      MaterialCardView buttonAgreementContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgreementContainer == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.S3;
      AccountButton accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      id = R.id.T3;
      TextView transferAccountPtoPButtonDescription = ViewBindings.findChildViewById(rootView, id);
      if (transferAccountPtoPButtonDescription == null) {
        break missingId;
      }

      id = R.id.l4;
      ScrollView transferContentReady = ViewBindings.findChildViewById(rootView, id);
      if (transferContentReady == null) {
        break missingId;
      }

      id = R.id.m5;
      ContentLoadingProgressBar transferLoader = ViewBindings.findChildViewById(rootView, id);
      if (transferLoader == null) {
        break missingId;
      }

      id = R.id.Q5;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.X5;
      TextView secondLabelText = ViewBindings.findChildViewById(rootView, id);
      if (secondLabelText == null) {
        break missingId;
      }

      id = R.id.Y5;
      TextView tvOverdraft = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdraft == null) {
        break missingId;
      }

      id = R.id.a6;
      TextView tvMonthlyRemuneration = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyRemuneration == null) {
        break missingId;
      }

      // The first argument and headerLayout are the same object, cast twice.
      return new TransferPtopAccountSettingsBinding((ConstraintLayout) rootView, appbar, saveButton,
          cardView, ivAccount, headerLayout, buttonAgreementContainer, toolbar, accountButton, transferAccountPtoPButtonDescription,
          transferContentReady, transferLoader, phoneNumberText, secondLabelText, tvOverdraft,
          tvMonthlyRemuneration);
    }
    // id was last set by the lookup that failed. For example, if every view through transferLoader
    // is found but phoneNumberText is not, the message names phoneNumberText and the last three
    // views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransferPtopAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. The
   * returned binding wraps the inflated root, never parent.
   */
  @NonNull
  public static TransferPtopAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.S, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
