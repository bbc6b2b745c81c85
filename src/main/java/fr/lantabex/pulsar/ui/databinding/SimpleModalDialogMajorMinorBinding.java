package fr.lantabex.pulsar.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.ui.R;

/**
 * Bottom-sheet content with a major and a minor button under the shared title and description.
 */
public final class SimpleModalDialogMajorMinorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton majorButton;

  @NonNull
  public final MaterialButton minorButton;

  private SimpleModalDialogMajorMinorBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton majorButton, @NonNull MaterialButton minorButton) {
    this.rootView = rootView;
    this.majorButton = majorButton;
    this.minorButton = minorButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleModalDialogMajorMinorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleModalDialogMajorMinorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_modal_dialog_major_minor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleModalDialogMajorMinorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.major_button;
      MaterialButton majorButton = ViewBindings.findChildViewById(rootView, id);
      if (majorButton == null) {
        break missingId;
      }

      id = R.id.minor_button;
      MaterialButton minorButton = ViewBindings.findChildViewById(rootView, id);
      if (minorButton == null) {
        break missingId;
      }

      return new SimpleModalDialogMajorMinorBinding((ConstraintLayout) rootView, majorButton, minorButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
