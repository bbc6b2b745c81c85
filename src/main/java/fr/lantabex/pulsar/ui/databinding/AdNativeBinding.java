/*
 * Binds an ad layout rooted at a ConstraintLayout to typed fields: one MaterialButton, one Barrier
 * and three TextViews. Instances come only from bind, since the constructor is private. Callers
 * then read the fields or getRoot.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.ui.R;

public final class AdNativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView title;

  private AdNativeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull Barrier barrier, @NonNull TextView caption, @NonNull TextView body, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.barrier = barrier;
    this.caption = caption;
    this.body = body;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up five required children in a fixed order. The first one missing aborts binding, so no
   * partly filled instance is ever returned.
   */
  @NonNull
  public static AdNativeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried, so the
    // exception below names that exact view.
    missingId: {
      id = R.id.a;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.d;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.x;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.G;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.U;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new AdNativeBinding((ConstraintLayout) rootView, button, barrier, caption, body, title);
    }
    // Turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
