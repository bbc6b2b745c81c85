/*
 * Builds and holds a typed view tree for a screen rooted at a ConstraintLayout with sixteen
 * required descendants: five text views, three material buttons, three cards, two images, an
 * InfoBox, a progress bar and a scroll view. The inflate overloads inflate R.layout.i, optionally
 * attach the root to a parent, then hand it to bind. bind looks up every view by id and throws on
 * the first absent one. The constructor is private and only bind calls it, so a binding exists
 * only when all sixteen views were found and no field needs a null check.
 */
package fr.lantabex.pulsar.cards.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.InfoBox;

public final class CardDoubtRemovalActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionDoubtRemoval;

  @NonNull
  public final MaterialButton descriptionText;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final TextView doubtRemovalCard;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final MaterialCardView doubtRemovalChoice;

  @NonNull
  public final InfoBox infoBox;

  @NonNull
  public final MaterialButton footerText;

  @NonNull
  public final TextView doubtRemovalLater;

  @NonNull
  public final ImageView iconImage;

  /**
   * The project's own ContentLoadingProgressBar, resolved from R.id.k4, the same id the
   * card-selection binding uses for its loadingBar.
   */
  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final TextView titleDoubtRemoval;

  private CardDoubtRemovalActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionDoubtRemoval, @NonNull MaterialButton descriptionText,
      @NonNull MaterialCardView firstCard, @NonNull TextView doubtRemovalCard,
      @NonNull ImageView closeIcon, @NonNull MaterialCardView secondCard,
      @NonNull MaterialCardView doubtRemovalChoice, @NonNull InfoBox infoBox, @NonNull MaterialButton footerText,
      @NonNull TextView doubtRemovalLater, @NonNull ImageView iconImage,
      @NonNull ContentLoadingProgressBar loader, @NonNull ScrollView scrollView,
      @NonNull TextView secondaryText,
      @NonNull MaterialButton primaryButton,
      @NonNull TextView titleDoubtRemoval) {
    this.rootView = rootView;
    this.descriptionDoubtRemoval = descriptionDoubtRemoval;
    this.descriptionText = descriptionText;
    this.firstCard = firstCard;
    this.doubtRemovalCard = doubtRemovalCard;
    this.closeIcon = closeIcon;
    this.secondCard = secondCard;
    this.doubtRemovalChoice = doubtRemovalChoice;
    this.infoBox = infoBox;
    this.footerText = footerText;
    this.doubtRemovalLater = doubtRemovalLater;
    this.iconImage = iconImage;
    this.loader = loader;
    this.scrollView = scrollView;
    this.secondaryText = secondaryText;
    this.primaryButton = primaryButton;
    this.titleDoubtRemoval = titleDoubtRemoval;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static CardDoubtRemovalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static CardDoubtRemovalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching while still letting a non-null parent supply
    // layout params. The returned View is therefore always the inflated layout root, never the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Checks the sixteen ids in declaration order, from R.id.a2 through R.id.titleDoubtRemoval. With
   * every view present it returns a new binding; otherwise it leaves the labelled block at the
   * first gap. A root that is not a ConstraintLayout gets through all lookups and fails only at
   * the cast in the return statement.
   */
  @NonNull
  public static CardDoubtRemovalActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.a2;
      TextView descriptionDoubtRemoval = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDoubtRemoval == null) {
        break missingId;
      }

      id = R.id.G2;
      MaterialButton descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.H2;
      MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.I2;
      TextView doubtRemovalCard = ViewBindings.findChildViewById(rootView, id);
      if (doubtRemovalCard == null) {
        break missingId;
      }

      id = R.id.J2;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.K2;
      MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.L2;
      MaterialCardView doubtRemovalChoice = ViewBindings.findChildViewById(rootView, id);
      if (doubtRemovalChoice == null) {
        break missingId;
      }

      id = R.id.M2;
      InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.N2;
      MaterialButton footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.O2;
      TextView doubtRemovalLater = ViewBindings.findChildViewById(rootView, id);
      if (doubtRemovalLater == null) {
        break missingId;
      }

      id = R.id.R3;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.k4;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // R.id.l5 is the same scroll view id the blocking-reason binding resolves, so both layouts
      // must declare a ScrollView under it.
      id = R.id.l5;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.F6;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.titleDoubtRemoval;
      TextView titleDoubtRemoval = ViewBindings.findChildViewById(rootView, id);
      if (titleDoubtRemoval == null) {
        break missingId;
      }

      return new CardDoubtRemovalActivityBinding((ConstraintLayout) rootView, descriptionDoubtRemoval,
          descriptionText, firstCard, doubtRemovalCard, closeIcon, secondCard, doubtRemovalChoice, infoBox,
          footerText, doubtRemovalLater, iconImage, loader, scrollView, secondaryText, primaryButton, titleDoubtRemoval);
    }
    // Reached only through a break, with id naming the failed lookup. For example, a missing info
    // box leaves id at R.id.M2, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
