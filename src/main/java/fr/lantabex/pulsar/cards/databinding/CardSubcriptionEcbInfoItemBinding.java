/*
 * Gives typed access to the views of a LinearLayout-rooted item layout with three texts and an
 * info box. There is no inflate method: the caller inflates the layout and passes the root to
 * bind. bind resolves each child by id and throws NullPointerException naming the first missing
 * one. A returned instance always has all four views.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.InfoBox;

public final class CardSubcriptionEcbInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final InfoBox infoBox;

  @NonNull
  public final TextView sectionInfo;

  @NonNull
  public final TextView title;

  private CardSubcriptionEcbInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull InfoBox infoBox, @NonNull TextView sectionInfo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.infoBox = infoBox;
    this.sectionInfo = sectionInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run Z1, O3, F5, C6, so with several views absent the error names the earliest in that
   * order. A root that is not a LinearLayout fails with ClassCastException only after all four
   * views are found.
   */
  @NonNull
  public static CardSubcriptionEcbInfoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.Z1;
      TextView sectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (sectionInfo == null) {
        break missingId;
      }

      id = R.id.O3;
      InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.F5;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.C6;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // description, sectionInfo and title are all TextView, so the argument order alone decides
      // which field gets which view.
      return new CardSubcriptionEcbInfoItemBinding((LinearLayout) rootView, description, infoBox,
          sectionInfo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
