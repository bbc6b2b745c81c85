/*
 * Wraps an already-inflated tutorial screen whose root is a RelativeLayout and exposes its
 * required child views as final fields. The static bind method looks up each child by resource id
 * in a fixed order. It hands the bottom navigation and arrow overlay subtrees to their own binding
 * classes. It either returns a fully filled instance or throws NullPointerException naming the
 * first id it could not find.
 */
package fr.lantabex.pulsar.appcommon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.appcommon.R;

public final class AccountTutorialFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the bottom_navigation child, so that subtree's own children are
   * already resolved when this object exists.
   */
  @NonNull
  public final BottomNavigationBinding bottomNavigation;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Nested binding for the view found under the tutorial_overlay id, not a raw view.
   */
  @NonNull
  public final CommonArrowTutorialOverlayBinding arrowOverlay;

  @NonNull
  public final View footer;

  private AccountTutorialFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationBinding bottomNavigation, @NonNull FrameLayout contentFrame,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull CommonArrowTutorialOverlayBinding arrowOverlay, @NonNull View footer) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.contentFrame = contentFrame;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.arrowOverlay = arrowOverlay;
    this.footer = footer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountTutorialFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up so the code after the labeled block can report which
    // one was missing.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      View bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }
      // Runs before content_frame is checked, so a missing view inside the bottom navigation
      // throws from that nested bind instead of reaching this method's error path.
      BottomNavigationBinding bindingBottomNavigation = BottomNavigationBinding.bind(bottomNavigation);
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }
      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }
      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }
      id = R.id.tutorial_overlay;
      View arrowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (arrowOverlay == null) {
        break missingId;
      }
      CommonArrowTutorialOverlayBinding bindingArrowOverlay = CommonArrowTutorialOverlayBinding.bind(arrowOverlay);
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root is cast here, so a root of another type throws ClassCastException only after
      // every lookup has succeeded.
      return new AccountTutorialFragmentBinding((RelativeLayout) rootView, bindingBottomNavigation,
          contentFrame, firstImage, secondImage, bindingArrowOverlay, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
