package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.cards.R;

/**
 * Binding of a view inflated by its caller: the root and the views that the code reads, each found by its id.
 */
public final class ThresholdOngoingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ongoing;

  @NonNull
  public final TextView thresholds;

  @NonNull
  public final TextView thresholdsLabel;

  private ThresholdOngoingBinding(@NonNull View rootView, @NonNull TextView ongoing, @NonNull TextView thresholds, @NonNull TextView thresholdsLabel) {
    this.rootView = rootView;
    this.ongoing = ongoing;
    this.thresholds = thresholds;
    this.thresholdsLabel = thresholdsLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's root is a merge tag, so its views are added to the parent, which becomes the root.
   */
  @NonNull
  public static ThresholdOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.threshold_ongoing, parent);
    return bind(parent);
  }

  @NonNull
  public static ThresholdOngoingBinding bind(@NonNull View rootView) {
    // Only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.ongoing;
      TextView ongoing = ViewBindings.findChildViewById(rootView, id);
      if (ongoing == null) {
        break missingId;
      }

      id = R.id.thresholds;
      TextView thresholds = ViewBindings.findChildViewById(rootView, id);
      if (thresholds == null) {
        break missingId;
      }

      id = R.id.thresholdsLabel;
      TextView thresholdsLabel = ViewBindings.findChildViewById(rootView, id);
      if (thresholdsLabel == null) {
        break missingId;
      }

      return new ThresholdOngoingBinding((View) rootView, ongoing, thresholds, thresholdsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
