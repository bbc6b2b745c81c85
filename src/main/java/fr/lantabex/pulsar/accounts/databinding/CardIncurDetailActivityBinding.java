/*
 * Binds an inflated activity layout whose root is a MotionLayout to typed fields for its child
 * views, so callers reach each view directly instead of searching the tree again. Control enters
 * through either inflate overload, which builds the tree from R.layout.h0 and hands its root to
 * bind. bind can also be called directly on an existing tree. bind looks up each required ID under
 * the root in a fixed order. It stops at the first ID it cannot find and throws with that ID's
 * resource name; otherwise it passes every view to the private constructor, which only stores
 * them.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;
import fr.lantabex.pulsar.ui.recyclerview.pagination.PaginatedRecyclerView;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class CardIncurDetailActivityBinding implements ViewBinding {
  /**
   * Root of the tree that getRoot returns. bind fills it and cardIncurDetailActivityMotionLayout
   * from the same cast of the root view, so both fields hold one object.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods such as setVisibility unless they
   * cast.
   */
  @NonNull
  public final View noData;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView incurAmount;

  @NonNull
  public final TextView bankAndCardNumber;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView cardIncurDetailActivityAccountTypeNumber;

  @NonNull
  public final TextView cardIncurDetailActivityAmount;

  @NonNull
  public final View cardIncurDetailActivityDivider;

  @NonNull
  public final View cardIncurDetailActivityDividerDate;

  @NonNull
  public final DiscreetTextView cardIncurDetailActivityIban;

  @NonNull
  public final TextView cardIncurDetailActivityLabel;

  /**
   * Found under R.id.K2, the same ID that CommentEditionActivityBinding uses for its loader. Each
   * lookup searches only under its own root, so the two layouts do not clash.
   */
  @NonNull
  public final ContentLoadingProgressBar loader;

  /**
   * Not found by an ID lookup: bind sets it by casting the root itself, so it is the root rather
   * than a nested MotionLayout.
   */
  @NonNull
  public final MotionLayout cardIncurDetailActivityMotionLayout;

  @NonNull
  public final TextView cardIncurDetailActivityTransactionDate;

  @NonNull
  public final TextView cardIncurDetailActivityTransactionLabel;

  @NonNull
  public final TextView cardIncurDetailActivityTransactionValue;

  /**
   * Found under R.id.L3 and checked as a PaginatedRecyclerView.
   * CustomTabsAccountSelectionFragmentBinding reads the same ID only as a RecyclerView.
   */
  @NonNull
  public final PaginatedRecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar cardIncurDetailActivityToolbar;

  /**
   * Arguments are positional, and eleven of them are TextView, so the compiler cannot catch two
   * swapped text views. bind must pass them in exactly this order. Nothing is checked here,
   * because bind only reaches this call once every lookup has returned a view.
   */
  private CardIncurDetailActivityBinding(@NonNull MotionLayout rootView, @NonNull View noData, @NonNull TextView ownerName, @NonNull TextView statusText, @NonNull TextView incurAmount, @NonNull TextView bankAndCardNumber, @NonNull TextView subtitleText,
      @NonNull TextView cardIncurDetailActivityAccountTypeNumber,
      @NonNull TextView cardIncurDetailActivityAmount, @NonNull View cardIncurDetailActivityDivider,
      @NonNull View cardIncurDetailActivityDividerDate,
      @NonNull DiscreetTextView cardIncurDetailActivityIban,
      @NonNull TextView cardIncurDetailActivityLabel,
      @NonNull ContentLoadingProgressBar loader,
      @NonNull MotionLayout cardIncurDetailActivityMotionLayout,
      @NonNull TextView cardIncurDetailActivityTransactionDate,
      @NonNull TextView cardIncurDetailActivityTransactionLabel,
      @NonNull TextView cardIncurDetailActivityTransactionValue,
      @NonNull PaginatedRecyclerView recyclerView,
      @NonNull MaterialToolbar cardIncurDetailActivityToolbar) {
    this.rootView = rootView;
    this.noData = noData;
    this.ownerName = ownerName;
    this.statusText = statusText;
    this.incurAmount = incurAmount;
    this.bankAndCardNumber = bankAndCardNumber;
    this.subtitleText = subtitleText;
    this.cardIncurDetailActivityAccountTypeNumber = cardIncurDetailActivityAccountTypeNumber;
    this.cardIncurDetailActivityAmount = cardIncurDetailActivityAmount;
    this.cardIncurDetailActivityDivider = cardIncurDetailActivityDivider;
    this.cardIncurDetailActivityDividerDate = cardIncurDetailActivityDividerDate;
    this.cardIncurDetailActivityIban = cardIncurDetailActivityIban;
    this.cardIncurDetailActivityLabel = cardIncurDetailActivityLabel;
    this.loader = loader;
    this.cardIncurDetailActivityMotionLayout = cardIncurDetailActivityMotionLayout;
    this.cardIncurDetailActivityTransactionDate = cardIncurDetailActivityTransactionDate;
    this.cardIncurDetailActivityTransactionLabel = cardIncurDetailActivityTransactionLabel;
    this.cardIncurDetailActivityTransactionValue = cardIncurDetailActivityTransactionValue;
    this.recyclerView = recyclerView;
    this.cardIncurDetailActivityToolbar = cardIncurDetailActivityToolbar;
  }

  /**
   * Narrows the ViewBinding return type to MotionLayout, so callers get the exact root type
   * without a cast.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes from the XML are not applied until it is added somewhere.
   */
  @NonNull
  public static CardIncurDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added to it by hand.
   */
  @NonNull
  public static CardIncurDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build matching layout params. attachToRoot stays false
    // so that inflate returns the layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.h0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the root's descendants and returns null when no view has the ID.
   * Its result is cast to the local's declared type, so a view of the wrong class fails with
   * ClassCastException, not through the missing-view path.
   */
  @NonNull
  public static CardIncurDetailActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in this order, so when several IDs are absent the reported one is the earliest
    // here. For example, if both R.id.o2 and R.id.d3 are missing, the break after R.id.o2 runs
    // first and the message names that resource.
    missingId: {
      id = R.id.f0;
      TextView cardIncurDetailActivityAccountTypeNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardIncurDetailActivityAccountTypeNumber == null) {
        break missingId;
      }

      id = R.id.z0;
      TextView cardIncurDetailActivityAmount = ViewBindings.findChildViewById(rootView, id);
      if (cardIncurDetailActivityAmount == null) {
        break missingId;
      }

      id = R.id.r1;
      View cardIncurDetailActivityDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardIncurDetailActivityDivider == null) {
        break missingId;
      }

      id = R.id.c2;
      View cardIncurDetailActivityDividerDate = ViewBindings.findChildViewById(rootView, id);
      if (cardIncurDetailActivityDividerDate == null) {
        break missingId;
      }

      id = R.id.o2;
      DiscreetTextView cardIncurDetailActivityIban = ViewBindings.findChildViewById(rootView, id);
      if (cardIncurDetailActivityIban == null) {
        break missingId;
      }

      id = R.id.p2;
      TextView cardIncurDetailActivityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardIncurDetailActivityLabel == null) {
        break missingId;
      }

      id = R.id.K2;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The root is cast here, not looked up. A root of another type throws ClassCastException,
      // and this only happens after the seven lookups above have all succeeded.
      MotionLayout cardIncurDetailActivityMotionLayout = (MotionLayout) rootView;

      id = R.id.d3;
      TextView cardIncurDetailActivityTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (cardIncurDetailActivityTransactionDate == null) {
        break missingId;
      }

      id = R.id.r3;
      TextView cardIncurDetailActivityTransactionLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardIncurDetailActivityTransactionLabel == null) {
        break missingId;
      }

      id = R.id.v3;
      TextView cardIncurDetailActivityTransactionValue = ViewBindings.findChildViewById(rootView, id);
      if (cardIncurDetailActivityTransactionValue == null) {
        break missingId;
      }

      id = R.id.L3;
      PaginatedRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.X4;
      MaterialToolbar cardIncurDetailActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cardIncurDetailActivityToolbar == null) {
        break missingId;
      }

      // The last five lookups use named IDs but follow the same rule: any null breaks out before
      // the views below it are checked.
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.bankAndCardNumber;
      TextView bankAndCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (bankAndCardNumber == null) {
        break missingId;
      }

      id = R.id.incurAmount;
      TextView incurAmount = ViewBindings.findChildViewById(rootView, id);
      if (incurAmount == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.ownerName;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.noData;
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order above. The root is passed
      // twice: once as rootView and once as the cast local.
      return new CardIncurDetailActivityBinding((MotionLayout) rootView, noData, ownerName, statusText, incurAmount, bankAndCardNumber, subtitleText,
          cardIncurDetailActivityAccountTypeNumber, cardIncurDetailActivityAmount,
          cardIncurDetailActivityDivider, cardIncurDetailActivityDividerDate,
          cardIncurDetailActivityIban, cardIncurDetailActivityLabel,
          loader, cardIncurDetailActivityMotionLayout,
          cardIncurDetailActivityTransactionDate, cardIncurDetailActivityTransactionLabel,
          cardIncurDetailActivityTransactionValue, recyclerView,
          cardIncurDetailActivityToolbar);
    }
    // Reached only through a break, with id still holding the ID that was not found.
    // getResourceName turns that integer into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so nothing forces callers of bind or
    // inflate to handle a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
