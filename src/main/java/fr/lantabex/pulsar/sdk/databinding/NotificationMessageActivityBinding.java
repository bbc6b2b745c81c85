/*
 * Binds the notification message screen: a ConstraintLayout root with an app bar and toolbar, a
 * dock card with an icon and a button, a no-notification panel, a loading bar, a paginated list,
 * title and subtitle texts, and a nested placeholder row. The inflate overloads build the tree
 * from the notification_message_activity layout and pass its root to bind. bind looks up each
 * child in turn and hands the shimmer child to ListItemNotificationMessageShimmeringBinding.bind.
 * A missing plain child ends in a NullPointerException naming its id.
 */
package fr.lantabex.pulsar.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.sdk.R;
import fr.lantabex.pulsar.ui.recyclerview.pagination.PaginatedRecyclerView;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * Besides plain views, this holds a nested binding for the shimmerBinding placeholder, so one bind call
 * covers both layouts.
 */
public final class NotificationMessageActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout noNotification;

  @NonNull
  public final ToasterLoadingProgressBar progressBar;

  @NonNull
  public final PaginatedRecyclerView recyclerView;

  /**
   * Holds a whole nested binding rather than a view. That binding's getRoot gives the shimmer view
   * itself, which is also its shimmerViewContainer.
   */
  @NonNull
  public final ListItemNotificationMessageShimmeringBinding shimmerBinding;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  private NotificationMessageActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView dock,
      @NonNull ImageView icon, @NonNull MaterialButton button,
      @NonNull LinearLayout noNotification, @NonNull ToasterLoadingProgressBar progressBar,
      @NonNull PaginatedRecyclerView recyclerView,
      @NonNull ListItemNotificationMessageShimmeringBinding shimmerBinding,
      @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dock = dock;
    this.icon = icon;
    this.button = button;
    this.noNotification = noNotification;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.shimmerBinding = shimmerBinding;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static NotificationMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the new root, not the parent. Attaching
    // is then done by hand.
    View root = inflater.inflate(R.layout.notification_message_activity, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMessageActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block leaves id set to the view that could not be found. Only the
    // return inside the block avoids the throw below.
    missingId: {
      id = R.id.a;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.dock;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.no_notification;
      LinearLayout noNotification = ViewBindings.findChildViewById(rootView, id);
      if (noNotification == null) {
        break missingId;
      }

      id = R.id.h0;
      ToasterLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.q0;
      PaginatedRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The shimmerBinding is fetched as a plain View because it is only handed to the nested binding.
      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // The nested bind throws its own exception when its root type or children are wrong. Such
      // failures skip this method's missing-view path and name an id inside the shimmerBinding layout.
      ListItemNotificationMessageShimmeringBinding shimmerBinding = ListItemNotificationMessageShimmeringBinding.bind(shimmer);

      // The lookups after the nested bind run only if it succeeded. A broken placeholder therefore
      // hides whether the subtitle, title or toolbar are present.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constant J0 is the same one EulaValidationActivityBinding and
      // MessageDialogFragmentBinding use to look up their toolbars.
      id = R.id.J0;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes after all lookups. A root of another type with every child present
      // fails here with ClassCastException.
      return new NotificationMessageActivityBinding((ConstraintLayout) rootView, appBar, dock,
          icon, button, noNotification, progressBar, recyclerView,
          shimmerBinding, subtitle, title, toolbar);
    }
    // Only failures of this method's own lookups reach this point. For example, a missing progress
    // bar leaves id at h0, and the message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
