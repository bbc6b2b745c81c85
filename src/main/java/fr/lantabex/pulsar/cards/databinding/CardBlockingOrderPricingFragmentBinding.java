/*
 * Binds a ConstraintLayout-rooted pricing screen with three buttons, a card, four texts and a
 * scroll view. bind checks nine ids in order, from R.id.b to R.id.l5, and throws on the first
 * absent one, naming its resource. Otherwise the private constructor stores each view in a final
 * public field. There is no inflate method, so the caller supplies an already inflated root.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;

public final class CardBlockingOrderPricingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final TextView mentionsText;

  @NonNull
  public final TextView pricingConditionsDetailText;

  @NonNull
  public final TextView pricingConditionsText;

  @NonNull
  public final TextView readPricingConditionsMsgWithLink;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Three parameters are MaterialButton and four are TextView. The argument order in bind must
   * match this list, or fields are swapped without any compile error.
   */
  private CardBlockingOrderPricingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialCardView dock,
      @NonNull TextView mentionsText, @NonNull TextView pricingConditionsDetailText,
      @NonNull TextView pricingConditionsText, @NonNull TextView readPricingConditionsMsgWithLink,
      @NonNull MaterialButton confirmButton, @NonNull MaterialButton thirdButton,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dock = dock;
    this.mentionsText = mentionsText;
    this.pricingConditionsDetailText = pricingConditionsDetailText;
    this.pricingConditionsText = pricingConditionsText;
    this.readPricingConditionsMsgWithLink = readPricingConditionsMsgWithLink;
    this.confirmButton = confirmButton;
    this.thirdButton = thirdButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBlockingOrderPricingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The confirm binding's cancel button is at R.id.a, but here it is looked up at R.id.b. Each
      // binding uses its own layout's ids, so the two cancelButton fields come from different ids.
      id = R.id.b;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.F2;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.T4;
      TextView mentionsText = ViewBindings.findChildViewById(rootView, id);
      if (mentionsText == null) {
        break missingId;
      }

      id = R.id.U4;
      TextView pricingConditionsDetailText = ViewBindings.findChildViewById(rootView, id);
      if (pricingConditionsDetailText == null) {
        break missingId;
      }

      id = R.id.V4;
      TextView pricingConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (pricingConditionsText == null) {
        break missingId;
      }

      id = R.id.Z4;
      TextView readPricingConditionsMsgWithLink = ViewBindings.findChildViewById(rootView, id);
      if (readPricingConditionsMsgWithLink == null) {
        break missingId;
      }

      // The confirm button here is at R.id.a5, not at R.id.e5 as in the confirm binding, which
      // follows the same per-layout rule.
      id = R.id.a5;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.f5;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // This layout needs a ScrollView at R.id.l5. A view of another class there throws
      // ClassCastException at this assignment rather than the missing-view error.
      id = R.id.l5;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only once all nine views were found. If the root is not a ConstraintLayout, it
      // fails here with ClassCastException.
      return new CardBlockingOrderPricingFragmentBinding((ConstraintLayout) rootView, cancelButton,
          dock, mentionsText, pricingConditionsDetailText, pricingConditionsText, readPricingConditionsMsgWithLink, confirmButton,
          thirdButton, scrollView);
    }
    // id holds the one id that failed. For example, it is R.id.V4 when the first four views exist
    // and the pricing conditions text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
