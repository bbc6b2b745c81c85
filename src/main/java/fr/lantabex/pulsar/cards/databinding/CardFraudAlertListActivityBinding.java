/*
 * Binds a list screen with a ConstraintLayout root to eleven child views: a RecyclerView, a
 * progress bar, title and error texts, an error image, a header LinearLayout, a card container and
 * four MaterialButtons. inflate creates the tree from R.layout.z, and bind validates every child
 * before building the holder. The binding only holds references, so showing or hiding these views
 * is left to the caller.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class CardFraudAlertListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardFraudAlertListActionButtonContainer;

  @NonNull
  public final MaterialButton buttonOnError;

  /**
   * Filled from the view under R.id.G, which is passed to the constructor as linearLayout.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView onErrorPicto;

  @NonNull
  public final RecyclerView cardFraudAlertList;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ToasterLoadingProgressBar progressBar;

  @NonNull
  public final MaterialButton buttonsOnSuccess;

  /**
   * Parameter order differs from bind's lookup order. With four MaterialButton and two TextView
   * parameters, a transposed argument would still compile, so the call in bind must track this
   * list.
   */
  private CardFraudAlertListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardFraudAlertListActionButtonContainer, @NonNull MaterialButton buttonOnError,
      @NonNull LinearLayout linearLayout, @NonNull ImageView onErrorPicto, @NonNull RecyclerView cardFraudAlertList,
      @NonNull MaterialButton secondButton, @NonNull TextView errorTitle,
      @NonNull MaterialButton thirdButton, @NonNull TextView titleText,
      @NonNull ToasterLoadingProgressBar progressBar,
      @NonNull MaterialButton buttonsOnSuccess) {
    this.rootView = rootView;
    this.cardFraudAlertListActionButtonContainer = cardFraudAlertListActionButtonContainer;
    this.buttonOnError = buttonOnError;
    this.headerLayout = linearLayout;
    this.onErrorPicto = onErrorPicto;
    this.cardFraudAlertList = cardFraudAlertList;
    this.secondButton = secondButton;
    this.errorTitle = errorTitle;
    this.thirdButton = thirdButton;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.buttonsOnSuccess = buttonsOnSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFraudAlertListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFraudAlertListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching resolves the root's layout params for that
    // parent. addView then attaches it on request, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFraudAlertListActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out to the error below.
    int id;
    // Lookups run in the order F, G, p0, q0, r0, s0, l3, m3, k4, A4, then buttonsOnSuccess. If
    // both R.id.q0 and R.id.m3 were missing, only R.id.q0 would be reported.
    missingId: {
      id = R.id.F;
      MaterialButton buttonOnError = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnError == null) {
        break missingId;
      }

      id = R.id.G;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.p0;
      RecyclerView cardFraudAlertList = ViewBindings.findChildViewById(rootView, id);
      if (cardFraudAlertList == null) {
        break missingId;
      }

      id = R.id.q0;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.r0;
      // The card container is found fifth but is passed to the constructor first, right after the
      // root.
      MaterialCardView cardFraudAlertListActionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardFraudAlertListActionButtonContainer == null) {
        break missingId;
      }

      id = R.id.s0;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.l3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.m3;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.k4;
      // R.id.k4 is also the loader id in the confirmation binding, and both bind it as a
      // ToasterLoadingProgressBar.
      ToasterLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.A4;
      ImageView onErrorPicto = ViewBindings.findChildViewById(rootView, id);
      if (onErrorPicto == null) {
        break missingId;
      }

      id = R.id.buttonsOnSuccess;
      MaterialButton buttonsOnSuccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonsOnSuccess == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eleven children were found.
      return new CardFraudAlertListActivityBinding((ConstraintLayout) rootView, cardFraudAlertListActionButtonContainer, buttonOnError,
          headerLayout, onErrorPicto, cardFraudAlertList, secondButton, errorTitle, thirdButton, titleText,
          progressBar, buttonsOnSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
