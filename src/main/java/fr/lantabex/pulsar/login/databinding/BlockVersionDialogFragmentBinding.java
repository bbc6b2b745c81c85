package fr.lantabex.pulsar.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.login.R;

public final class BlockVersionDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView messageConsult;

  @NonNull
  public final TextView messageValidate;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final NestedScrollView scrollView;

  private BlockVersionDialogFragmentBinding(@NonNull View rootView, @NonNull TextView messageConsult, @NonNull TextView messageValidate, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton, @NonNull MaterialCardView dock, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.messageConsult = messageConsult;
    this.messageValidate = messageValidate;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.dock = dock;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockVersionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockVersionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockVersionDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.block_version_message_consult;
      TextView messageConsult = ViewBindings.findChildViewById(rootView, id);
      if (messageConsult == null) {
        break missingId;
      }

      id = R.id.block_version_message_validate;
      TextView messageValidate = ViewBindings.findChildViewById(rootView, id);
      if (messageValidate == null) {
        break missingId;
      }

      id = R.id.block_version_primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.block_version_secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.block_version_dock;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.block_version_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new BlockVersionDialogFragmentBinding((View) rootView, messageConsult, messageValidate, primaryButton, secondaryButton, dock, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
