/*
 * Holds typed references to the views of the sponsorship screen, rooted at a MotionLayout. Both
 * inflate overloads create the sponsorship_activity layout and pass its root to bind. bind finds
 * the divider, title, header background, list, loading bar and toolbar by id and builds the
 * binding only when every one of them is found. A missing view raises a NullPointerException that
 * names its resource id.
 */
package fr.lantabex.pulsar.sponsorship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.sponsorship.R;
import fr.lantabex.pulsar.ui.widget.Divider;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class SponsorshipActivityBinding implements ViewBinding {
  private final MotionLayout rootView;

  public final Divider divider;

  public final TextView sponsorshipTitle;

  public final View headerBackground;

  public final RecyclerView sponsorshipList;

  public final ToasterLoadingProgressBar loadingBar;

  public final MaterialToolbar toolbar;

  private SponsorshipActivityBinding(MotionLayout rootView, Divider divider,
      TextView sponsorshipTitle, View headerBackground, RecyclerView sponsorshipList,
      ToasterLoadingProgressBar loadingBar, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.sponsorshipTitle = sponsorshipTitle;
    this.headerBackground = headerBackground;
    this.sponsorshipList = sponsorshipList;
    this.loadingBar = loadingBar;
    this.toolbar = toolbar;
  }

  @Override
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static SponsorshipActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SponsorshipActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the inflated root comes back instead of the parent and can
    // be passed to bind. When attachToParent is true, parent must be non-null, and the root is
    // added as its last child.
    View root = inflater.inflate(R.layout.sponsorship_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SponsorshipActivityBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup and breaks out on null, so the code after this block
    // reports the first view not found, checked in the order divider, title, header background,
    // list, loading bar, toolbar.
    missingId: {
      id = R.id.divider;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.sponsorship_title;
      TextView sponsorshipTitle = ViewBindings.findChildViewById(rootView, id);
      if (sponsorshipTitle == null) {
        break missingId;
      }

      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.sponsorship_list;
      RecyclerView sponsorshipList = ViewBindings.findChildViewById(rootView, id);
      if (sponsorshipList == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ToasterLoadingProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SponsorshipActivityBinding((MotionLayout) rootView, divider, sponsorshipTitle,
          headerBackground, sponsorshipList, loadingBar, toolbar);
    }
    // getResourceName gives the full name in package:id/entry form; for example, if only the
    // toolbar is absent, the message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
