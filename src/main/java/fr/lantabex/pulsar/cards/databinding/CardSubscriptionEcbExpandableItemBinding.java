/*
 * Gives typed access to the views of a ConstraintLayout-rooted expandable item: an icon, two texts
 * and a LinearLayout. No inflate method is provided, so the caller inflates the layout and passes
 * its root to bind. bind resolves the four children by id and throws NullPointerException with the
 * resource name of the first missing one. Otherwise it returns an instance with every field set.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.cards.R;

public final class CardSubscriptionEcbExpandableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout; bind throws ClassCastException if the view under P3 has another type.
   */
  @NonNull
  public final LinearLayout infoExpandedIconText;

  @NonNull
  public final ImageView expandableIcon;

  @NonNull
  public final TextView infoExpandedText;

  @NonNull
  public final TextView sectionInfoTitle;

  private CardSubscriptionEcbExpandableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout infoExpandedIconText, @NonNull ImageView expandableIcon,
      @NonNull TextView infoExpandedText, @NonNull TextView sectionInfoTitle) {
    this.rootView = rootView;
    this.infoExpandedIconText = infoExpandedIconText;
    this.expandableIcon = expandableIcon;
    this.infoExpandedText = infoExpandedText;
    this.sectionInfoTitle = sectionInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only entry point. The root must already be inflated and must be a ConstraintLayout, which
   * is cast only after all four lookups succeed.
   */
  @NonNull
  public static CardSubscriptionEcbExpandableItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.n3;
      ImageView expandableIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandableIcon == null) {
        break missingId;
      }

      id = R.id.P3;
      LinearLayout infoExpandedIconText = ViewBindings.findChildViewById(rootView, id);
      if (infoExpandedIconText == null) {
        break missingId;
      }

      id = R.id.Q3;
      TextView infoExpandedText = ViewBindings.findChildViewById(rootView, id);
      if (infoExpandedText == null) {
        break missingId;
      }

      id = R.id.G5;
      TextView sectionInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionInfoTitle == null) {
        break missingId;
      }

      // infoExpandedText and sectionInfoTitle are both TextView, so their argument order alone decides which
      // field gets which view.
      return new CardSubscriptionEcbExpandableItemBinding((ConstraintLayout) rootView, infoExpandedIconText, expandableIcon,
          infoExpandedText, sectionInfoTitle);
    }
    // id is the lookup that returned null, for example Q3 when only the expanded text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
