/*
 * Binds a LinearLayout-rooted section with four buttons, texts, a nested section, a Divider and an
 * InfoBox. bind looks the children up by id in a fixed order, casting the root midway, and calls
 * the private constructor only when all ten lookups succeed. The first missing id ends bind with a
 * NullPointerException naming that resource. The root is exposed twice, privately through getRoot
 * and publicly as contentLayout.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.Divider;
import fr.lantabex.pulsar.ui.widget.InfoBox;

public final class CardManageMenuSectionBlockedInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, not a child; bind fills it by casting rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialButton fourthButton;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final Divider divider;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final InfoBox infoBox;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView cardBlockedOrderWithAdvisorMessage;

  /**
   * Parameter order differs from lookup order; bind passes each found view to its matching
   * parameter, so reordering either side must keep names and positions aligned.
   */
  private CardManageMenuSectionBlockedInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull MaterialButton fourthButton,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull Divider divider, @NonNull LinearLayout firstSection,
      @NonNull MaterialButton thirdButton, @NonNull InfoBox infoBox, @NonNull TextView thirdText,
      @NonNull TextView firstText, @NonNull TextView cardBlockedOrderWithAdvisorMessage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fourthButton = fourthButton;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.divider = divider;
    this.firstSection = firstSection;
    this.thirdButton = thirdButton;
    this.infoBox = infoBox;
    this.thirdText = thirdText;
    this.firstText = firstText;
    this.cardBlockedOrderWithAdvisorMessage = cardBlockedOrderWithAdvisorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardManageMenuSectionBlockedInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run R.id.J through R.id.R and then R.id.F0; if R.id.M and R.id.F0 are both
      // missing, id stays at R.id.M and only that name is reported.
      id = R.id.J;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.K;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.L;
      LinearLayout firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = R.id.M;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.N;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.O;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.P;
      TextView cardBlockedOrderWithAdvisorMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardBlockedOrderWithAdvisorMessage == null) {
        break missingId;
      }

      id = R.id.Q;
      MaterialButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.R;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root cast sits between the R.id.R and R.id.F0 lookups: a wrong root class is caught
      // only after the first nine children were found, yet before the InfoBox is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.F0;
      // The generic lookup casts to InfoBox, so a view of another class under R.id.F0 throws
      // ClassCastException instead of the missing-view error.
      InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      return new CardManageMenuSectionBlockedInfoBinding((LinearLayout) rootView, contentLayout,
          fourthButton, firstButton, secondButton, divider, firstSection, thirdButton, infoBox,
          thirdText, firstText, cardBlockedOrderWithAdvisorMessage);
    }
    // Resolves the id left by the break to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
