/*
 * Binds a LinearLayout root holding a Divider and a content text view to typed fields. bind looks
 * for divider and then content_text under the given root and throws NullPointerException naming
 * the first one missing. MyRequestsDetailActivityBinding calls it on its included view.
 */
package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.subscriptionmanagement.R;
import fr.lantabex.pulsar.ui.widget.Divider;

public final class MyRequestsBroomWagonDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Divider divider;

  @NonNull
  public final TextView textView;

  private MyRequestsBroomWagonDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Divider divider, @NonNull TextView textView) {
    this.rootView = rootView;
    this.divider = divider;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRequestsBroomWagonDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups search only below rootView, so content_text, an id also used by other layouts,
    // resolves inside this subtree when bound on an included view.
    missingId: {
      id = R.id.divider;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this is reached only after
      // both children are found.
      return new MyRequestsBroomWagonDetailBinding((LinearLayout) rootView, divider, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
