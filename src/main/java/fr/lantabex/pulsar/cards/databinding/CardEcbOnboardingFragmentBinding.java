/*
 * Binds an already inflated ECB onboarding view tree to typed fields; bind is the only way to
 * build an instance here, so callers must inflate the layout themselves first. bind looks up nine
 * children by id in a fixed order, with two buttons, three labels, a card, a scroll view, an app
 * bar and a toolbar. It throws a NullPointerException naming the first id it cannot find. The root
 * must be a ConstraintLayout, because bind casts it.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;

public final class CardEcbOnboardingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, under R.id.c, so when it is absent its id is the one reported, whatever else
   * is missing.
   */
  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; the order of its parameters matches bind's lookups, which is how the call at the end
   * of bind passes them.
   */
  private CardEcbOnboardingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView firstCard, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton firstButton, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull MaterialButton secondButton, @NonNull ScrollView scrollView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.appBar = appBar;
    this.firstButton = firstButton;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.secondButton = secondButton;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEcbOnboardingFragmentBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.c;
      MaterialCardView firstCard = ViewBindings.findChildViewById(view, id);
      if (firstCard == null) {
        break missingId;
      }

      // appBar is looked up under R.id.h, unlike the creation and FAQ bindings, which use R.id.i
      // for their appBar.
      id = R.id.h;
      AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
      if (appBar == null) {
        break missingId;
      }

      // firstButton and secondButton come from R.id.x2 and R.id.g4, which are not next to each
      // other in the lookup order; the three labels are found between them.
      id = R.id.x2;
      MaterialButton firstButton = ViewBindings.findChildViewById(view, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.f3;
      TextView firstLabel = ViewBindings.findChildViewById(view, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.g3;
      TextView secondLabel = ViewBindings.findChildViewById(view, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.h3;
      TextView thirdLabel = ViewBindings.findChildViewById(view, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.g4;
      MaterialButton secondButton = ViewBindings.findChildViewById(view, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.q4;
      ScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view; the root cast fails with
      // ClassCastException if the top view is not a ConstraintLayout.
      return new CardEcbOnboardingFragmentBinding((ConstraintLayout) view, firstCard, appBar,
          firstButton, firstLabel, secondLabel, thirdLabel, secondButton, scrollView, toolbar);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // view, for example the R.id.q4 entry name when scrollView is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
