/*
 * Binds a tutorial screen rooted in a RelativeLayout with bottom navigation, a content frame, an
 * arrow overlay and a footer. It matches AccountTutorialFragmentBinding but lacks the two
 * standalone images. bind resolves the children in that order, binds the navigation and overlay
 * through their own classes, and throws NullPointerException naming the first missing id.
 */
package fr.lantabex.pulsar.appcommon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.appcommon.R;

public final class CommonContentTutorialFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationBinding bottomNavigation;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Nested binding over the tutorial_overlay child, whose seven ids must also be present.
   */
  @NonNull
  public final CommonArrowTutorialOverlayBinding arrowOverlay;

  @NonNull
  public final View footer;

  private CommonContentTutorialFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationBinding bottomNavigation, @NonNull FrameLayout contentFrame,
      @NonNull CommonArrowTutorialOverlayBinding arrowOverlay, @NonNull View footer) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.contentFrame = contentFrame;
    this.arrowOverlay = arrowOverlay;
    this.footer = footer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonContentTutorialFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share the single error path after it.
    missingId: {
      id = R.id.bottom_navigation;
      View bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }
      BottomNavigationBinding bindingBottomNavigation = BottomNavigationBinding.bind(bottomNavigation);
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }
      id = R.id.tutorial_overlay;
      View arrowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (arrowOverlay == null) {
        break missingId;
      }
      // Runs before footer is checked, so a missing overlay child throws from the nested bind even
      // if footer is also absent.
      CommonArrowTutorialOverlayBinding bindingArrowOverlay = CommonArrowTutorialOverlayBinding.bind(arrowOverlay);
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new CommonContentTutorialFragmentBinding((RelativeLayout) rootView,
          bindingBottomNavigation, contentFrame, bindingArrowOverlay, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
