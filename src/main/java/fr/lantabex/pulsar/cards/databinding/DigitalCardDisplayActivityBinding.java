/*
 * Holds typed references to the views of one screen layout, among them three BlurrableTextView
 * fields, an InfoBox, a ToasterLoadingProgressBar, a ScrollView and a toolbar. The two inflate
 * overloads inflate R.layout.F0 and pass its root to bind. bind searches under the root for each
 * required id in a fixed order and stops at the first one it cannot find, throwing with that id's
 * resource name. The root ConstraintLayout also serves as container, and getRoot returns that same
 * object.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.BlurrableTextView;
import fr.lantabex.pulsar.ui.widget.InfoBox;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class DigitalCardDisplayActivityBinding implements ViewBinding {
  /**
   * Same object as container; bind casts the one root for both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A ConstraintLayout found by id under the root, distinct from container, which is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialCardView digitalCardDisplayAction;

  /**
   * Typed as BlurrableTextView rather than TextView, so a layout that puts a plain TextView under
   * R.id.k2 makes bind throw ClassCastException.
   */
  @NonNull
  public final BlurrableTextView digitalCardDisplayCardNumbers;

  @NonNull
  public final TextView digitalCardName;

  @NonNull
  public final BlurrableTextView digitalCardDisplayExpirationDate;

  @NonNull
  public final ImageButton digitalCardDisplayCopyButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final InfoBox digitalCardDisplayDescriptionInfoBox;

  @NonNull
  public final BlurrableTextView digitalCardDisplayCVV;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ToasterLoadingProgressBar digitalCardDisplayLoader;

  @NonNull
  public final ScrollView digitalCardDisplayScrollView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance, and every field is set from a lookup
   * that succeeded.
   */
  private DigitalCardDisplayActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView title, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialCardView digitalCardDisplayAction,
      @NonNull BlurrableTextView digitalCardDisplayCardNumbers, @NonNull TextView digitalCardName,
      @NonNull BlurrableTextView digitalCardDisplayExpirationDate, @NonNull ImageButton digitalCardDisplayCopyButton,
      @NonNull TextView subtitle, @NonNull InfoBox digitalCardDisplayDescriptionInfoBox, @NonNull BlurrableTextView digitalCardDisplayCVV,
      @NonNull ImageView logo, @NonNull ToasterLoadingProgressBar digitalCardDisplayLoader,
      @NonNull ScrollView digitalCardDisplayScrollView, @NonNull MaterialButton button,
      @NonNull TextView footerText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.title = title;
    this.container = container;
    this.contentLayout = contentLayout;
    this.digitalCardDisplayAction = digitalCardDisplayAction;
    this.digitalCardDisplayCardNumbers = digitalCardDisplayCardNumbers;
    this.digitalCardName = digitalCardName;
    this.digitalCardDisplayExpirationDate = digitalCardDisplayExpirationDate;
    this.digitalCardDisplayCopyButton = digitalCardDisplayCopyButton;
    this.subtitle = subtitle;
    this.digitalCardDisplayDescriptionInfoBox = digitalCardDisplayDescriptionInfoBox;
    this.digitalCardDisplayCVV = digitalCardDisplayCVV;
    this.logo = logo;
    this.digitalCardDisplayLoader = digitalCardDisplayLoader;
    this.digitalCardDisplayScrollView = digitalCardDisplayScrollView;
    this.button = button;
    this.footerText = footerText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalCardDisplayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitalCardDisplayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater only for layout params, and attaching happens through addView;
    // that call needs a non-null parent when attachToParent is true, or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.F0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitalCardDisplayActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If R.id.n0 and R.id.w2 are both absent, the error names R.id.n0, and no id after it is
    // searched.
    missingId: {
      // R.id.i and R.id.K6 are the same ids CardVisaBenefitsActivityBinding uses for its app bar
      // and toolbar; each lookup searches only under the root passed in, so the two layouts can
      // both use them.
      id = R.id.i;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.n0;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // container is the root cast rather than looked up, so it never changes which id an error
      // reports; a root that is not a ConstraintLayout throws ClassCastException here, after
      // R.id.i and R.id.n0 have already been checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.R1;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.j2;
      MaterialCardView digitalCardDisplayAction = ViewBindings.findChildViewById(rootView, id);
      if (digitalCardDisplayAction == null) {
        break missingId;
      }

      // The lookup searches the whole tree under the root, not just its direct children. The three
      // blurrable texts may sit at any depth, for example inside the digitalCardDisplayAction or the scroll view,
      // without changing this code.
      id = R.id.k2;
      BlurrableTextView digitalCardDisplayCardNumbers = ViewBindings.findChildViewById(rootView, id);
      if (digitalCardDisplayCardNumbers == null) {
        break missingId;
      }

      id = R.id.l2;
      TextView digitalCardName = ViewBindings.findChildViewById(rootView, id);
      if (digitalCardName == null) {
        break missingId;
      }

      id = R.id.m2;
      BlurrableTextView digitalCardDisplayExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (digitalCardDisplayExpirationDate == null) {
        break missingId;
      }

      id = R.id.n2;
      ImageButton digitalCardDisplayCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (digitalCardDisplayCopyButton == null) {
        break missingId;
      }

      id = R.id.o2;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.p2;
      InfoBox digitalCardDisplayDescriptionInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (digitalCardDisplayDescriptionInfoBox == null) {
        break missingId;
      }

      id = R.id.q2;
      BlurrableTextView digitalCardDisplayCVV = ViewBindings.findChildViewById(rootView, id);
      if (digitalCardDisplayCVV == null) {
        break missingId;
      }

      id = R.id.r2;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.s2;
      // Typed as ToasterLoadingProgressBar, unlike the ContentLoadingProgressBar of the benefits
      // screen; changing the widget in the layout also requires changing this type, or the
      // assignment throws ClassCastException.
      ToasterLoadingProgressBar digitalCardDisplayLoader = ViewBindings.findChildViewById(rootView, id);
      if (digitalCardDisplayLoader == null) {
        break missingId;
      }

      id = R.id.t2;
      ScrollView digitalCardDisplayScrollView = ViewBindings.findChildViewById(rootView, id);
      if (digitalCardDisplayScrollView == null) {
        break missingId;
      }

      id = R.id.u2;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.w2;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; several neighbours share a
      // type, such as the BlurrableTextView and TextView ones, so a swap would still compile and
      // put the wrong view in a field.
      return new DigitalCardDisplayActivityBinding((ConstraintLayout) rootView, appBar, title,
          container, contentLayout, digitalCardDisplayAction, digitalCardDisplayCardNumbers, digitalCardName, digitalCardDisplayExpirationDate, digitalCardDisplayCopyButton, subtitle,
          digitalCardDisplayDescriptionInfoBox, digitalCardDisplayCVV, logo, digitalCardDisplayLoader, digitalCardDisplayScrollView, button, footerText, toolbar);
    }
    // Reached only through a break, so id holds the one id whose lookup returned null, and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
