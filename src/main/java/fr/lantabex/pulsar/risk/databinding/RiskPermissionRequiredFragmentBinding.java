package fr.lantabex.pulsar.risk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.risk.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding of the risk_permission_required_fragment layout.
 */
public final class RiskPermissionRequiredFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView riskScrollView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView riskDescription;

  @NonNull
  public final TextView riskSubDescription;

  @NonNull
  public final LinearLayout riskParentInfoBox;

  @NonNull
  public final TextView riskInfoBox;

  @NonNull
  public final MaterialCardView riskDock;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  private RiskPermissionRequiredFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull NestedScrollView riskScrollView, @NonNull ImageView imageView, @NonNull TextView footerText, @NonNull TextView riskDescription, @NonNull TextView riskSubDescription, @NonNull LinearLayout riskParentInfoBox, @NonNull TextView riskInfoBox, @NonNull MaterialCardView riskDock, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton) {
    this.rootView = rootView;
    this.riskScrollView = riskScrollView;
    this.imageView = imageView;
    this.footerText = footerText;
    this.riskDescription = riskDescription;
    this.riskSubDescription = riskSubDescription;
    this.riskParentInfoBox = riskParentInfoBox;
    this.riskInfoBox = riskInfoBox;
    this.riskDock = riskDock;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RiskPermissionRequiredFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RiskPermissionRequiredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.risk_permission_required_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RiskPermissionRequiredFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.risk_scroll_view;
      NestedScrollView riskScrollView = ViewBindings.findChildViewById(rootView, id);
      if (riskScrollView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.risk_description;
      TextView riskDescription = ViewBindings.findChildViewById(rootView, id);
      if (riskDescription == null) {
        break missingId;
      }

      id = R.id.risk_sub_description;
      TextView riskSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (riskSubDescription == null) {
        break missingId;
      }

      id = R.id.risk_parent_info_box;
      LinearLayout riskParentInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (riskParentInfoBox == null) {
        break missingId;
      }

      id = R.id.risk_info_box;
      TextView riskInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (riskInfoBox == null) {
        break missingId;
      }

      id = R.id.risk_dock;
      MaterialCardView riskDock = ViewBindings.findChildViewById(rootView, id);
      if (riskDock == null) {
        break missingId;
      }

      id = R.id.first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new RiskPermissionRequiredFragmentBinding((CoordinatorLayout) rootView, riskScrollView, imageView, footerText, riskDescription, riskSubDescription, riskParentInfoBox, riskInfoBox, riskDock, firstButton, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
