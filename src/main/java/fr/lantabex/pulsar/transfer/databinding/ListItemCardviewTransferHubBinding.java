package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.transfer.R;

/**
 * Binds one card entry of the transfer hub (R.layout.list_item_cardview_transfer_hub).
 */
public final class ListItemCardviewTransferHubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView transferFeatureNew;

  private ListItemCardviewTransferHubBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView transferFeatureNew) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.transferFeatureNew = transferFeatureNew;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardviewTransferHubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.transferHubIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.transferHubTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transferHubSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.transferFeatureNew;
      TextView transferFeatureNew = ViewBindings.findChildViewById(rootView, id);
      if (transferFeatureNew == null) {
        break missingId;
      }

      return new ListItemCardviewTransferHubBinding((FrameLayout) rootView, icon, title, subtitle,
          transferFeatureNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
