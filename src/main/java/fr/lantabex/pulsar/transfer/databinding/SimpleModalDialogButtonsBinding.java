package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import fr.lantabex.pulsar.transfer.R;

public final class SimpleModalDialogButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final SimpleModalDialogButtonItemBinding leftButton;

  @NonNull
  public final SimpleModalDialogButtonItemBinding rightButton;

  @NonNull
  public final MaterialButton button;

  private SimpleModalDialogButtonsBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull SimpleModalDialogButtonItemBinding leftButton, @NonNull SimpleModalDialogButtonItemBinding rightButton, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleModalDialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleModalDialogButtonsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_modal_dialog_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleModalDialogButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.simple_modal_dialog_buttons_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.simple_modal_dialog_buttons_left;
      View leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }
      SimpleModalDialogButtonItemBinding binding_leftButton = SimpleModalDialogButtonItemBinding.bind(leftButton);

      id = R.id.simple_modal_dialog_buttons_right;
      View rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }
      SimpleModalDialogButtonItemBinding binding_rightButton = SimpleModalDialogButtonItemBinding.bind(rightButton);

      id = R.id.simple_modal_dialog_buttons_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new SimpleModalDialogButtonsBinding((LinearLayout) rootView, messageText, binding_leftButton, binding_rightButton, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
