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
 * Binding for coach_notifications_cards_choice_recyclerview_item.xml: a root ConstraintLayout holding the views the screen looks up.
 */
public final class CoachNotificationsCardsChoiceRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pcCardTypeIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSuptitle;

  @NonNull
  public final TextView tvAccountSuptitle;

  @NonNull
  public final TextView tvInfoLabel;

  @NonNull
  public final TextView cardDeferred;

  @NonNull
  public final CheckBox checkbox;

  private CoachNotificationsCardsChoiceRecyclerviewItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pcCardTypeIcon, @NonNull TextView tvTitle, @NonNull TextView tvSuptitle, @NonNull TextView tvAccountSuptitle, @NonNull TextView tvInfoLabel, @NonNull TextView cardDeferred, @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.pcCardTypeIcon = pcCardTypeIcon;
    this.tvTitle = tvTitle;
    this.tvSuptitle = tvSuptitle;
    this.tvAccountSuptitle = tvAccountSuptitle;
    this.tvInfoLabel = tvInfoLabel;
    this.cardDeferred = cardDeferred;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachNotificationsCardsChoiceRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachNotificationsCardsChoiceRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coach_notifications_cards_choice_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachNotificationsCardsChoiceRecyclerviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pc_card_type_icon;
      ImageView pcCardTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (pcCardTypeIcon == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_suptitle;
      TextView tvSuptitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuptitle == null) {
        break missingId;
      }
      id = R.id.tv_account_suptitle;
      TextView tvAccountSuptitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSuptitle == null) {
        break missingId;
      }
      id = R.id.tv_info_label;
      TextView tvInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoLabel == null) {
        break missingId;
      }
      id = R.id.card_deferred;
      TextView cardDeferred = ViewBindings.findChildViewById(rootView, id);
      if (cardDeferred == null) {
        break missingId;
      }
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }
      return new CoachNotificationsCardsChoiceRecyclerviewItemBinding((ConstraintLayout) rootView, pcCardTypeIcon, tvTitle, tvSuptitle, tvAccountSuptitle, tvInfoLabel, cardDeferred, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
