/*
 * Gives typed access to the fourteen child views of a ConstraintLayout-rooted layout, plus the
 * root. inflate creates the tree from the layout resource and hands it to bind, or a caller passes
 * an existing tree to bind directly. bind looks up each child by id and, at the first one missing,
 * throws NullPointerException naming its resource. When all are found, it returns an instance
 * whose final fields hold them unchanged.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.InfoBox;

public final class CardSecurpassDisclaimerActivityBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton finishAction;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Group secretDisclaimerHeadGroup;

  @NonNull
  public final InfoBox secretDisclaimerInfoBox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ContentLoadingProgressBar securPassLoader;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final MaterialButton securPassAction;

  @NonNull
  public final Group secretDisclaimerMessageGroup;

  @NonNull
  public final TextView stepOneText;

  @NonNull
  public final TextView stepThreeText;

  @NonNull
  public final TextView stepTwoText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, so an instance exists only once all fourteen child views were found.
   */
  private CardSecurpassDisclaimerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton finishAction, @NonNull TextView descriptionText,
      @NonNull Group secretDisclaimerHeadGroup, @NonNull InfoBox secretDisclaimerInfoBox, @NonNull ImageView icon,
      @NonNull ContentLoadingProgressBar securPassLoader, @NonNull TextView noteText,
      @NonNull MaterialButton securPassAction, @NonNull Group secretDisclaimerMessageGroup,
      @NonNull TextView stepOneText, @NonNull TextView stepThreeText,
      @NonNull TextView stepTwoText, @NonNull TextView titleText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.finishAction = finishAction;
    this.descriptionText = descriptionText;
    this.secretDisclaimerHeadGroup = secretDisclaimerHeadGroup;
    this.secretDisclaimerInfoBox = secretDisclaimerInfoBox;
    this.icon = icon;
    this.securPassLoader = securPassLoader;
    this.noteText = noteText;
    this.securPassAction = securPassAction;
    this.secretDisclaimerMessageGroup = secretDisclaimerMessageGroup;
    this.stepOneText = stepOneText;
    this.stepThreeText = stepThreeText;
    this.stepTwoText = stepTwoText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSecurpassDisclaimerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSecurpassDisclaimerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the new root itself. With attachToRoot true it would return
    // parent instead, and bind would then look in the wrong tree.
    View root = inflater.inflate(R.layout.o0, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSecurpassDisclaimerActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in the sequence r3, t5 through K6 rather than in field order, so when several
    // views are missing the error names the first in this sequence.
    missingId: {
      id = R.id.r3;
      MaterialButton finishAction = ViewBindings.findChildViewById(rootView, id);
      if (finishAction == null) {
        break missingId;
      }

      id = R.id.t5;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.u5;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.v5;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.w5;
      Group secretDisclaimerHeadGroup = ViewBindings.findChildViewById(rootView, id);
      if (secretDisclaimerHeadGroup == null) {
        break missingId;
      }

      id = R.id.x5;
      // If the view under this id is not an InfoBox, the assignment throws ClassCastException
      // rather than reaching the missing-view path.
      InfoBox secretDisclaimerInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (secretDisclaimerInfoBox == null) {
        break missingId;
      }

      id = R.id.y5;
      Group secretDisclaimerMessageGroup = ViewBindings.findChildViewById(rootView, id);
      if (secretDisclaimerMessageGroup == null) {
        break missingId;
      }

      id = R.id.z5;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.A5;
      TextView stepOneText = ViewBindings.findChildViewById(rootView, id);
      if (stepOneText == null) {
        break missingId;
      }

      id = R.id.B5;
      TextView stepTwoText = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoText == null) {
        break missingId;
      }

      id = R.id.C5;
      TextView stepThreeText = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeText == null) {
        break missingId;
      }

      id = R.id.H5;
      MaterialButton securPassAction = ViewBindings.findChildViewById(rootView, id);
      if (securPassAction == null) {
        break missingId;
      }

      id = R.id.J5;
      ContentLoadingProgressBar securPassLoader = ViewBindings.findChildViewById(rootView, id);
      if (securPassLoader == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Constructor order differs from lookup order, and stepThreeText comes before stepTwoText.
      // All six text fields are TextView, so a misplaced one would still compile and bind the
      // wrong view.
      return new CardSecurpassDisclaimerActivityBinding((ConstraintLayout) rootView, finishAction,
          descriptionText, secretDisclaimerHeadGroup, secretDisclaimerInfoBox, icon, securPassLoader, noteText, securPassAction,
          secretDisclaimerMessageGroup, stepOneText, stepThreeText, stepTwoText, titleText, toolbar);
    }
    // id still holds the last id tried, which is the one whose lookup returned null, since every
    // lookup reassigns id right before it runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
