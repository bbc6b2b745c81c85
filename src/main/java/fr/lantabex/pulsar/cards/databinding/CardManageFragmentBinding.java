/*
 * Binds a screen layout holding a ViewPager2 of cards, an app bar and toolbar, several frame
 * containers, two progress bars, shimmering placeholders and an included tab strip. inflate builds
 * the tree from R.layout.Q and passes the root to bind, which finds eighteen views by id in a
 * fixed order. The view found for R.id.R0 is bound in turn through
 * CardManageCardHolderTabBinding.bind, so this class exposes that nested binding rather than the
 * raw view. Any missing view ends binding with a NullPointerException naming its resource id.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.widget.TextView;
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

public final class CardManageFragmentBinding implements ViewBinding {
  /**
   * Root of the tree; cardGlobalLayout is a separate ConstraintLayout found below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToasterLoadingProgressBar actionProgress;

  @NonNull
  public final AppBarLayout appbarCard;

  @NonNull
  public final MaterialCardView cardActionButtonContainer;

  @NonNull
  public final ConstraintLayout cardGlobalLayout;

  /**
   * Holds the nested binding, not a view; reach the tab strip's view through
   * cardHolderTab.getRoot().
   */
  @NonNull
  public final CardManageCardHolderTabBinding cardHolderTab;

  @NonNull
  public final FrameLayout cardManageHolder;

  @NonNull
  public final FrameLayout cardMenuContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ViewPager2 cardsViewPager;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final FrameLayout cardOverlayContainer;

  @NonNull
  public final ContentLoadingProgressBar loader;

  /**
   * eCardFrame and nextCardArea are typed only as View, so any view class satisfies their ids.
   */
  @NonNull
  public final View eCardFrame;

  @NonNull
  public final View nextCardArea;

  /**
   * Typed as ShimmeringFrameLayout, as is shimmeringLayoutMenu; the view under R.id.X5 must be of
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShimmeringFrameLayout previousCardArea;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView cardPageContent;

  @NonNull
  public final ShimmeringFrameLayout shimmeringLayoutMenu;

  /**
   * Private; bind is the sole caller and passes only arguments it has checked one by one for null.
   */
  private CardManageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToasterLoadingProgressBar actionProgress, @NonNull AppBarLayout appbarCard,
      @NonNull MaterialCardView cardActionButtonContainer, @NonNull ConstraintLayout cardGlobalLayout,
      @NonNull CardManageCardHolderTabBinding cardHolderTab, @NonNull FrameLayout cardManageHolder,
      @NonNull FrameLayout cardMenuContainer, @NonNull ScrollView scrollView, @NonNull ViewPager2 cardsViewPager,
      @NonNull MaterialButton button, @NonNull FrameLayout cardOverlayContainer,
      @NonNull ContentLoadingProgressBar loader, @NonNull View eCardFrame,
      @NonNull View nextCardArea, @NonNull ShimmeringFrameLayout previousCardArea,
      @NonNull MaterialToolbar toolbar,
      @NonNull TextView cardPageContent,
      @NonNull ShimmeringFrameLayout shimmeringLayoutMenu) {
    this.rootView = rootView;
    this.actionProgress = actionProgress;
    this.appbarCard = appbarCard;
    this.cardActionButtonContainer = cardActionButtonContainer;
    this.cardGlobalLayout = cardGlobalLayout;
    this.cardHolderTab = cardHolderTab;
    this.cardManageHolder = cardManageHolder;
    this.cardMenuContainer = cardMenuContainer;
    this.scrollView = scrollView;
    this.cardsViewPager = cardsViewPager;
    this.button = button;
    this.cardOverlayContainer = cardOverlayContainer;
    this.loader = loader;
    this.eCardFrame = eCardFrame;
    this.nextCardArea = nextCardArea;
    this.previousCardArea = previousCardArea;
    this.toolbar = toolbar;
    this.cardPageContent = cardPageContent;
    this.shimmeringLayoutMenu = shimmeringLayoutMenu;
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
    // Inflated against parent without attaching, so layout params are resolved for parent; addView
    // below attaches only on request.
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
    // Each lookup first writes id, so the failure path below names whichever view was searched
    // last; for example, a missing R.id.u1 means the eight views before it were found and the rest
    // were never searched.
    missingId: {
      id = R.id.d;
      ToasterLoadingProgressBar actionProgress = ViewBindings.findChildViewById(rootView, id);
      if (actionProgress == null) {
        break missingId;
      }

      id = R.id.j;
      AppBarLayout appbarCard = ViewBindings.findChildViewById(rootView, id);
      if (appbarCard == null) {
        break missingId;
      }

      id = R.id.I;
      MaterialCardView cardActionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardActionButtonContainer == null) {
        break missingId;
      }

      id = R.id.G0;
      // Unlike the other bindings here, cardGlobalLayout is found by id rather than being the root, so it
      // must be a descendant.
      ConstraintLayout cardGlobalLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardGlobalLayout == null) {
        break missingId;
      }

      // Only the existence of the included view is checked here; its own children are checked by
      // the nested bind call.
      id = R.id.R0;
      View cardHolderTab = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderTab == null) {
        break missingId;
      }
      // Runs before the later lookups, so a missing child inside the tab strip throws from the
      // nested bind, naming that child's id, and the views after R.id.R0 are never searched; the
      // nested bind also requires this view to be a ConstraintLayout.
      CardManageCardHolderTabBinding binding_cardHolderTab = CardManageCardHolderTabBinding.bind(cardHolderTab);

      id = R.id.S0;
      FrameLayout cardManageHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardManageHolder == null) {
        break missingId;
      }

      id = R.id.T0;
      FrameLayout cardMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuContainer == null) {
        break missingId;
      }

      id = R.id.U0;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The generic lookup casts to ViewPager2, so a view with R.id.u1 of another class throws
      // ClassCastException here rather than breaking out.
      id = R.id.u1;
      ViewPager2 cardsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (cardsViewPager == null) {
        break missingId;
      }

      id = R.id.B1;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.W2;
      FrameLayout cardOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardOverlayContainer == null) {
        break missingId;
      }

      id = R.id.k4;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.y4;
      View eCardFrame = ViewBindings.findChildViewById(rootView, id);
      if (eCardFrame == null) {
        break missingId;
      }

      id = R.id.S4;
      View nextCardArea = ViewBindings.findChildViewById(rootView, id);
      if (nextCardArea == null) {
        break missingId;
      }

      id = R.id.X5;
      ShimmeringFrameLayout previousCardArea = ViewBindings.findChildViewById(rootView, id);
      if (previousCardArea == null) {
        break missingId;
      }

      // R.id.K6 is also the toolbar id in CardInfoDetailActivityBinding and
      // CardInsuranceDetailsBinding; each binding searches only below its own root, so the shared
      // id does not clash.
      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.cardPageContent;
      TextView cardPageContent = ViewBindings.findChildViewById(rootView, id);
      if (cardPageContent == null) {
        break missingId;
      }

      // Last lookup; the return below is reached only when all eighteen have succeeded.
      id = R.id.shimmeringLayoutMenu;
      ShimmeringFrameLayout shimmeringLayoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (shimmeringLayoutMenu == null) {
        break missingId;
      }

      // The root's ConstraintLayout cast happens only here, after every lookup, so missing views
      // are reported before a wrong root type.
      return new CardManageFragmentBinding((ConstraintLayout) rootView, actionProgress, appbarCard,
          cardActionButtonContainer, cardGlobalLayout, binding_cardHolderTab, cardManageHolder, cardMenuContainer, scrollView, cardsViewPager,
          button, cardOverlayContainer, loader, eCardFrame, nextCardArea, previousCardArea, toolbar, cardPageContent, shimmeringLayoutMenu);
    }
    // Resolves the last id written above to its full resource name, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
