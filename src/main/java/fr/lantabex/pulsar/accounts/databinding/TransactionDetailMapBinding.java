/*
 * Binds a map section under a ConstraintLayout root: a FragmentContainerView, a marker, an icon,
 * title and subtitle texts, a Divider and two further ImageViews. bind searches eight ids in a
 * fixed order. It constructs through the private constructor when every id resolves and otherwise
 * throws a NullPointerException naming the first that did not. The constructor's parameter order
 * differs from the lookup order, so the construction call matches arguments by name.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.Divider;

public final class TransactionDetailMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mapHideButton;

  @NonNull
  public final ImageView addressHideButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FragmentContainerView mapFragment;

  @NonNull
  public final ImageView marker;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the child whose id is map_title_link.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Divider bottomDivider;

  private TransactionDetailMapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mapHideButton, @NonNull ImageView addressHideButton,
      @NonNull ImageView icon, @NonNull FragmentContainerView mapFragment,
      @NonNull ImageView marker, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull Divider bottomDivider) {
    this.rootView = rootView;
    this.mapHideButton = mapHideButton;
    this.addressHideButton = addressHideButton;
    this.icon = icon;
    this.mapFragment = mapFragment;
    this.marker = marker;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailMapBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first view that is missing.
    missingId: {
      // The order is map_icon, map_fragment, map_marker, map_title, map_title_link,
      // bottom_divider, addressHideButton, mapHideButton. The two hide buttons come last even
      // though they are the constructor's first arguments. If map_marker and mapHideButton are
      // both missing, the message names map_marker.
      id = R.id.map_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.map_fragment;
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.map_marker;
      ImageView marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.map_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.map_title_link;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      // findChildViewById is generic, so the declared variable type drives an implicit cast. A
      // view with this id that is not a Divider fails with a ClassCastException here, not with the
      // missing-id error.
      Divider bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.addressHideButton;
      ImageView addressHideButton = ViewBindings.findChildViewById(rootView, id);
      if (addressHideButton == null) {
        break missingId;
      }

      id = R.id.mapHideButton;
      ImageView mapHideButton = ViewBindings.findChildViewById(rootView, id);
      if (mapHideButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eight children were found.
      return new TransactionDetailMapBinding((ConstraintLayout) rootView, mapHideButton, addressHideButton, icon, mapFragment,
          marker, titleText, subtitleText, bottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
