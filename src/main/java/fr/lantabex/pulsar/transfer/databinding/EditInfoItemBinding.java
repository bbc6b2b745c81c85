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
 * Binds the EPI settings edit row (edit_info_item): a title, a value and an edit button, all
 * required. Only bind is offered.
 */
public final class EditInfoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView editInfoTitle;

  @NonNull
  public final TextView editInfoValue;

  @NonNull
  public final ImageView editInfoButton;

  private EditInfoItemBinding(@NonNull FrameLayout rootView, @NonNull TextView editInfoTitle,
      @NonNull TextView editInfoValue, @NonNull ImageView editInfoButton) {
    this.rootView = rootView;
    this.editInfoTitle = editInfoTitle;
    this.editInfoValue = editInfoValue;
    this.editInfoButton = editInfoButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editInfoTitle;
      TextView editInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (editInfoTitle == null) {
        break missingId;
      }

      id = R.id.editInfoValue;
      TextView editInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (editInfoValue == null) {
        break missingId;
      }

      id = R.id.editInfoButton;
      ImageView editInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (editInfoButton == null) {
        break missingId;
      }

      return new EditInfoItemBinding((FrameLayout) rootView, editInfoTitle, editInfoValue,
          editInfoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
