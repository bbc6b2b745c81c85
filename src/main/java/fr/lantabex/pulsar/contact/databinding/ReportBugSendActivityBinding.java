/*
 * Gives typed, non-null references to the views of one layout whose root is a ConstraintLayout.
 * The layout holds an app bar with a toolbar, a card, a barrier, ten labels, two radio groups,
 * three check boxes, two text inputs, a submit button, a scroll view, a spacer, a Compose host and
 * a loading bar. Both inflate overloads end in bind, which looks up each view once and hands them
 * all to the private constructor, so every instance has all of its fields set. The fields are
 * final, so a view replaced later in the hierarchy is not reflected here.
 */
package fr.lantabex.pulsar.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import fr.lantabex.pulsar.contact.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * Immutable holder. Its field set and the lookup list in bind must match, because the constructor
 * takes one argument per field.
 */
public final class ReportBugSendActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView card;

  /**
   * A ConstraintLayout helper that positions other views from the edges of the views it
   * references. It is bound so that code can change those references at run time.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final RadioGroup firstRadioGroup;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final CheckBox thirdCheckBox;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final TextView eighthLabel;

  @NonNull
  public final TextView ninthLabel;

  @NonNull
  public final TextView tenthLabel;

  @NonNull
  public final RadioGroup secondRadioGroup;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Space spacer;

  /**
   * Host view for Jetpack Compose content inside this classic view layout.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ToasterLoadingProgressBar loadingBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so the only way to get an instance is bind (directly or through inflate). The
   * argument order must match the call at the end of bind.
   */
  private ReportBugSendActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView card, @NonNull Barrier barrier,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel, @NonNull TextView fifthLabel,
      @NonNull RadioGroup firstRadioGroup, @NonNull MaterialButton submitButton,
      @NonNull CheckBox firstCheckBox, @NonNull CheckBox secondCheckBox,
      @NonNull TextInputEditText firstInput, @NonNull CheckBox thirdCheckBox,
      @NonNull TextInputEditText secondInput, @NonNull TextView sixthLabel,
      @NonNull TextView seventhLabel, @NonNull TextView eighthLabel, @NonNull TextView ninthLabel,
      @NonNull TextView tenthLabel, @NonNull RadioGroup secondRadioGroup,
      @NonNull ScrollView scrollView, @NonNull Space spacer, @NonNull ComposeView composeView,
      @NonNull ToasterLoadingProgressBar loadingBar, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.card = card;
    this.barrier = barrier;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.firstRadioGroup = firstRadioGroup;
    this.submitButton = submitButton;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.firstInput = firstInput;
    this.thirdCheckBox = thirdCheckBox;
    this.secondInput = secondInput;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    this.tenthLabel = tenthLabel;
    this.secondRadioGroup = secondRadioGroup;
    this.scrollView = scrollView;
    this.spacer = spacer;
    this.composeView = composeView;
    this.loadingBar = loadingBar;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view object that bind received, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent. The inflater therefore has no parent to build LayoutParams for the root, and
   * the root is left unattached.
   */
  @NonNull
  public static ReportBugSendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent serves only to build the root's
   * LayoutParams. When attachToParent is true, the view is added here instead, and parent must
   * then be non-null because addView is called on it.
   */
  @NonNull
  public static ReportBugSendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.p, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, but bind only searches below root, so the order does not
      // change what it finds.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up 26 child views in a fixed order and stops at the first one that is missing. When
   * several are missing, the error therefore names the earliest one in this order.
   */
  @NonNull
  public static ReportBugSendActivityBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error can name the missing one.
    int id;
    // Any break leaves this block with id still holding the id that failed. For example, if appBar
    // is found but card is null, the break happens with id equal to R.id.P, the remaining 24
    // lookups are skipped, and the exception names that id.
    missingId: {
      id = R.id.y;
      // findChildViewById returns null when rootView is not a ViewGroup or when no descendant has
      // the id. It searches the root's children, so the root itself never matches.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.P;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.j0;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.m0;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.n0;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.p0;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.q0;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.r0;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.t0;
      RadioGroup firstRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioGroup == null) {
        break missingId;
      }

      id = R.id.z0;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.A0;
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = R.id.B0;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = R.id.C0;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.D0;
      CheckBox thirdCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (thirdCheckBox == null) {
        break missingId;
      }

      id = R.id.E0;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.F0;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = R.id.G0;
      TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = R.id.H0;
      TextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
      if (eighthLabel == null) {
        break missingId;
      }

      id = R.id.I0;
      TextView ninthLabel = ViewBindings.findChildViewById(rootView, id);
      if (ninthLabel == null) {
        break missingId;
      }

      id = R.id.J0;
      TextView tenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tenthLabel == null) {
        break missingId;
      }

      id = R.id.K0;
      RadioGroup secondRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioGroup == null) {
        break missingId;
      }

      id = R.id.T0;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.a1;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.b1;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.f1;
      ToasterLoadingProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.g1;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeed. The cast requires the root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new ReportBugSendActivityBinding((ConstraintLayout) rootView, appBar, card, barrier,
          firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, firstRadioGroup,
          submitButton, firstCheckBox, secondCheckBox, firstInput, thirdCheckBox, secondInput,
          sixthLabel, seventhLabel, eighthLabel, ninthLabel, tenthLabel, secondRadioGroup,
          scrollView, spacer, composeView, loadingBar, toolbar);
    }
    // Reached only through a break. getResourceName turns the int id into its "package:type/entry"
    // form so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise of bind and inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
