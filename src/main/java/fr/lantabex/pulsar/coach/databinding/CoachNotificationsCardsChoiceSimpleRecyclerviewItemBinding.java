package fr.lantabex.pulsar.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.coach.R;

/**
 * Binding for m.xml: a root ConstraintLayout holding the views the screen looks up.
 */
public final class CoachNotificationsCardsChoiceSimpleRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cardDeferred;

  @NonNull
  public final TextView productLabel;

  @NonNull
  public final TextView cardHolderName;

  @NonNull
  public final CheckBox checkbox;

  private CoachNotificationsCardsChoiceSimpleRecyclerviewItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardIcon, @NonNull TextView cardNumber, @NonNull TextView cardDeferred, @NonNull TextView productLabel, @NonNull TextView cardHolderName, @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardNumber = cardNumber;
    this.cardDeferred = cardDeferred;
    this.productLabel = productLabel;
    this.cardHolderName = cardHolderName;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachNotificationsCardsChoiceSimpleRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachNotificationsCardsChoiceSimpleRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachNotificationsCardsChoiceSimpleRecyclerviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }
      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }
      id = R.id.card_deferred;
      TextView cardDeferred = ViewBindings.findChildViewById(rootView, id);
      if (cardDeferred == null) {
        break missingId;
      }
      id = R.id.product_label;
      TextView productLabel = ViewBindings.findChildViewById(rootView, id);
      if (productLabel == null) {
        break missingId;
      }
      id = R.id.card_holder_name;
      TextView cardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderName == null) {
        break missingId;
      }
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }
      return new CoachNotificationsCardsChoiceSimpleRecyclerviewItemBinding((ConstraintLayout) rootView, cardIcon, cardNumber, cardDeferred, productLabel, cardHolderName, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
