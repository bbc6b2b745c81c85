package fr.lantabex.pulsar.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import fr.lantabex.pulsar.coach.R;
import fr.lantabex.pulsar.ui.databinding.ErrorGenericServiceUnavailableLayoutBinding;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * Binding for coach_notifications_cards_outstanding_settings_activity.xml: a root ConstraintLayout holding the views the screen looks up.
 */
public final class CoachNotificationsCardsOutstandingSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextInputLayout amountInputLayout;

  @NonNull
  public final ErrorGenericServiceUnavailableLayoutBinding cardsErrorLayout;

  @NonNull
  public final ContentLoadingProgressBar cardsLoader;

  @NonNull
  public final NestedScrollView cardsOutstandingScrollContent;

  @NonNull
  public final RadioGroup frequencyRadioGroup;

  @NonNull
  public final MaterialButton saveChoiceButton;

  @NonNull
  public final TextView saveChoiceButtonInformationEmptyAmount;

  @NonNull
  public final MaterialCardView saveChoiceDock;

  @NonNull
  public final ToasterLoadingProgressBar settingsUpdateLoader;

  private CoachNotificationsCardsOutstandingSettingsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText amountInput, @NonNull TextInputLayout amountInputLayout, @NonNull ErrorGenericServiceUnavailableLayoutBinding cardsErrorLayout, @NonNull ContentLoadingProgressBar cardsLoader, @NonNull NestedScrollView cardsOutstandingScrollContent, @NonNull RadioGroup frequencyRadioGroup, @NonNull MaterialButton saveChoiceButton, @NonNull TextView saveChoiceButtonInformationEmptyAmount, @NonNull MaterialCardView saveChoiceDock, @NonNull ToasterLoadingProgressBar settingsUpdateLoader) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.amountInputLayout = amountInputLayout;
    this.cardsErrorLayout = cardsErrorLayout;
    this.cardsLoader = cardsLoader;
    this.cardsOutstandingScrollContent = cardsOutstandingScrollContent;
    this.frequencyRadioGroup = frequencyRadioGroup;
    this.saveChoiceButton = saveChoiceButton;
    this.saveChoiceButtonInformationEmptyAmount = saveChoiceButtonInformationEmptyAmount;
    this.saveChoiceDock = saveChoiceDock;
    this.settingsUpdateLoader = settingsUpdateLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachNotificationsCardsOutstandingSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachNotificationsCardsOutstandingSettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coach_notifications_cards_outstanding_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachNotificationsCardsOutstandingSettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount_input;
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }
      id = R.id.amount_input_layout;
      TextInputLayout amountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }
      id = R.id.cards_error_layout;
      View cardsErrorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (cardsErrorLayoutView == null) {
        break missingId;
      }
      ErrorGenericServiceUnavailableLayoutBinding cardsErrorLayout = ErrorGenericServiceUnavailableLayoutBinding.bind(cardsErrorLayoutView);
      id = R.id.cards_loader;
      ContentLoadingProgressBar cardsLoader = ViewBindings.findChildViewById(rootView, id);
      if (cardsLoader == null) {
        break missingId;
      }
      id = R.id.cards_outstanding_scroll_content;
      NestedScrollView cardsOutstandingScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (cardsOutstandingScrollContent == null) {
        break missingId;
      }
      id = R.id.frequency_radio_group;
      RadioGroup frequencyRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (frequencyRadioGroup == null) {
        break missingId;
      }
      id = R.id.save_choice_button;
      MaterialButton saveChoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (saveChoiceButton == null) {
        break missingId;
      }
      id = R.id.save_choice_button_information_empty_amount;
      TextView saveChoiceButtonInformationEmptyAmount = ViewBindings.findChildViewById(rootView, id);
      if (saveChoiceButtonInformationEmptyAmount == null) {
        break missingId;
      }
      id = R.id.save_choice_dock;
      MaterialCardView saveChoiceDock = ViewBindings.findChildViewById(rootView, id);
      if (saveChoiceDock == null) {
        break missingId;
      }
      id = R.id.settings_update_loader;
      ToasterLoadingProgressBar settingsUpdateLoader = ViewBindings.findChildViewById(rootView, id);
      if (settingsUpdateLoader == null) {
        break missingId;
      }
      return new CoachNotificationsCardsOutstandingSettingsActivityBinding((ConstraintLayout) rootView, amountInput, amountInputLayout, cardsErrorLayout, cardsLoader, cardsOutstandingScrollContent, frequencyRadioGroup, saveChoiceButton, saveChoiceButtonInformationEmptyAmount, saveChoiceDock, settingsUpdateLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
