package fr.lantabex.pulsar.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.coach.R;
import fr.lantabex.pulsar.ui.databinding.ErrorGenericServiceUnavailableLayoutBinding;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * Binding for coach_notifications_cards_choice_activity.xml: a root ConstraintLayout holding the views the screen looks up.
 */
public final class CoachNotificationsCardsChoiceActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar cardsLoader;

  @NonNull
  public final RecyclerView cardsRecyclerView;

  @NonNull
  public final ErrorGenericServiceUnavailableLayoutBinding errorLayout;

  @NonNull
  public final ToasterLoadingProgressBar messageView;

  @NonNull
  public final ToasterLoadingProgressBar updateFeedbackView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton saveChoiceButton;

  @NonNull
  public final MaterialCardView saveChoiceDock;

  @NonNull
  public final TextView warningMessage;

  private CoachNotificationsCardsChoiceActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ContentLoadingProgressBar cardsLoader, @NonNull RecyclerView cardsRecyclerView, @NonNull ErrorGenericServiceUnavailableLayoutBinding errorLayout, @NonNull ToasterLoadingProgressBar messageView, @NonNull ToasterLoadingProgressBar updateFeedbackView, @NonNull MaterialButton saveButton, @NonNull MaterialButton saveChoiceButton, @NonNull MaterialCardView saveChoiceDock, @NonNull TextView warningMessage) {
    this.rootView = rootView;
    this.cardsLoader = cardsLoader;
    this.cardsRecyclerView = cardsRecyclerView;
    this.errorLayout = errorLayout;
    this.messageView = messageView;
    this.updateFeedbackView = updateFeedbackView;
    this.saveButton = saveButton;
    this.saveChoiceButton = saveChoiceButton;
    this.saveChoiceDock = saveChoiceDock;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachNotificationsCardsChoiceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachNotificationsCardsChoiceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coach_notifications_cards_choice_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachNotificationsCardsChoiceActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cards_loader;
      ContentLoadingProgressBar cardsLoader = ViewBindings.findChildViewById(rootView, id);
      if (cardsLoader == null) {
        break missingId;
      }
      id = R.id.cards_recycler_view;
      RecyclerView cardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardsRecyclerView == null) {
        break missingId;
      }
      id = R.id.error_layout;
      View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutView == null) {
        break missingId;
      }
      ErrorGenericServiceUnavailableLayoutBinding errorLayout = ErrorGenericServiceUnavailableLayoutBinding.bind(errorLayoutView);
      id = R.id.message_view;
      ToasterLoadingProgressBar messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }
      id = R.id.update_feedback_view;
      ToasterLoadingProgressBar updateFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (updateFeedbackView == null) {
        break missingId;
      }
      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.save_choice_button;
      MaterialButton saveChoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (saveChoiceButton == null) {
        break missingId;
      }
      id = R.id.save_choice_dock;
      MaterialCardView saveChoiceDock = ViewBindings.findChildViewById(rootView, id);
      if (saveChoiceDock == null) {
        break missingId;
      }
      id = R.id.warning_message;
      TextView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }
      return new CoachNotificationsCardsChoiceActivityBinding((ConstraintLayout) rootView, cardsLoader, cardsRecyclerView, errorLayout, messageView, updateFeedbackView, saveButton, saveChoiceButton, saveChoiceDock, warningMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
