/*
 * Holds typed references to the views of the account_details_activity layout, whose root is a
 * MotionLayout. The two inflate overloads inflate that layout and hand the result to bind. bind
 * looks up each required child by id, stops at the first one that is absent and throws with that
 * id's resource name; otherwise it passes all the views to the private constructor. Since
 * contentLayout is the root itself, two fields name the same MotionLayout. Callers show getRoot
 * and fill the public fields; nothing here sets any text or state.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;
import fr.lantabex.pulsar.ui.widget.Divider;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

public final class AccountDetailsActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind stores the same MotionLayout here and in contentLayout, so
   * the two are one object.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final DiscreetTextView amount;

  @NonNull
  public final ShimmeringFrameLayout amountShimmering;

  @NonNull
  public final TextView overdraftAmount;

  @NonNull
  public final TextView overdraftLabel;

  @NonNull
  public final TextView encoursCarte;

  @NonNull
  public final TextView encoursLabel;

  @NonNull
  public final TextView upcomingAmount;

  @NonNull
  public final TextView upcomingLabel;

  @NonNull
  public final TextView ownerLabel;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final DiscreetTextView amountValue;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final DiscreetTextView balanceValue;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Divider divider;

  @NonNull
  public final TextView ibanLabel;

  @NonNull
  public final TextView ibanValue;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final DiscreetTextView nameValue;

  @NonNull
  public final TextView openingDateLabel;

  @NonNull
  public final DiscreetTextView openingDateValue;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final View separator;

  @NonNull
  public final ShimmeringFrameLayout shimmerContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView typeLabel;

  @NonNull
  public final TextView typeValue;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Not a child view: bind fills it by casting the root, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final MotionLayout contentLayout;

  /**
   * Stores each view as given, without checks. bind passes the arguments by position, and most
   * parameters are TextView, so two of them swapped in that call would still compile and silently
   * bind the wrong views. Keep bind's argument order and this parameter list in step when adding
   * or moving a view.
   */
  private AccountDetailsActivityBinding(@NonNull MotionLayout rootView, @NonNull DiscreetTextView amount, @NonNull ShimmeringFrameLayout amountShimmering, @NonNull TextView overdraftAmount, @NonNull TextView overdraftLabel, @NonNull TextView encoursCarte, @NonNull TextView encoursLabel, @NonNull TextView upcomingAmount, @NonNull TextView upcomingLabel, @NonNull TextView ownerLabel, @NonNull TextView amountLabel,
      @NonNull DiscreetTextView amountValue, @NonNull TextView balanceLabel,
      @NonNull DiscreetTextView balanceValue, @NonNull Barrier barrier, @NonNull Divider divider,
      @NonNull TextView ibanLabel, @NonNull TextView ibanValue, @NonNull TextView nameLabel,
      @NonNull DiscreetTextView nameValue, @NonNull TextView openingDateLabel,
      @NonNull DiscreetTextView openingDateValue, @NonNull ViewPager2 pager,
      @NonNull View separator, @NonNull ShimmeringFrameLayout shimmerContainer,
      @NonNull TabLayout tabLayout, @NonNull TextView typeLabel, @NonNull TextView typeValue,
      @NonNull MaterialToolbar toolbar, @NonNull MotionLayout contentLayout) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountShimmering = amountShimmering;
    this.overdraftAmount = overdraftAmount;
    this.overdraftLabel = overdraftLabel;
    this.encoursCarte = encoursCarte;
    this.encoursLabel = encoursLabel;
    this.upcomingAmount = upcomingAmount;
    this.upcomingLabel = upcomingLabel;
    this.ownerLabel = ownerLabel;
    this.amountLabel = amountLabel;
    this.amountValue = amountValue;
    this.balanceLabel = balanceLabel;
    this.balanceValue = balanceValue;
    this.barrier = barrier;
    this.divider = divider;
    this.ibanLabel = ibanLabel;
    this.ibanValue = ibanValue;
    this.nameLabel = nameLabel;
    this.nameValue = nameValue;
    this.openingDateLabel = openingDateLabel;
    this.openingDateValue = openingDateValue;
    this.pager = pager;
    this.separator = separator;
    this.shimmerContainer = shimmerContainer;
    this.tabLayout = tabLayout;
    this.typeLabel = typeLabel;
    this.typeValue = typeValue;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
  }

  /**
   * Returns the layout root, which is also the object held by contentLayout.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so no layout params come from a container and nothing is
   * attached; the caller must add getRoot to a view hierarchy itself, for instance through
   * setContentView.
   */
  @NonNull
  public static AccountDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, then adds the root by hand.
   * LayoutInflater can still use parent to build the root's layout params, while the returned view
   * stays the layout's own root, which is what bind expects; inflating with attachToRoot true
   * would return the parent instead. When attachToParent is true, parent must not be null, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static AccountDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDetailsActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was not found, and
    // the code after the block reports it.
    int id;
    // Labelled block used as a jump target: each failed lookup breaks out to the throw below, and
    // only a complete set of views reaches the return inside. The lookups run in this order, so
    // when several views are missing only the first is reported; a layout lacking both ibanLabel
    // and amount reports ibanLabel.
    missingId: {
      id = R.id.ibanLabel;
      // findChildViewById returns null when no view under rootView has the id. The result is cast
      // to the declared type, so a view of another class under this id fails with a
      // ClassCastException instead of the missing-view error.
      TextView ibanLabel = ViewBindings.findChildViewById(rootView, id);
      if (ibanLabel == null) {
        break missingId;
      }

      id = R.id.amountValue;
      DiscreetTextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmeringFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.balanceLabel;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.divider;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.balanceValue;
      DiscreetTextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.ibanValue;
      TextView ibanValue = ViewBindings.findChildViewById(rootView, id);
      if (ibanValue == null) {
        break missingId;
      }

      id = R.id.separator;
      // Looked up as a plain View, so a view of any class with this id passes the check.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Not looked up by id: the root itself serves as contentLayout, and this cast throws a
      // ClassCastException if bind is given a root that is not a MotionLayout.
      MotionLayout contentLayout = (MotionLayout) rootView;

      id = R.id.nameValue;
      DiscreetTextView nameValue = ViewBindings.findChildViewById(rootView, id);
      if (nameValue == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.openingDateLabel;
      TextView openingDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (openingDateLabel == null) {
        break missingId;
      }

      id = R.id.typeLabel;
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.openingDateValue;
      DiscreetTextView openingDateValue = ViewBindings.findChildViewById(rootView, id);
      if (openingDateValue == null) {
        break missingId;
      }

      id = R.id.typeValue;
      TextView typeValue = ViewBindings.findChildViewById(rootView, id);
      if (typeValue == null) {
        break missingId;
      }

      id = R.id.ownerLabel;
      TextView ownerLabel = ViewBindings.findChildViewById(rootView, id);
      if (ownerLabel == null) {
        break missingId;
      }

      id = R.id.upcomingLabel;
      TextView upcomingLabel = ViewBindings.findChildViewById(rootView, id);
      if (upcomingLabel == null) {
        break missingId;
      }

      id = R.id.upcomingAmount;
      TextView upcomingAmount = ViewBindings.findChildViewById(rootView, id);
      if (upcomingAmount == null) {
        break missingId;
      }

      id = R.id.encoursLabel;
      TextView encoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (encoursLabel == null) {
        break missingId;
      }

      id = R.id.encoursCarte;
      TextView encoursCarte = ViewBindings.findChildViewById(rootView, id);
      if (encoursCarte == null) {
        break missingId;
      }

      id = R.id.overdraftLabel;
      TextView overdraftLabel = ViewBindings.findChildViewById(rootView, id);
      if (overdraftLabel == null) {
        break missingId;
      }

      id = R.id.overdraftAmount;
      TextView overdraftAmount = ViewBindings.findChildViewById(rootView, id);
      if (overdraftAmount == null) {
        break missingId;
      }

      id = R.id.amountShimmering;
      ShimmeringFrameLayout amountShimmering = ViewBindings.findChildViewById(rootView, id);
      if (amountShimmering == null) {
        break missingId;
      }

      id = R.id.amount;
      DiscreetTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // Reached only when all 28 lookups found a view; the root is cast again for the rootView
      // field and passed first, and the rest follow constructor order, not lookup order.
      return new AccountDetailsActivityBinding((MotionLayout) rootView, amount, amountShimmering, overdraftAmount, overdraftLabel, encoursCarte, encoursLabel, upcomingAmount, upcomingLabel, ownerLabel, amountLabel, amountValue,
          balanceLabel, balanceValue, barrier, divider, ibanLabel, ibanValue, nameLabel, nameValue,
          openingDateLabel, openingDateValue, pager, separator, shimmerContainer, tabLayout,
          typeLabel, typeValue, toolbar, contentLayout);
    }
    // Turns the id left by the failing lookup into its full resource name in package:type/entry
    // form, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so every public field of a returned binding
    // is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
