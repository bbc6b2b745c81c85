/*
 * Binds a LinearLayout root to two TextViews and an ImageView, all found by id. bind is the only
 * entry point, and getRoot returns the root.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.ui.R;

public final class ErrorGenericServiceUnavailableLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ErrorGenericServiceUnavailableLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView message, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves message, icon and title in that order. Any absent child stops binding, and only the
   * first absent one is named.
   */
  @NonNull
  public static ErrorGenericServiceUnavailableLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the last id tried, which is the one the code after this block
    // reports when a lookup returns null.
    missingId: {
      id = R.id.j;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.o;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.U;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reaching here means all three children exist, so the LinearLayout cast is the last thing
      // that can fail.
      return new ErrorGenericServiceUnavailableLayoutBinding((LinearLayout) rootView, message, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
