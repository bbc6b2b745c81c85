/*
 * Holds the views of an inflated layout whose root is a MotionLayout, with a background, divider,
 * list, title and toolbar as children. inflate builds the tree from R.layout.i and passes its root
 * to bind. bind looks up each child and either returns a fully populated binding or throws naming
 * the first child it could not find.
 */
package fr.lantabex.pulsar.digitalbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.digitalbox.R;

public final class DigitalBoxMenuActivityBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * Refers to the same object as rootView, taken from the root by a cast.
   */
  @NonNull
  public final MotionLayout motionLayout;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without a cast of their own.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  private DigitalBoxMenuActivityBinding(@NonNull MotionLayout rootView,
      @NonNull MotionLayout motionLayout, @NonNull View backgroundView, @NonNull View dividerView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.backgroundView = backgroundView;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalBoxMenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only for layout params and attaches by hand; a true attachToParent with a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static DigitalBoxMenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitalBoxMenuActivityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // This cast runs first, before any lookup, so a root that is not a MotionLayout fails with
      // ClassCastException rather than with the missing view message.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.d;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.p;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.v;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.A;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // R.id.B is the last lookup; if it and an earlier view are both missing, the earlier one is
      // reported because the block exits at the first null.
      id = R.id.B;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DigitalBoxMenuActivityBinding((MotionLayout) rootView, motionLayout,
          backgroundView, dividerView, recyclerView, titleText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
