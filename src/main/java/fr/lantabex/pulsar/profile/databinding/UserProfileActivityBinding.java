/*
 * Holds typed references to the views of the user profile activity layout, whose root is a
 * MotionLayout. A caller either inflates the layout through inflate, which hands the new root to
 * bind, or passes an already inflated root straight to bind. bind looks up seven required child
 * views in a fixed order and builds the binding only when every one is present; otherwise it
 * throws a NullPointerException naming the first absent id. An instance holds nothing but these
 * final references, so it returns the same views for as long as it lives.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.profile.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class UserProfileActivityBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.motion.widget.MotionLayout rootView;

  @androidx.annotation.NonNull
  public final android.view.View statusView;

  @androidx.annotation.NonNull
  public final android.view.View overlayView;

  @androidx.annotation.NonNull
  public final fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar loadingIndicator;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView activityList;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleText;

  @androidx.annotation.NonNull
  public final fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar toastProgressBar;

  @androidx.annotation.NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already found every argument before
   * calling this.
   */
  private UserProfileActivityBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.motion.widget.MotionLayout rootView,
      @androidx.annotation.NonNull android.view.View statusView,
      @androidx.annotation.NonNull android.view.View overlayView,
      @androidx.annotation.NonNull fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar loadingIndicator,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView activityList,
      @androidx.annotation.NonNull android.widget.TextView titleText,
      @androidx.annotation.NonNull fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar toastProgressBar,
      @androidx.annotation.NonNull com.google.android.material.appbar.MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.overlayView = overlayView;
    this.loadingIndicator = loadingIndicator;
    this.activityList = activityList;
    this.titleText = titleText;
    this.toastProgressBar = toastProgressBar;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.motion.widget.MotionLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static UserProfileActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root's own layout_ attributes are not turned into
    // LayoutParams, and the view stays detached until the caller adds it somewhere, for example
    // with setContentView.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static UserProfileActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout root itself rather than the
    // parent; a non-null parent still supplies the LayoutParams type for that root.
    View root = inflater.inflate(R.layout.user_profile_activity, parent, false);
    if (attachToParent) {
      // Attaching here needs a non-null parent: true with a null parent makes this call throw a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static UserProfileActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.activity_list;
      RecyclerView activityList = ViewBindings.findChildViewById(rootView, id);
      if (activityList == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toast_progress_bar;
      ToasterLoadingProgressBar toastProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (toastProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all seven children were found, and throws ClassCastException if
      // the root passed in is not a MotionLayout.
      return new UserProfileActivityBinding((MotionLayout) rootView, statusView, overlayView,
          loadingIndicator, activityList, titleText, toastProgressBar, toolbar);
    }
    // getResourceName turns the int id into its full resource name, for example a
    // package-qualified "id/toolbar" entry when the toolbar is absent, so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
