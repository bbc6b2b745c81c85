package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

/**
 * Binds fifteen required views plus one nested binding under a ConstraintLayout root. All fields
 * are non-null once bind returns.
 */
public final class CardManageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToasterLoadingProgressBar toasterProgressBar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout container;

  /**
   * This is a nested binding, not a view. Its children are reached through it, and its own root
   * through getRoot.
   */
  @NonNull
  public final CardManageCardHolderTabBinding cardHolderTab;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ShimmeringFrameLayout shimmerLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private CardManageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToasterLoadingProgressBar toasterProgressBar, @NonNull AppBarLayout appBar,
      @NonNull MaterialCardView card, @NonNull ConstraintLayout container,
      @NonNull CardManageCardHolderTabBinding cardHolderTab, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull ScrollView scrollView, @NonNull ViewPager2 pager,
      @NonNull MaterialButton button, @NonNull FrameLayout thirdFrame,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull ShimmeringFrameLayout shimmerLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toasterProgressBar = toasterProgressBar;
    this.appBar = appBar;
    this.card = card;
    this.container = container;
    this.cardHolderTab = cardHolderTab;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.scrollView = scrollView;
    this.pager = pager;
    this.button = button;
    this.thirdFrame = thirdFrame;
    this.progressBar = progressBar;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardManageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardManageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root reaches bind. attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.Q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardManageFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order, and only the first missing id is reported.
    missingId: {
      id = R.id.d;
      ToasterLoadingProgressBar toasterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (toasterProgressBar == null) {
        break missingId;
      }

      id = R.id.j;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.I;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.G0;
      // Unlike the other bindings here, container is found by id rather than being the root, so it
      // must be a descendant.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This is fetched as a plain View because its type is checked inside the nested bind, which
      // casts it to ConstraintLayout.
      id = R.id.R0;
      View cardHolderTab = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderTab == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming its missing id, bypassing this
      // method's message. It also runs before the remaining lookups, so its failure is reported
      // ahead of any later missing view here.
      CardManageCardHolderTabBinding binding_cardHolderTab = CardManageCardHolderTabBinding.bind(cardHolderTab);

      id = R.id.S0;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.T0;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.U0;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.u1;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.B1;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.W2;
      FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = R.id.k4;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.y4;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.S4;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.X5;
      ShimmeringFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only after every lookup and the nested bind succeed.
      return new CardManageFragmentBinding((ConstraintLayout) rootView, toasterProgressBar, appBar,
          card, container, binding_cardHolderTab, firstFrame, secondFrame, scrollView, pager,
          button, thirdFrame, progressBar, firstDivider, secondDivider, shimmerLayout, toolbar);
    }
    // id holds the last id tried, the one whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
