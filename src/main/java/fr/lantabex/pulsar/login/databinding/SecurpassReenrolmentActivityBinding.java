package fr.lantabex.pulsar.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import fr.lantabex.pulsar.ui.widget.PulsarCircularAnimation;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;
import fr.lantabex.pulsar.login.R;

public final class SecurpassReenrolmentActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final PulsarCircularAnimation progress;

  @NonNull
  public final ToasterLoadingProgressBar toaster;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private SecurpassReenrolmentActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Group group, @NonNull PulsarCircularAnimation progress, @NonNull ToasterLoadingProgressBar toaster, @NonNull MaterialButton button, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.group = group;
    this.progress = progress;
    this.toaster = toaster;
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurpassReenrolmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurpassReenrolmentActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.securpass_reenrolment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurpassReenrolmentActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.securpass_reenrolment_group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.securpass_reenrolment_progress;
      PulsarCircularAnimation progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.securpass_reenrolment_toaster;
      ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
      if (toaster == null) {
        break missingId;
      }

      id = R.id.securpass_reenrolment_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.securpass_reenrolment_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.securpass_reenrolment_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new SecurpassReenrolmentActivityBinding((ConstraintLayout) rootView, group, progress, toaster, button, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
