package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.cards.R;

/**
 * Binding of R.layout.card_fraud_alert_operations_details: the root and the views that the code reads, each found by its id.
 */
public final class CardFraudAlertOperationsDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardFraudAlertOperationsDetailsButtonContainer;

  @NonNull
  public final RecyclerView cardFraudAlertOperationsDetailsList;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private CardFraudAlertOperationsDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardFraudAlertOperationsDetailsButtonContainer, @NonNull RecyclerView cardFraudAlertOperationsDetailsList, @NonNull MaterialButton closeButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cardFraudAlertOperationsDetailsButtonContainer = cardFraudAlertOperationsDetailsButtonContainer;
    this.cardFraudAlertOperationsDetailsList = cardFraudAlertOperationsDetailsList;
    this.closeButton = closeButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFraudAlertOperationsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFraudAlertOperationsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_fraud_alert_operations_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFraudAlertOperationsDetailsBinding bind(@NonNull View rootView) {
    // Only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.cardFraudAlertOperationsDetailsButtonContainer;
      MaterialCardView cardFraudAlertOperationsDetailsButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardFraudAlertOperationsDetailsButtonContainer == null) {
        break missingId;
      }

      id = R.id.cardFraudAlertOperationsDetailsList;
      RecyclerView cardFraudAlertOperationsDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (cardFraudAlertOperationsDetailsList == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CardFraudAlertOperationsDetailsBinding((ConstraintLayout) rootView, cardFraudAlertOperationsDetailsButtonContainer, cardFraudAlertOperationsDetailsList, closeButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
