/*
 * Binds the placeholder form of a notification row, whose ShimmeringFrameLayout root holds
 * category and date texts, a Divider, a dotSeen image and a title. bind looks up each child by id
 * and stops at the first absent one with a NullPointerException that names it. It stores the root
 * in two fields. NotificationMessageActivityBinding also calls this bind, passing it the view
 * found under its shimmer id.
 */
package fr.lantabex.pulsar.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.sdk.R;
import fr.lantabex.pulsar.ui.widget.Divider;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

public final class ListItemNotificationMessageShimmeringBinding implements ViewBinding {
  @NonNull
  private final ShimmeringFrameLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView date;

  /**
   * Typed as the project's Divider, so bind casts to it. A view of another class under that id
   * fails with ClassCastException.
   */
  @NonNull
  public final Divider divider;

  @NonNull
  public final ImageView dotSeen;

  @NonNull
  public final ShimmeringFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView title;

  private ListItemNotificationMessageShimmeringBinding(@NonNull ShimmeringFrameLayout rootView,
      @NonNull TextView category, @NonNull TextView date, @NonNull Divider divider,
      @NonNull ImageView dotSeen, @NonNull ShimmeringFrameLayout shimmerViewContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.category = category;
    this.date = date;
    this.divider = divider;
    this.dotSeen = dotSeen;
    this.shimmerViewContainer = shimmerViewContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ShimmeringFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNotificationMessageShimmeringBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids for category, date, dotSeen and title differ from the constants
      // ListItemNotificationMessageBinding uses for its fields of the same names. A layout built
      // for one row will therefore not satisfy the other's bind unless it carries both sets of
      // ids.
      id = R.id.w;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.C;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.D;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.S;
      ImageView dotSeen = ViewBindings.findChildViewById(rootView, id);
      if (dotSeen == null) {
        break missingId;
      }

      // The root doubles as this field, so shimmerViewContainer and getRoot return the same
      // object. It is not looked up, so id is not reassigned here.
      ShimmeringFrameLayout shimmerViewContainer = (ShimmeringFrameLayout) rootView;

      id = R.id.H0;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItemNotificationMessageShimmeringBinding((ShimmeringFrameLayout) rootView,
          category, date, divider, dotSeen, shimmerViewContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
