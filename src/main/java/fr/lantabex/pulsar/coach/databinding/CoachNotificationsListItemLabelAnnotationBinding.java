package fr.lantabex.pulsar.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.coach.R;

/**
 * Binding for coach_notifications_list_item_label_annotation.xml: a root LinearLayout holding the views the screen looks up.
 */
public final class CoachNotificationsListItemLabelAnnotationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView annotationText;

  private CoachNotificationsListItemLabelAnnotationBinding(@NonNull LinearLayout rootView, @NonNull TextView annotationText) {
    this.rootView = rootView;
    this.annotationText = annotationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachNotificationsListItemLabelAnnotationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachNotificationsListItemLabelAnnotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coach_notifications_list_item_label_annotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachNotificationsListItemLabelAnnotationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.annotation_text;
      TextView annotationText = ViewBindings.findChildViewById(rootView, id);
      if (annotationText == null) {
        break missingId;
      }
      return new CoachNotificationsListItemLabelAnnotationBinding((LinearLayout) rootView, annotationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
