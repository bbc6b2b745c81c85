/*
 * Binds the residency-tax interstitial screen under a ConstraintLayout root: bind resolves twelve
 * required children in a fixed sequence, and only when all are present does it build the binding
 * through the private constructor. They are an app bar and toolbar, a scroll view, a dock card, a
 * button, a radio group and two radio buttons, two text views, an image and a progress bar. There
 * is no inflate method, so the layout is inflated elsewhere and its root passed to bind.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * Each public field is assigned once in the private constructor, so an instance can only come from
 * bind with every view present.
 */
public final class ResidencyTaxInterstitialFragmentBinding implements ViewBinding {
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
  public final TextView messageExtra;

  @NonNull
  public final ToasterLoadingProgressBar progressBar;

  /**
   * resident and resident2 are looked up by their own ids, R.id.p0 and R.id.q0, not reached
   * through optionGroup, even though the group has a field of its own.
   */
  @NonNull
  public final RadioButton resident;

  @NonNull
  public final RadioButton resident2;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ResidencyTaxInterstitialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView dock,
      @NonNull MaterialButton button, @NonNull ImageView image, @NonNull TextView description,
      @NonNull TextView messageExtra, @NonNull ToasterLoadingProgressBar progressBar,
      @NonNull RadioButton resident, @NonNull RadioButton resident2,
      @NonNull RadioGroup optionGroup, @NonNull ScrollView scrollView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dock = dock;
    this.button = button;
    this.image = image;
    this.description = description;
    this.messageExtra = messageExtra;
    this.progressBar = progressBar;
    this.resident = resident;
    this.resident2 = resident2;
    this.optionGroup = optionGroup;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResidencyTaxInterstitialFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names exactly the missing view.
    // getResourceName turns it into a readable name for the description.
    missingId: {
      // Lookups run in the order f, w, I, P, S, U, V, p0, q0, r0, v0, H0; when several views are
      // absent, only the first in this order is reported, e.g. with both R.id.S and R.id.H0 gone,
      // the message names R.id.S.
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

      id = R.id.U;
      TextView messageExtra = ViewBindings.findChildViewById(rootView, id);
      if (messageExtra == null) {
        break missingId;
      }

      id = R.id.V;
      // findChildViewById is generic and the target type comes from this declaration, so a view of
      // another class at R.id.V fails with ClassCastException on assignment rather than with the
      // missing-view message.
      ToasterLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.p0;
      RadioButton resident = ViewBindings.findChildViewById(rootView, id);
      if (resident == null) {
        break missingId;
      }

      id = R.id.q0;
      RadioButton resident2 = ViewBindings.findChildViewById(rootView, id);
      if (resident2 == null) {
        break missingId;
      }

      id = R.id.r0;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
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

      // The thirteen arguments must match the constructor's parameter order exactly; resident and
      // resident2, and description and messageExtra, share types, so a swap between them would
      // compile.
      return new ResidencyTaxInterstitialFragmentBinding((ConstraintLayout) rootView, appBar, dock,
          button, image, description, messageExtra, progressBar, resident, resident2,
          optionGroup, scrollView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
