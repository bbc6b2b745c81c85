/*
 * Binds a ConstraintLayout-rooted screen with an accept button, a container card, three texts and
 * a scroll view. bind resolves the ids from R.id.n to R.id.s in order. A miss breaks out of the
 * labeled block with id still set, and the code after the block turns that id into a named
 * NullPointerException. Only a fully resolved set of views reaches the private constructor.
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

public final class CardBlockingDisclaimerDigitalFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final MaterialCardView blockingDisclaimerDigitalContainer;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ScrollView blockingDisclaimerDigitalScrollView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Private, so bind is the only way to create an instance, and every field is non-null by the
   * time one exists.
   */
  private CardBlockingDisclaimerDigitalFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptButton, @NonNull MaterialCardView blockingDisclaimerDigitalContainer,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull ScrollView blockingDisclaimerDigitalScrollView, @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.blockingDisclaimerDigitalContainer = blockingDisclaimerDigitalContainer;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.blockingDisclaimerDigitalScrollView = blockingDisclaimerDigitalScrollView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBlockingDisclaimerDigitalFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // The block either returns a binding or breaks out. The code after it therefore runs only when
    // a view is missing.
    missingId: {
      id = R.id.n;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.o;
      MaterialCardView blockingDisclaimerDigitalContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockingDisclaimerDigitalContainer == null) {
        break missingId;
      }

      id = R.id.p;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.q;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.r;
      // findChildViewById's result is cast to the type of the variable it is assigned to. If the
      // view at R.id.r is not a ScrollView, a ClassCastException is thrown here instead of the
      // missing-view error.
      ScrollView blockingDisclaimerDigitalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (blockingDisclaimerDigitalScrollView == null) {
        break missingId;
      }

      id = R.id.s;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      return new CardBlockingDisclaimerDigitalFragmentBinding((ConstraintLayout) rootView, acceptButton,
          blockingDisclaimerDigitalContainer, firstTextView, secondTextView, blockingDisclaimerDigitalScrollView, thirdTextView);
    }
    // id is the last id assigned before the break. For example, it is R.id.q if the first three
    // views were found and the fourth was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
