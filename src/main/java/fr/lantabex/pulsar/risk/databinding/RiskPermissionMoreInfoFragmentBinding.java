package fr.lantabex.pulsar.risk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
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
 * View binding of the risk_permission_more_info_fragment layout.
 */
public final class RiskPermissionMoreInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NestedScrollView riskScrollView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MaterialCardView riskDock;

  @NonNull
  public final MaterialButton button;

  private RiskPermissionMoreInfoFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull NestedScrollView riskScrollView, @NonNull TextView textView, @NonNull MaterialCardView riskDock, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.riskScrollView = riskScrollView;
    this.textView = textView;
    this.riskDock = riskDock;
    this.button = button;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RiskPermissionMoreInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RiskPermissionMoreInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.risk_permission_more_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RiskPermissionMoreInfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.risk_scroll_view;
      NestedScrollView riskScrollView = ViewBindings.findChildViewById(rootView, id);
      if (riskScrollView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.risk_dock;
      MaterialCardView riskDock = ViewBindings.findChildViewById(rootView, id);
      if (riskDock == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new RiskPermissionMoreInfoFragmentBinding((CoordinatorLayout) rootView, toolbar, riskScrollView, textView, riskDock, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
