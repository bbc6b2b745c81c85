/*
 * Binds the minor residency-tax confirmation screen: bind finds seven required children under a
 * ConstraintLayout root and hands them to the private constructor. They are an app bar, a card,
 * two buttons, a progress bar, a text view for the residency country and a toolbar. There is no
 * inflate method, so an inflated root must be supplied. Several ids are shared with the other
 * residency-tax bindings but carry different field names here, so code moving between screens
 * cannot rely on a field name to identify a view.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.profile.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * Every field is required. secondaryButton and primaryButton have the same type, so a wrong id between them would
 * not show up at compile time.
 */
public final class ResidencyTaxMinorConfirmationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ToasterLoadingProgressBar progressBar;

  @NonNull
  public final TextView residencyCountry;

  @NonNull
  public final MaterialToolbar toolbar;

  private ResidencyTaxMinorConfirmationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView card,
      @NonNull MaterialButton secondaryButton, @NonNull MaterialButton primaryButton,
      @NonNull ToasterLoadingProgressBar progressBar, @NonNull TextView residencyCountry,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.card = card;
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.residencyCountry = residencyCountry;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResidencyTaxMinorConfirmationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed; with
      // R.id.f and R.id.w present but R.id.I absent, the message names R.id.I's resource entry.
      id = R.id.f;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.w;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.I;
      // The view at this id is bound as secondaryButton in this layout. Field names come from this layout
      // alone.
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // R.id.T is bound as primaryButton here, while ResidencyTaxMinorInterstitialFragmentBinding
      // maps the same id to its secondaryButton.
      id = R.id.T;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.V;
      ToasterLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // R.id.E0 is the same id that PrivacyCenterCategoryItemBinding binds as its label; here the
      // view must be a TextView and becomes residencyCountry.
      id = R.id.E0;
      TextView residencyCountry = ViewBindings.findChildViewById(rootView, id);
      if (residencyCountry == null) {
        break missingId;
      }

      id = R.id.H0;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The argument order mirrors the constructor: secondaryButton comes before primaryButton,
      // matching the lookup order above.
      return new ResidencyTaxMinorConfirmationFragmentBinding((ConstraintLayout) rootView, appBar,
          card, secondaryButton, primaryButton, progressBar, residencyCountry, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
