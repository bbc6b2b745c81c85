/*
 * Binds the requests_hub_activity layout, whose root is a MotionLayout, to typed final fields. The
 * inflate overloads inflate the layout and call bind. bind looks up six children in a fixed order
 * and throws on the first one missing. Otherwise it hands them to the private constructor. getRoot
 * returns the MotionLayout itself rather than a generic View.
 */
package fr.lantabex.pulsar.requestblue.databinding;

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

import fr.lantabex.pulsar.requestblue.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class RequestsHubActivityBinding implements ViewBinding {

  /**
   * Bound to R.id.hub_primary_view. It is typed as plain View, so only View methods are available
   * without a cast.
   */
  public final View primaryView;

  /**
   * Bound to R.id.hub_secondary_view, also typed as plain View.
   */
  public final View secondaryView;

  public final ContentLoadingProgressBar progressBar;

  public final RecyclerView recyclerView;

  /**
   * Bound to R.id.hub_text.
   */
  public final TextView textView;

  public final MaterialToolbar toolbar;

  private final MotionLayout rootView;

  private RequestsHubActivityBinding(
    @NonNull MotionLayout rootView,
    @NonNull View primaryView,
    @NonNull View secondaryView,
    @NonNull ContentLoadingProgressBar progressBar,
    @NonNull RecyclerView recyclerView,
    @NonNull TextView textView,
    @NonNull MaterialToolbar toolbar
  ) {
    this.rootView = rootView;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static RequestsHubActivityBinding bind(@NonNull View view) {
    // Each required view is looked up in turn; a missing one breaks out to report its id.
    int id;
    // The lookup order decides which id a failure reports: hub_primary_view is checked first and
    // toolbar last.
    missingId: {
      id = R.id.hub_primary_view;
      View primaryView = ViewBindings.findChildViewById(view, id);
      if (primaryView == null) {
        break missingId;
      }

      id = R.id.hub_secondary_view;
      View secondaryView = ViewBindings.findChildViewById(view, id);
      if (secondaryView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.hub_text;
      TextView textView = ViewBindings.findChildViewById(view, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to MotionLayout, so the layout's root element must be a MotionLayout or a
      // subclass of it. A plain ConstraintLayout root would throw ClassCastException here.
      return new RequestsHubActivityBinding((MotionLayout) view, primaryView, secondaryView,
          progressBar, recyclerView, textView, toolbar);
    }
    // For example, a layout that has both hub views but lacks progress_bar reports progress_bar,
    // because id was last set to it before the break.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RequestsHubActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestsHubActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout params. addView runs only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.requests_hub_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    // Typed as MotionLayout, so callers can drive its transitions without a cast.
    return rootView;
  }
}
