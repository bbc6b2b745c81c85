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

/**
 * Holds fourteen views of one layout under a ConstraintLayout root. All are required, so bind
 * fails rather than leaving a field null.
 */
public final class CardDoubtRemovalActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final InfoBox infoBox;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView fifthText;

  private CardDoubtRemovalActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull MaterialButton firstButton,
      @NonNull MaterialCardView firstCard, @NonNull TextView secondText,
      @NonNull ImageView firstImage, @NonNull MaterialCardView secondCard,
      @NonNull TextView thirdText, @NonNull InfoBox infoBox, @NonNull MaterialButton secondButton,
      @NonNull TextView fourthText, @NonNull ImageView secondImage,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull ScrollView scrollView,
      @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.firstButton = firstButton;
    this.firstCard = firstCard;
    this.secondText = secondText;
    this.firstImage = firstImage;
    this.secondCard = secondCard;
    this.thirdText = thirdText;
    this.infoBox = infoBox;
    this.secondButton = secondButton;
    this.fourthText = fourthText;
    this.secondImage = secondImage;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.fifthText = fifthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so layout_ attributes on the root tag have no
   * parent to resolve against.
   */
  @NonNull
  public static CardDoubtRemovalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise addView is called on null and
   * throws NullPointerException.
   */
  @NonNull
  public static CardDoubtRemovalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // for the root, and attaching is done below so bind gets the same root view in both cases.
    View root = inflater.inflate(R.layout.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks fourteen ids in the order of the fields. The first one absent from rootView's subtree
   * ends the lookup.
   */
  @NonNull
  public static CardDoubtRemovalActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // After a break, id is the id of the missing view and feeds the message below.
    missingId: {
      id = R.id.a2;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.G2;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.H2;
      MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.I2;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.J2;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.K2;
      MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.L2;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.M2;
      InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.N2;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.O2;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.R3;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.k4;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This id is also looked up by other bindings in this package. Each lookup searches only
      // under its own rootView.
      id = R.id.l5;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.F6;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, after every child is found. A different root
      // type then throws ClassCastException.
      return new CardDoubtRemovalActivityBinding((ConstraintLayout) rootView, firstText,
          firstButton, firstCard, secondText, firstImage, secondCard, thirdText, infoBox,
          secondButton, fourthText, secondImage, progressBar, scrollView, fifthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
