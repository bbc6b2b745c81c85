/*
 * Gives typed references to a list-item view whose root is a MaterialCardView, containing a title,
 * a linear layout and three detail labels. Only bind exists, so the caller inflates the item
 * itself. bind checks all five children in order and builds the immutable holder only if every one
 * is present.
 */
package fr.lantabex.pulsar.digitalbox.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.digitalbox.R;

public final class DigitalBoxDocumentRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView firstDetail;

  @NonNull
  public final TextView secondDetail;

  @NonNull
  public final TextView thirdDetail;

  private DigitalBoxDocumentRecyclerviewItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView titleText, @NonNull LinearLayout contentLayout,
      @NonNull TextView firstDetail, @NonNull TextView secondDetail,
      @NonNull TextView thirdDetail) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.firstDetail = firstDetail;
    this.secondDetail = secondDetail;
    this.thirdDetail = thirdDetail;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Five lookups in a fixed order. A missing view ends the labelled block with id still set to
   * that view's id, so the error names only the first view that is missing.
   */
  @NonNull
  public static DigitalBoxDocumentRecyclerviewItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.c;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.h;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.k;
      TextView firstDetail = ViewBindings.findChildViewById(rootView, id);
      if (firstDetail == null) {
        break missingId;
      }

      id = R.id.l;
      TextView secondDetail = ViewBindings.findChildViewById(rootView, id);
      if (secondDetail == null) {
        break missingId;
      }

      id = R.id.r;
      TextView thirdDetail = ViewBindings.findChildViewById(rootView, id);
      if (thirdDetail == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, otherwise the cast throws ClassCastException after
      // all lookups have succeeded.
      return new DigitalBoxDocumentRecyclerviewItemBinding((MaterialCardView) rootView, titleText,
          contentLayout, firstDetail, secondDetail, thirdDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
