/*
 * Binds an activity layout whose root FrameLayout is also its one exposed child, and can inflate
 * that layout itself. inflate passes the parent to the inflater without attaching, adds the view
 * only when asked, and always finishes through bind.
 */
package fr.lantabex.pulsar.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.lantabex.pulsar.appcommon.R;

/**
 * A view binding class for the layout {@code deeplink_tutorial_activity.xml}.
 */
public final class DeeplinkTutorialActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private DeeplinkTutorialActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeeplinkTutorialActivityBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so the only failures are a null or wrongly typed root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


    // Both fields receive the same root, and a root that is not a FrameLayout throws
    // ClassCastException.
    return new DeeplinkTutorialActivityBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }

  @NonNull
  public static DeeplinkTutorialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeeplinkTutorialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deeplink_tutorial_activity, parent, false);
    // When attachToParent is true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
