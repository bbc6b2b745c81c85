/*
 * Wraps an inflated tutorial screen with a FrameLayout root and holds its bottom navigation,
 * content frame, app overlay and footer. bind resolves them in that order and passes the two
 * composite children to their own binding classes. It throws NullPointerException with the
 * resource name of the first missing id.
 */
package fr.lantabex.pulsar.appcommon.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.appcommon.R;

public final class AppTutorialFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationBinding bottomNavigation;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppTutorialOverlayBinding overlay;

  @NonNull
  public final View footer;

  private AppTutorialFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationBinding bottomNavigation, @NonNull FrameLayout contentFrame,
      @NonNull AppTutorialOverlayBinding overlay, @NonNull View footer) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.contentFrame = contentFrame;
    this.overlay = overlay;
    this.footer = footer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTutorialFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      View bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }
      // If this nested bind throws, later ids such as content_frame are never checked.
      BottomNavigationBinding bindingBottomNavigation = BottomNavigationBinding.bind(bottomNavigation);
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }
      // The overlay is found under app_tutorial_overlay and wrapped by AppTutorialOverlayBinding,
      // which itself requires twelve child ids.
      id = R.id.app_tutorial_overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      AppTutorialOverlayBinding bindingOverlay = AppTutorialOverlayBinding.bind(overlay);
      // The footer field maps to the app_footer id, unlike AccountTutorialFragmentBinding, which
      // uses footer.
      id = R.id.app_footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new AppTutorialFragmentBinding((FrameLayout) rootView, bindingBottomNavigation,
          contentFrame, bindingOverlay, footer);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
