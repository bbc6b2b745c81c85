/*
 * Binds a layout whose children are inflated straight into a caller-supplied parent, so the parent
 * itself becomes the binding root. inflate adds the layout's views to the parent and then hands
 * the parent to bind. bind finds four required children by id in a fixed order and fails on the
 * first absent one with a NullPointerException naming its resource.
 */
package fr.lantabex.pulsar.sdk.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.sdk.R;
import fr.lantabex.pulsar.sdk.ui.widget.ThresholdOngoing;
import fr.lantabex.pulsar.ui.widget.ThresholdProgress;

@SuppressLint({"UnknownNullness", "NullableProblems"})

public final class ProgressAndOngoingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ThresholdProgress paymentProgress;

  @NonNull
  public final ThresholdOngoing withdrawalOngoing;

  @NonNull
  public final View divider;

  @NonNull
  public final Space thresholdSpace;

  private ProgressAndOngoingBinding(@NonNull View rootView,
      @NonNull ThresholdProgress paymentProgress, @NonNull ThresholdOngoing withdrawalOngoing,
      @NonNull View divider, @NonNull Space thresholdSpace) {
    this.rootView = rootView;
    this.paymentProgress = paymentProgress;
    this.withdrawalOngoing = withdrawalOngoing;
    this.divider = divider;
    this.thresholdSpace = thresholdSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressAndOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard for callers that ignore the @NonNull annotation, since the parent is both the
    // inflation target and the root bound afterwards.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind receives
    // parent itself.
    inflater.inflate(R.layout.progress_and_ongoing, parent);
    return ProgressAndOngoingBinding.bind(parent);
  }

  @NonNull
  public static ProgressAndOngoingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payment_progress;
      ThresholdProgress paymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgress != null) {
        id = R.id.withdrawal_ongoing;
        ThresholdOngoing withdrawalOngoing = ViewBindings.findChildViewById(rootView, id);
        if (withdrawalOngoing != null) {
          id = R.id.divider;
          View divider = ViewBindings.findChildViewById(rootView, id);
          if (divider != null) {
            id = R.id.threshold_space;
            Space thresholdSpace = ViewBindings.findChildViewById(rootView, id);
            if (thresholdSpace != null) {
              // rootView is stored as a plain View with no cast, so any parent container type is
              // accepted here.
              return new ProgressAndOngoingBinding(rootView, paymentProgress, withdrawalOngoing,
                  divider, thresholdSpace);
            }
          }
        }
      }
      break missingId;
    }
    // After a failed lookup, id still holds the missing view's id. For example, if divider is
    // absent the message ends in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
