/*
 * Binds a ConstraintLayout-rooted screen with buttons, texts, a card and a scroll view. Only bind
 * is offered, so the caller passes in a view already inflated from the matching layout. bind
 * checks six ids one at a time and throws on the first absent one. Otherwise it casts the root to
 * ConstraintLayout and passes it with the found views to the private constructor.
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

public final class CardBlockingConfirmFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final ScrollView scrollView;

  private CardBlockingConfirmFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull TextView titleText,
      @NonNull TextView secondTextView, @NonNull MaterialCardView dock,
      @NonNull MaterialButton confirmButton, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.secondTextView = secondTextView;
    this.dock = dock;
    this.confirmButton = confirmButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A root that is not a ConstraintLayout passes all six lookups and then fails at the final cast
   * with ClassCastException.
   */
  @NonNull
  public static CardBlockingConfirmFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several views are missing. R.id.a is
      // checked first, so it is named even if R.id.l5 is missing too.
      id = R.id.a;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.M1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.N1;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.F2;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.e5;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.l5;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new CardBlockingConfirmFragmentBinding((ConstraintLayout) rootView, cancelButton,
          titleText, secondTextView, dock, confirmButton, scrollView);
    }
    // The message carries the entry name of id, not the raw number. For example, a missing dock
    // card is reported by the name of R.id.F2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
