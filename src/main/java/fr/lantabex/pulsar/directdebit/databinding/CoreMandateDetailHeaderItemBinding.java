package fr.lantabex.pulsar.directdebit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.directdebit.R;

/**
 * All four children are TextViews. The root must be a LinearLayout, or the cast at the end throws
 * ClassCastException.
 */
public final class CoreMandateDetailHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView detailText;

  private CoreMandateDetailHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionText, @NonNull TextView labelText,
      @NonNull TextView statusText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.labelText = labelText;
    this.statusText = statusText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreMandateDetailHeaderItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // Lookups stop at the first missing view, so later ids go unchecked and only that one is
      // named in the error.
      id = R.id.U;
      // A child of another class under this id fails the TextView cast with ClassCastException
      // rather than the missing-view error.
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.f0;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.A0;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.D0;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      return new CoreMandateDetailHeaderItemBinding((LinearLayout) rootView, descriptionText,
          labelText, statusText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
