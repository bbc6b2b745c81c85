package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.NumberedTextView;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * Binding of R.layout.card_fraud_signal_activity: the root and the views that the code reads, each found by its id.
 */
public final class CardFraudSignalActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final MaterialCardView cardFraudButtonContainer;

  @NonNull
  public final TextView header;

  @NonNull
  public final CardFraudSignalInstructionsBinding instructions;

  @NonNull
  public final MaterialButton keepButton;

  @NonNull
  public final ToasterLoadingProgressBar loader;

  @NonNull
  public final TextView opposition;

  @NonNull
  public final NumberedTextView oppositionBullet;

  @NonNull
  public final MaterialButton oppositionButton;

  @NonNull
  public final TextView recommendation;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView shouldCallFraudCenter;

  @NonNull
  public final MaterialToolbar toolbar;

  private CardFraudSignalActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton callButton, @NonNull MaterialCardView cardFraudButtonContainer, @NonNull TextView header, @NonNull CardFraudSignalInstructionsBinding instructions, @NonNull MaterialButton keepButton, @NonNull ToasterLoadingProgressBar loader, @NonNull TextView opposition, @NonNull NumberedTextView oppositionBullet, @NonNull MaterialButton oppositionButton, @NonNull TextView recommendation, @NonNull NestedScrollView scroll, @NonNull TextView shouldCallFraudCenter, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.cardFraudButtonContainer = cardFraudButtonContainer;
    this.header = header;
    this.instructions = instructions;
    this.keepButton = keepButton;
    this.loader = loader;
    this.opposition = opposition;
    this.oppositionBullet = oppositionBullet;
    this.oppositionButton = oppositionButton;
    this.recommendation = recommendation;
    this.scroll = scroll;
    this.shouldCallFraudCenter = shouldCallFraudCenter;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFraudSignalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFraudSignalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_fraud_signal_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFraudSignalActivityBinding bind(@NonNull View rootView) {
    // Only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.callButton;
      MaterialButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.cardFraudButtonContainer;
      MaterialCardView cardFraudButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardFraudButtonContainer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.instructions;
      View instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }
      CardFraudSignalInstructionsBinding binding_instructions = CardFraudSignalInstructionsBinding.bind(instructions);

      id = R.id.keepButton;
      MaterialButton keepButton = ViewBindings.findChildViewById(rootView, id);
      if (keepButton == null) {
        break missingId;
      }

      id = R.id.loader;
      ToasterLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.opposition;
      TextView opposition = ViewBindings.findChildViewById(rootView, id);
      if (opposition == null) {
        break missingId;
      }

      id = R.id.oppositionBullet;
      NumberedTextView oppositionBullet = ViewBindings.findChildViewById(rootView, id);
      if (oppositionBullet == null) {
        break missingId;
      }

      id = R.id.oppositionButton;
      MaterialButton oppositionButton = ViewBindings.findChildViewById(rootView, id);
      if (oppositionButton == null) {
        break missingId;
      }

      id = R.id.recommendation;
      TextView recommendation = ViewBindings.findChildViewById(rootView, id);
      if (recommendation == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.shouldCallFraudCenter;
      TextView shouldCallFraudCenter = ViewBindings.findChildViewById(rootView, id);
      if (shouldCallFraudCenter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CardFraudSignalActivityBinding((ConstraintLayout) rootView, callButton, cardFraudButtonContainer, header, binding_instructions, keepButton, loader, opposition, oppositionBullet, oppositionButton, recommendation, scroll, shouldCallFraudCenter, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
