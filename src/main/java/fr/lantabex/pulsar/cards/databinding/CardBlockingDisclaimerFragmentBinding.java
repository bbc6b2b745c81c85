/*
 * Binds a ConstraintLayout-rooted disclaimer screen. bind resolves thirteen required children,
 * among them an InfoBox, five MaterialButtons, five TextViews, a card and a scroll view, then
 * passes them to the private constructor. Most lookups use short ids and the last three use
 * descriptive ones, but all go through the same check-and-break sequence. A missing view of either
 * kind is reported by its resource name. There is no inflate method, so the caller must inflate
 * the layout first.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.InfoBox;

public final class CardBlockingDisclaimerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InfoBox blockingDisclaimerInfoBox;

  @NonNull
  public final MaterialButton blockingDisclaimerLocking;

  @NonNull
  public final TextView blockingDisclaimerMessage;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialButton fourthButton;

  @NonNull
  public final MaterialButton fifthButton;

  @NonNull
  public final TextView blockingDisclaimerMoreInfo;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView blockingDisclaimerOnlineBlocking;

  @NonNull
  public final TextView blockingDisclaimerPhone;

  @NonNull
  public final TextView blockingDisclaimerPhonePrimary;

  /**
   * Parameter order must match the argument order in bind. Five parameters are MaterialButton and
   * five are TextView, so a swap would still compile but store views in the wrong fields.
   */
  private CardBlockingDisclaimerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull InfoBox blockingDisclaimerInfoBox, @NonNull MaterialButton blockingDisclaimerLocking,
      @NonNull TextView blockingDisclaimerMessage, @NonNull MaterialButton secondButton,
      @NonNull MaterialButton thirdButton, @NonNull MaterialButton fourthButton,
      @NonNull MaterialButton fifthButton, @NonNull TextView blockingDisclaimerMoreInfo,
      @NonNull MaterialCardView dock, @NonNull ScrollView scrollView,
      @NonNull TextView blockingDisclaimerOnlineBlocking,
      @NonNull TextView blockingDisclaimerPhone,
      @NonNull TextView blockingDisclaimerPhonePrimary) {
    this.rootView = rootView;
    this.blockingDisclaimerInfoBox = blockingDisclaimerInfoBox;
    this.blockingDisclaimerLocking = blockingDisclaimerLocking;
    this.blockingDisclaimerMessage = blockingDisclaimerMessage;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.blockingDisclaimerMoreInfo = blockingDisclaimerMoreInfo;
    this.dock = dock;
    this.scrollView = scrollView;
    this.blockingDisclaimerOnlineBlocking = blockingDisclaimerOnlineBlocking;
    this.blockingDisclaimerPhone = blockingDisclaimerPhone;
    this.blockingDisclaimerPhonePrimary = blockingDisclaimerPhonePrimary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBlockingDisclaimerFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.t;
      // InfoBox is a project widget, and the view at R.id.t must be of that class, or the
      // assignment throws ClassCastException.
      InfoBox blockingDisclaimerInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (blockingDisclaimerInfoBox == null) {
        break missingId;
      }

      id = R.id.u;
      MaterialButton blockingDisclaimerLocking = ViewBindings.findChildViewById(rootView, id);
      if (blockingDisclaimerLocking == null) {
        break missingId;
      }

      id = R.id.v;
      TextView blockingDisclaimerMessage = ViewBindings.findChildViewById(rootView, id);
      if (blockingDisclaimerMessage == null) {
        break missingId;
      }

      id = R.id.w;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.x;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.y;
      MaterialButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.z;
      MaterialButton fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.A;
      TextView blockingDisclaimerMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (blockingDisclaimerMoreInfo == null) {
        break missingId;
      }

      // The confirm and pricing bindings also use R.id.F2 and R.id.l5. Each bind searches only
      // under its own root, so the same id can name a different view in each layout.
      id = R.id.F2;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.l5;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // From here the ids have descriptive names, but they are checked the same way, and id still
      // holds the one that failed when the code breaks out.
      id = R.id.blockingDisclaimerOnlineBlocking;
      TextView blockingDisclaimerOnlineBlocking = ViewBindings.findChildViewById(rootView, id);
      if (blockingDisclaimerOnlineBlocking == null) {
        break missingId;
      }

      id = R.id.blockingDisclaimerPhone;
      TextView blockingDisclaimerPhone = ViewBindings.findChildViewById(rootView, id);
      if (blockingDisclaimerPhone == null) {
        break missingId;
      }

      id = R.id.blockingDisclaimerPhonePrimary;
      TextView blockingDisclaimerPhonePrimary = ViewBindings.findChildViewById(rootView, id);
      if (blockingDisclaimerPhonePrimary == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast of the root to ConstraintLayout
      // is the last check.
      return new CardBlockingDisclaimerFragmentBinding((ConstraintLayout) rootView, blockingDisclaimerInfoBox,
          blockingDisclaimerLocking, blockingDisclaimerMessage, secondButton, thirdButton, fourthButton, fifthButton,
          blockingDisclaimerMoreInfo, dock, scrollView, blockingDisclaimerOnlineBlocking, blockingDisclaimerPhone, blockingDisclaimerPhonePrimary);
    }
    // Resolves the failing id to its resource name. For example, a missing phone text yields the
    // name of R.id.blockingDisclaimerPhone in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
