/*
 * Binds the minor residency-tax interstitial screen: bind resolves nine required children under a
 * ConstraintLayout root and passes them to the private constructor, which stores each one in a
 * public final field. The screen has two MaterialButton fields, button and secondaryButton, and
 * two TextView fields, description and residencyCountry. Unlike
 * ResidencyTaxInterstitialFragmentBinding, it binds no radio group, message extra or progress bar.
 * With no inflate method, callers inflate the layout and pass the root to bind.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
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

/**
 * secondaryButton is a MaterialButton in this binding. The layout must therefore hold a button at
 * that id, since the lookup type follows the field.
 */
public final class ResidencyTaxMinorInterstitialFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView residencyCountry;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ResidencyTaxMinorInterstitialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView dock,
      @NonNull MaterialButton button, @NonNull ImageView image, @NonNull TextView description,
      @NonNull MaterialButton secondaryButton, @NonNull TextView residencyCountry,
      @NonNull ScrollView scrollView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dock = dock;
    this.button = button;
    this.image = image;
    this.description = description;
    this.secondaryButton = secondaryButton;
    this.residencyCountry = residencyCountry;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResidencyTaxMinorInterstitialFragmentBinding bind(@NonNull View rootView) {
    // As in the other bindings, id carries the current lookup target so the final message can name
    // the first absent view; a root with no children at all fails at R.id.f.
    int id;
    missingId: {
      id = R.id.f;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.w;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      // R.id.I, P and S map to the same field names as in ResidencyTaxInterstitialFragmentBinding,
      // whereas R.id.U, which is messageExtra there, is residencyCountry here.
      id = R.id.I;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.P;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.S;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.T;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.U;
      TextView residencyCountry = ViewBindings.findChildViewById(rootView, id);
      if (residencyCountry == null) {
        break missingId;
      }

      id = R.id.v0;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.H0;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // button and secondaryButton are both MaterialButton, and description and residencyCountry
      // are both TextView, so the constructor accepts either order for each pair; the order here
      // must match the parameter list.
      return new ResidencyTaxMinorInterstitialFragmentBinding((ConstraintLayout) rootView, appBar,
          dock, button, image, description, secondaryButton, residencyCountry, scrollView, toolbar);
    }
    // Only the first absent id reaches the message; once a break fires, later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
