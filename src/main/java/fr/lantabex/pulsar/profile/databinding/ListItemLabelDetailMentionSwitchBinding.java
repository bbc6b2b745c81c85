package fr.lantabex.pulsar.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import fr.lantabex.pulsar.profile.R;
import fr.lantabex.pulsar.ui.widget.SafeSwitch;

/**
 * Binding of list_item_label_detail_mention_switch.xml. Each field is required, and bind throws on the first absent view.
 */
public final class ListItemLabelDetailMentionSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView mention;

  @NonNull
  public final SafeSwitch mentionSwitch;

  private ListItemLabelDetailMentionSwitchBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView detailText, @NonNull TextView detail, @NonNull TextView mention, @NonNull SafeSwitch mentionSwitch) {
    this.rootView = rootView;
    this.icon = icon;
    this.detailText = detailText;
    this.detail = detail;
    this.mention = mention;
    this.mentionSwitch = mentionSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLabelDetailMentionSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLabelDetailMentionSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_label_detail_mention_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLabelDetailMentionSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.mention;
      TextView mention = ViewBindings.findChildViewById(rootView, id);
      if (mention == null) {
        break missingId;
      }

      id = R.id.mention_switch;
      SafeSwitch mentionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mentionSwitch == null) {
        break missingId;
      }

      return new ListItemLabelDetailMentionSwitchBinding((LinearLayout) rootView, icon, detailText, detail, mention, mentionSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
