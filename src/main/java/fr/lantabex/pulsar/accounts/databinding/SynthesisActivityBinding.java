/*
 * Holds the views of the accounts_synthesis_activity layout, whose root is an
 * OffsetScrollMotionLayout. inflate builds the layout and calls bind. bind looks up sixteen
 * children by id and casts the root, and the first missing child stops it with a
 * NullPointerException naming its id. The fields cover a header with a cropped image, three
 * information cards with icons, a shimmer loading layout, tabs and a ViewPager2 pager.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.accounts.widget.OffsetScrollMotionLayout;
import fr.lantabex.pulsar.ui.widget.CropImageView;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

public final class SynthesisActivityBinding implements ViewBinding {
  @NonNull
  private final OffsetScrollMotionLayout rootView;

  /**
   * The same instance as rootView, not a child, so getRoot and contentLayout return one object.
   */
  @NonNull
  public final OffsetScrollMotionLayout contentLayout;

  @NonNull
  public final CropImageView cropImage;

  @NonNull
  public final View dividerView;

  /**
   * Filled from the view with id firstIcon; iconNotification below comes from secondIcon.
   */
  @NonNull
  public final ImageView iconCoach;

  /**
   * Filled from the view with id firstInformationCard.
   */
  @NonNull
  public final MaterialCardView requestTile;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View headerView;

  /**
   * Filled from the view with id infoLayout.
   */
  @NonNull
  public final ConstraintLayout requestContent;

  /**
   * Filled from the view with id loadingLayout.
   */
  @NonNull
  public final ShimmeringFrameLayout shimmeringLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView iconNotification;

  @NonNull
  public final MaterialCardView secondInformationCard;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final MaterialCardView thirdInformationCard;

  @NonNull
  public final TextView thirdInformationTitle;

  /**
   * Filled from the view with id tabs.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are matched by position, and their order differs from the lookup order in bind, so a
   * new view must be inserted at the matching position in both places.
   */
  private SynthesisActivityBinding(@NonNull OffsetScrollMotionLayout rootView,
      @NonNull OffsetScrollMotionLayout contentLayout, @NonNull CropImageView cropImage,
      @NonNull View dividerView, @NonNull ImageView iconCoach,
      @NonNull MaterialCardView requestTile, @NonNull TextView footerText,
      @NonNull View headerView, @NonNull ConstraintLayout requestContent,
      @NonNull ShimmeringFrameLayout shimmeringLayout, @NonNull ViewPager2 pager,
      @NonNull ImageView iconNotification, @NonNull MaterialCardView secondInformationCard,
      @NonNull ImageView thirdIcon,
      @NonNull MaterialCardView thirdInformationCard, @NonNull TextView thirdInformationTitle,
      @NonNull TabLayout tabLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cropImage = cropImage;
    this.dividerView = dividerView;
    this.iconCoach = iconCoach;
    this.requestTile = requestTile;
    this.footerText = footerText;
    this.headerView = headerView;
    this.requestContent = requestContent;
    this.shimmeringLayout = shimmeringLayout;
    this.pager = pager;
    this.iconNotification = iconNotification;
    this.secondInformationCard = secondInformationCard;
    this.thirdIcon = thirdIcon;
    this.thirdInformationCard = thirdInformationCard;
    this.thirdInformationTitle = thirdInformationTitle;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public OffsetScrollMotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SynthesisActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SynthesisActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without adding
    // the view. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.accounts_synthesis_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SynthesisActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.cropImage;
      CropImageView cropImage = ViewBindings.findChildViewById(rootView, id);
      if (cropImage == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.firstIcon;
      ImageView iconCoach = ViewBindings.findChildViewById(rootView, id);
      if (iconCoach == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView iconNotification = ViewBindings.findChildViewById(rootView, id);
      if (iconNotification == null) {
        break missingId;
      }

      id = R.id.firstInformationCard;
      MaterialCardView requestTile = ViewBindings.findChildViewById(rootView, id);
      if (requestTile == null) {
        break missingId;
      }

      id = R.id.secondInformationCard;
      MaterialCardView secondInformationCard = ViewBindings.findChildViewById(rootView, id);
      if (secondInformationCard == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A root of the wrong type throws ClassCastException
      // only after headerView through secondInformationCard are found, and before pager and the
      // later views are checked. Moving this line changes which error a broken layout reports.
      OffsetScrollMotionLayout contentLayout = (OffsetScrollMotionLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout requestContent = ViewBindings.findChildViewById(rootView, id);
      if (requestContent == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.thirdInformationTitle;
      TextView thirdInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdInformationTitle == null) {
        break missingId;
      }

      id = R.id.thirdInformationCard;
      MaterialCardView thirdInformationCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdInformationCard == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ShimmeringFrameLayout shimmeringLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmeringLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The second cast repeats the one stored in contentLayout, so both the rootView and
      // contentLayout fields end up holding the same root.
      return new SynthesisActivityBinding((OffsetScrollMotionLayout) rootView, contentLayout,
          cropImage, dividerView, iconCoach, requestTile, footerText, headerView,
          requestContent, shimmeringLayout, pager, iconNotification, secondInformationCard, thirdIcon,
          thirdInformationCard, thirdInformationTitle, tabLayout, titleText);
    }
    // id still holds the last id assigned before the break, so the message names the view whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
