package fr.lantabex.pulsar.checkbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.checkbook.R;

/**
 * View binding for one checkbook row that cannot be ordered, with its message and status sticker.
 */
public final class CheckbookUnavailableInformationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView stickerAutomaticRenewal;

  @NonNull
  public final TextView stickerUnavailable;

  private CheckbookUnavailableInformationItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView message, @NonNull TextView stickerAutomaticRenewal, @NonNull TextView stickerUnavailable) {
    this.rootView = rootView;
    this.title = title;
    this.message = message;
    this.stickerAutomaticRenewal = stickerAutomaticRenewal;
    this.stickerUnavailable = stickerUnavailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckbookUnavailableInformationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckbookUnavailableInformationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkbook_unavailable_information_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckbookUnavailableInformationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.sticker_automatic_renewal;
      TextView stickerAutomaticRenewal = ViewBindings.findChildViewById(rootView, id);
      if (stickerAutomaticRenewal == null) {
        break missingId;
      }

      id = R.id.sticker_unavailable;
      TextView stickerUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (stickerUnavailable == null) {
        break missingId;
      }

      return new CheckbookUnavailableInformationItemBinding((ConstraintLayout) rootView, title, message, stickerAutomaticRenewal, stickerUnavailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
