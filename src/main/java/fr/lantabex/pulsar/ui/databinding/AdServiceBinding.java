/*
 * Binds a service ad layout rooted at a ConstraintLayout, exposing a MaterialButton, an ImageView
 * and three TextViews as public fields. The private constructor makes bind the only way to build
 * one. getRoot returns the same view that was passed to bind.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.ui.R;

public final class AdServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView picto;

  @NonNull
  public final TextView title;

  private AdServiceBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull TextView message, @NonNull TextView caption, @NonNull ImageView picto, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.message = message;
    this.caption = caption;
    this.picto = picto;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the children in the order button, message, caption, picto, title. If several are
   * absent, only the first one in that order is reported.
   */
  @NonNull
  public static AdServiceBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup jumps past the return to the lines after this block, carrying the failing
    // id with it.
    missingId: {
      id = R.id.a;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.j;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.x;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.L;
      ImageView picto = ViewBindings.findChildViewById(rootView, id);
      if (picto == null) {
        break missingId;
      }

      id = R.id.U;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Because the cast comes after the lookups, a wrong root type surfaces as ClassCastException
      // only when all five children exist.
      return new AdServiceBinding((ConstraintLayout) rootView, button, message, caption, picto, title);
    }
    // Ends binding with a NullPointerException whose message carries the resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
