/*
 * Binds the minor residency-tax operatory-mode screen: inflate builds the layout, bind resolves
 * six required children under a ConstraintLayout root, and the private constructor stores them in
 * public final fields. In ResidencyTaxInterstitialFragmentBinding and
 * ResidencyTaxMinorConfirmationFragmentBinding the progress bar sits at R.id.V, but here it is
 * found at R.id.G0. Likewise the button is at R.id.b here, where both interstitial bindings use
 * R.id.I. So ids cannot be assumed from the sibling screens.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.profile.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class ResidencyTaxMinorOperatoryModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ToasterLoadingProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  private ResidencyTaxMinorOperatoryModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull AppBarLayout appBar,
      @NonNull MaterialCardView card, @NonNull ScrollView scrollView,
      @NonNull ToasterLoadingProgressBar progressBar, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.appBar = appBar;
    this.card = card;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResidencyTaxMinorOperatoryModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no layout params derived from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResidencyTaxMinorOperatoryModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attachment is done
    // explicitly so that bind always receives the inflated root itself, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResidencyTaxMinorOperatoryModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start with the button at R.id.b, so a layout lacking it is reported there even if
      // later views are also absent.
      id = R.id.b;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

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

      id = R.id.v0;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The generic lookup infers ToasterLoadingProgressBar from this declaration; a different
      // view class at R.id.G0 throws ClassCastException instead of the missing-view
      // NullPointerException.
      id = R.id.G0;
      ToasterLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.H0;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ResidencyTaxMinorOperatoryModeBinding((ConstraintLayout) rootView, button,
          appBar, card, scrollView, progressBar, toolbar);
    }
    // The thrown message is the fixed prefix followed by the entry that getResourceName returns
    // for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
