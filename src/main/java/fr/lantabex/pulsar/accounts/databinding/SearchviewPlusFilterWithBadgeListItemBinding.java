/*
 * Binds a search bar item rooted at a ConstraintLayout: a SearchView, filter and options icons, a
 * badge and an empty-state text, plus caption, icon, title and value views. bind finds ten
 * children by id in a fixed order and passes them to the constructor, which takes them in a
 * different order. Any missing view ends bind with a NullPointerException naming its id.
 * SynthesisAccountFragmentBinding also builds this binding, over its searchLayout child.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;

public final class SearchviewPlusFilterWithBadgeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchEmptyTextView;

  @NonNull
  public final View badge;

  @NonNull
  public final ImageView options;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final SearchView searchView;

  /**
   * Filled from the view with id captionText and typed only as View, so callers need a cast to use
   * it as anything more specific.
   */
  @NonNull
  public final View badgeView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Filled from the view with id tertiaryText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView valueIcon;

  /**
   * Declared as a SearchView, so the view with id valueText must be a SearchView. The typed
   * assignment from findChildViewById casts to that type and throws ClassCastException otherwise.
   */
  @NonNull
  public final SearchView valueText;

  /**
   * Arguments are matched by position. searchEmptyTextView, badge, options, filter and searchView
   * come first here, although bind finds them last.
   */
  private SearchviewPlusFilterWithBadgeListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView searchEmptyTextView, @NonNull View badge, @NonNull ImageView options, @NonNull ImageView filter, @NonNull SearchView searchView,
      @NonNull View badgeView, @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull ImageView valueIcon, @NonNull SearchView valueText) {
    this.rootView = rootView;
    this.searchEmptyTextView = searchEmptyTextView;
    this.badge = badge;
    this.options = options;
    this.filter = filter;
    this.searchView = searchView;
    this.badgeView = badgeView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.valueIcon = valueIcon;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchviewPlusFilterWithBadgeListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing only the first one in this
      // sequence is named in the exception.
      id = R.id.captionText;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tertiaryText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueIcon;
      ImageView valueIcon = ViewBindings.findChildViewById(rootView, id);
      if (valueIcon == null) {
        break missingId;
      }

      id = R.id.valueText;
      SearchView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.options;
      ImageView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.searchEmptyTextView;
      TextView searchEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException once all ten
      // views are found.
      return new SearchviewPlusFilterWithBadgeListItemBinding((ConstraintLayout) rootView, searchEmptyTextView, badge, options, filter, searchView, badgeView,
          iconImage, titleText, valueIcon, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
