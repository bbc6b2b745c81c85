package fr.lantabex.pulsar.docupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.docupload.R;

/**
 * View binding for the document preview screen and its previous, delete and next buttons.
 */
public final class PreVisualizationDocumentActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView preVisualizationImageView;

  @NonNull
  public final MaterialButton preVisualizationPreviousButton;

  @NonNull
  public final MaterialButton preVisualizationDeleteButton;

  @NonNull
  public final MaterialButton preVisualizationNextButton;

  private PreVisualizationDocumentActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView preVisualizationImageView, @NonNull MaterialButton preVisualizationPreviousButton, @NonNull MaterialButton preVisualizationDeleteButton, @NonNull MaterialButton preVisualizationNextButton) {
    this.rootView = rootView;
    this.preVisualizationImageView = preVisualizationImageView;
    this.preVisualizationPreviousButton = preVisualizationPreviousButton;
    this.preVisualizationDeleteButton = preVisualizationDeleteButton;
    this.preVisualizationNextButton = preVisualizationNextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreVisualizationDocumentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreVisualizationDocumentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pre_visualization_document_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreVisualizationDocumentActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pre_visualization_image_view;
      ImageView preVisualizationImageView = ViewBindings.findChildViewById(rootView, id);
      if (preVisualizationImageView == null) {
        break missingId;
      }

      id = R.id.pre_visualization_previous_button;
      MaterialButton preVisualizationPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (preVisualizationPreviousButton == null) {
        break missingId;
      }

      id = R.id.pre_visualization_delete_button;
      MaterialButton preVisualizationDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (preVisualizationDeleteButton == null) {
        break missingId;
      }

      id = R.id.pre_visualization_next_button;
      MaterialButton preVisualizationNextButton = ViewBindings.findChildViewById(rootView, id);
      if (preVisualizationNextButton == null) {
        break missingId;
      }

      return new PreVisualizationDocumentActivityBinding((LinearLayout) rootView, preVisualizationImageView, preVisualizationPreviousButton, preVisualizationDeleteButton, preVisualizationNextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
