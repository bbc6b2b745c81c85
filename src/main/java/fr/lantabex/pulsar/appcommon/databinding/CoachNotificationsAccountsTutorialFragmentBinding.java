/*
 * Binds a tutorial screen with a FrameLayout root holding bottom navigation, a content frame and a
 * coach overlay, and no footer. bind resolves the three children in that order and wraps the
 * navigation and overlay in their own bindings. It throws NullPointerException naming the first
 * missing id, and a missing view inside a nested binding throws from that binding's bind instead.
 */
package fr.lantabex.pulsar.appcommon.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.appcommon.R;

public final class CoachNotificationsAccountsTutorialFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationBinding bottomNavigation;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Nested overlay binding built from the tutorial_overlay child, which brings four required ids
   * of its own.
   */
  @NonNull
  public final CoachNotificationsAccountsTutorialOverlayBinding overlay;

  private CoachNotificationsAccountsTutorialFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationBinding bottomNavigation, @NonNull FrameLayout contentFrame,
      @NonNull CoachNotificationsAccountsTutorialOverlayBinding overlay) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.contentFrame = contentFrame;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachNotificationsAccountsTutorialFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      View bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }
      // The nested bind runs at once, so missing navigation children show up before content_frame
      // is checked.
      BottomNavigationBinding bindingBottomNavigation = BottomNavigationBinding.bind(bottomNavigation);
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }
      id = R.id.tutorial_overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // The tutorial_overlay id is bound here as CoachNotificationsAccountsTutorialOverlayBinding,
      // whereas the account and common content bindings bind it as
      // CommonArrowTutorialOverlayBinding.
      CoachNotificationsAccountsTutorialOverlayBinding bindingOverlay = CoachNotificationsAccountsTutorialOverlayBinding.bind(overlay);

      return new CoachNotificationsAccountsTutorialFragmentBinding((FrameLayout) rootView,
          bindingBottomNavigation, contentFrame, bindingOverlay);
    }
    // Only reached through break; id then holds the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
