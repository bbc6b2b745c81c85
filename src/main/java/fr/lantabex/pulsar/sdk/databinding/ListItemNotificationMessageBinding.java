/*
 * Binds a notification list row: a ConstraintLayout root with a categoryIcon image, category and
 * date texts, a dotSeen image, message and title texts, and a LinearLayout for actions. bind
 * fetches the seven children by id in declaration order. On the first one not found, it leaves the
 * block with that id and throws NullPointerException carrying the id's resource name. When all are
 * found, it casts the root and builds the binding.
 */
package fr.lantabex.pulsar.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.sdk.R;

public final class ListItemNotificationMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView dotSeen;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout notificationMessageActions;

  @NonNull
  public final TextView title;

  private ListItemNotificationMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryIcon, @NonNull TextView category, @NonNull TextView date,
      @NonNull ImageView dotSeen, @NonNull TextView message,
      @NonNull LinearLayout notificationMessageActions, @NonNull TextView title) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.category = category;
    this.date = date;
    this.dotSeen = dotSeen;
    this.message = message;
    this.notificationMessageActions = notificationMessageActions;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNotificationMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching. That is what lets the code after the block report
    // the right view without tracking a separate name.
    missingId: {
      id = R.id.d;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.v;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.B;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.R;
      ImageView dotSeen = ViewBindings.findChildViewById(rootView, id);
      if (dotSeen == null) {
        break missingId;
      }

      id = R.id.d0;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.e0;
      // Only the container is required here. Nothing inside it is checked, so it may hold any
      // number of children, including none.
      LinearLayout notificationMessageActions = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessageActions == null) {
        break missingId;
      }

      id = R.id.F0;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root of another type then throws
      // ClassCastException instead of the missing-view error.
      return new ListItemNotificationMessageBinding((ConstraintLayout) rootView, categoryIcon,
          category, date, dotSeen, message, notificationMessageActions, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
