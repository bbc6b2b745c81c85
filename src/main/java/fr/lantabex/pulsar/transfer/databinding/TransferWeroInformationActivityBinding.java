/*
 * Binds layout R.layout.o0, rooted at a ConstraintLayout, to its info box, two buttons, a loader,
 * a scroll view, a toolbar, a card and a content column. It also holds two included blocks that
 * get their own binding objects. bind checks eleven ids in a fixed sequence, and the first one
 * absent ends the walk with an exception naming it. The two nested binds run partway through, so
 * their failures surface before the later ids are looked at. Both inflate overloads end in bind,
 * so these checks run on every path.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.TransferInfoBox;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class TransferWeroInformationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Custom widget type; the assignment in bind checks that the view under R.id.j is a
   * TransferInfoBox.
   */
  @NonNull
  public final TransferInfoBox infoBox;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final ContentLoadingProgressBar loader;

  /**
   * Binding of the view under R.id.g2. It has no child fields, only its LinearLayout root.
   */
  @NonNull
  public final TransferWeroMoreInfoBlockBinding moreInfoBlock;

  /**
   * Binding of the view under R.id.o2, whose own bind requires a MaterialButton under R.id.e3
   * inside that block.
   */
  @NonNull
  public final TransferWeroMoreInfoPassiveEnrolmentBlockBinding passiveEnrolmentBlock;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Private, so instances come only from bind after every lookup and nested bind has passed.
   */
  private TransferWeroInformationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransferInfoBox infoBox, @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialButton buttonContinue, @NonNull MaterialButton secondButton,
      @NonNull ContentLoadingProgressBar loader,
      @NonNull TransferWeroMoreInfoBlockBinding moreInfoBlock,
      @NonNull TransferWeroMoreInfoPassiveEnrolmentBlockBinding passiveEnrolmentBlock,
      @NonNull ScrollView scrollView, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.infoBox = infoBox;
    this.appBarLayout = appBarLayout;
    this.buttonContinue = buttonContinue;
    this.secondButton = secondButton;
    this.loader = loader;
    this.moreInfoBlock = moreInfoBlock;
    this.passiveEnrolmentBlock = passiveEnrolmentBlock;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferWeroInformationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferWeroInformationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root. Attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.o0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferWeroInformationActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // First of eleven lookups. A tree missing both R.id.j and R.id.W6 reports R.id.j, because
      // the walk stops at the first gap.
      id = R.id.j;
      TransferInfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.x;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.H;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.N;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.W1;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.g2;
      View moreInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoBlock == null) {
        break missingId;
      }
      // TransferWeroMoreInfoBlockBinding.bind casts this view to LinearLayout, so another view
      // type fails here with ClassCastException before R.id.o2 is looked up.
      TransferWeroMoreInfoBlockBinding binding_moreInfoBlock = TransferWeroMoreInfoBlockBinding.bind(moreInfoBlock);

      id = R.id.o2;
      View passiveEnrolmentBlock = ViewBindings.findChildViewById(rootView, id);
      if (passiveEnrolmentBlock == null) {
        break missingId;
      }
      // If this block lacks R.id.e3, its own bind throws a missing-view exception naming R.id.e3,
      // not an id of this layout. This method then exits without reaching R.id.n3.
      TransferWeroMoreInfoPassiveEnrolmentBlockBinding binding_passiveEnrolmentBlock = TransferWeroMoreInfoPassiveEnrolmentBlockBinding.bind(passiveEnrolmentBlock);

      id = R.id.n3;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.U6;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.W6;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reached after all eleven lookups and both nested binds succeed. The ConstraintLayout cast
      // is the final check.
      return new TransferWeroInformationActivityBinding((ConstraintLayout) rootView, infoBox,
          appBarLayout, buttonContinue, secondButton, loader, binding_moreInfoBlock,
          binding_passiveEnrolmentBlock, scrollView, toolbar, cardView, contentLayout);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
