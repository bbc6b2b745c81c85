/*
 * Binds the shipping-information section of a card menu: a LinearLayout root holding an InfoBox,
 * several TextViews, two Dividers, two plain divider Views and an included label layout wrapped in
 * its own ListItemLabelBinding. bind is the only way to build an instance; it walks ten IDs in a
 * fixed order and returns a binding only when every one resolves. Otherwise it throws a
 * NullPointerException naming the first ID that was missing, so later views are never looked up
 * once one fails.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.databinding.ListItemLabelBinding;
import fr.lantabex.pulsar.ui.widget.Divider;
import fr.lantabex.pulsar.ui.widget.InfoBox;

public final class CardManageMenuSectionShippingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InfoBox cardSecretInfoBox;

  @NonNull
  public final TextView cardShippingMessage;

  @NonNull
  public final TextView cardShippingSubMessage;

  /**
   * Not a separate child: bind assigns the root view itself here, so detailsLayout and getRoot
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final ListItemLabelBinding labelItem;

  @NonNull
  public final Divider firstDivider;

  @NonNull
  public final Divider secondDivider;

  @NonNull
  public final View cardShowSecretCodeDividerBottom;

  @NonNull
  public final View cardShowSecretCodeDividerTop;

  private CardManageMenuSectionShippingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull InfoBox cardSecretInfoBox, @NonNull TextView cardShippingMessage, @NonNull TextView cardShippingSubMessage,
      @NonNull LinearLayout detailsLayout, @NonNull TextView labelView,
      @NonNull TextView noteView, @NonNull ListItemLabelBinding labelItem,
      @NonNull Divider firstDivider, @NonNull Divider secondDivider,
      @NonNull View cardShowSecretCodeDividerBottom,
      @NonNull View cardShowSecretCodeDividerTop) {
    this.rootView = rootView;
    this.cardSecretInfoBox = cardSecretInfoBox;
    this.cardShippingMessage = cardShippingMessage;
    this.cardShippingSubMessage = cardShippingSubMessage;
    this.detailsLayout = detailsLayout;
    this.labelView = labelView;
    this.noteView = noteView;
    this.labelItem = labelItem;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.cardShowSecretCodeDividerBottom = cardShowSecretCodeDividerBottom;
    this.cardShowSecretCodeDividerTop = cardShowSecretCodeDividerTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardManageMenuSectionShippingInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on any break, it names the view that failed;
    // the order of the steps below therefore decides which missing ID is reported when several are
    // absent.
    missingId: {
      id = R.id.c1;
      InfoBox cardSecretInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (cardSecretInfoBox == null) {
        break missingId;
      }

      id = R.id.d1;
      TextView cardShippingMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardShippingMessage == null) {
        break missingId;
      }

      id = R.id.e1;
      TextView cardShippingSubMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardShippingSubMessage == null) {
        break missingId;
      }

      // The root is cast here without a null check or ID; if rootView is not a LinearLayout this
      // throws ClassCastException before the remaining lookups, and the same cast is repeated in
      // the return.
      LinearLayout detailsLayout = (LinearLayout) rootView;

      id = R.id.f1;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.g1;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      // The included label layout is found as a plain View first so its absence is reported like
      // any other ID; only then is it handed to ListItemLabelBinding.bind, whose own failures are
      // not caught here.
      id = R.id.h1;
      View labelItem = ViewBindings.findChildViewById(rootView, id);
      if (labelItem == null) {
        break missingId;
      }
      ListItemLabelBinding binding_labelItem = ListItemLabelBinding.bind(labelItem);

      id = R.id.i1;
      Divider firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.j1;
      Divider secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // These two IDs are looked up like the rest and are required even though they are kept only
      // as plain View fields.
      id = R.id.cardShowSecretCodeDividerBottom;
      View cardShowSecretCodeDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardShowSecretCodeDividerBottom == null) {
        break missingId;
      }

      id = R.id.cardShowSecretCodeDividerTop;
      View cardShowSecretCodeDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (cardShowSecretCodeDividerTop == null) {
        break missingId;
      }

      return new CardManageMenuSectionShippingInfoBinding((LinearLayout) rootView, cardSecretInfoBox,
          cardShippingMessage, cardShippingSubMessage, detailsLayout, labelView, noteView, binding_labelItem, firstDivider,
          secondDivider, cardShowSecretCodeDividerBottom, cardShowSecretCodeDividerTop);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the message
    // identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
