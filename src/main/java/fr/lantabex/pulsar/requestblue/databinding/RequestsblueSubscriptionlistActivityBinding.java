package fr.lantabex.pulsar.requestblue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import fr.lantabex.pulsar.requestblue.R;
import fr.lantabex.pulsar.requestblue.databinding.RequestsblueSubscriptionlistContentBinding;
import fr.lantabex.pulsar.requestblue.databinding.RequestsblueSubscriptionlistEmptyBinding;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

/**
 * View binding for the requestsblue_subscriptionlist_activity layout: the views its screen looks up.
 */
public final class RequestsblueSubscriptionlistActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final RequestsblueSubscriptionlistContentBinding content;

  @NonNull
  public final RequestsblueSubscriptionlistEmptyBinding emptyState;

  private RequestsblueSubscriptionlistActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull ContentLoadingProgressBar loader, @NonNull RequestsblueSubscriptionlistContentBinding content, @NonNull RequestsblueSubscriptionlistEmptyBinding emptyState) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.loader = loader;
    this.content = content;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestsblueSubscriptionlistActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestsblueSubscriptionlistActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.requestsblue_subscriptionlist_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestsblueSubscriptionlistActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      RequestsblueSubscriptionlistContentBinding content = RequestsblueSubscriptionlistContentBinding.bind(contentView);

      id = R.id.empty_state;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      RequestsblueSubscriptionlistEmptyBinding emptyState = RequestsblueSubscriptionlistEmptyBinding.bind(emptyStateView);

      return new RequestsblueSubscriptionlistActivityBinding((ConstraintLayout) rootView, toolbar, loader, content, emptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
