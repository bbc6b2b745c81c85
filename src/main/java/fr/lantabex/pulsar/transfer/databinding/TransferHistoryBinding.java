/*
 * Binds the transfer history layout to typed view references. inflate builds the view tree and
 * bind resolves eight children by id plus the root, then the private constructor stores them and
 * resolves one more loader view itself. A missing view, found either in bind or in the
 * constructor, throws a NullPointerException with the same message form naming the resource, so no
 * partly built binding escapes. The root must be a ConstraintLayout, and contentLayout is that
 * same root object.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.google.android.material.tabs.TabLayout;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class TransferHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton button;

  /**
   * Same object as rootView, because bind casts the root into this field instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialCardView newTransferContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TabLayout transferHistoryTabs;

  @NonNull
  public final ViewPager2 transferHistoryViewpager;

  @NonNull
  public final ContentLoadingProgressBar transferLoader;

  @NonNull
  public final ToasterLoadingProgressBar toasterLoadingProgressBar;

  /**
   * Not passed in by bind: the constructor finds this view by its own id. Its type is the same
   * ContentLoadingProgressBar as transferLoader, only written with the full package name.
   */
  @NonNull
  public final fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar transferPtoPLoader;

  /**
   * Besides storing bind's results, runs one more lookup before any other field is set; a failure
   * there aborts construction from inside bind's return statement.
   */
  private TransferHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton button,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialCardView newTransferContainer,
      @NonNull MaterialToolbar toolbar, @NonNull TabLayout transferHistoryTabs,
      @NonNull ViewPager2 transferHistoryViewpager, @NonNull ContentLoadingProgressBar transferLoader,
      @NonNull ToasterLoadingProgressBar toasterLoadingProgressBar) {
    this.rootView = rootView;
    // Checked right after rootView is stored, so a missing view throws before the remaining fields
    // are assigned, with the same message form as bind's error path.
    this.transferPtoPLoader = ViewBindings.findChildViewById(rootView, R.id.transferPtoPLoader);
    if (this.transferPtoPLoader == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.transferPtoPLoader)));
    }
    this.appBarLayout = appBarLayout;
    this.button = button;
    this.contentLayout = contentLayout;
    this.newTransferContainer = newTransferContainer;
    this.toolbar = toolbar;
    this.transferHistoryTabs = transferHistoryTabs;
    this.transferHistoryViewpager = transferHistoryViewpager;
    this.transferLoader = transferLoader;
    this.toasterLoadingProgressBar = toasterLoadingProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent;
    // when attachToParent is true the parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends the lookup with its id.
    int id;
    // Labelled block: a failed lookup breaks out past the return, leaving id at the failing id.
    // For example, if the tab lookup returns null, id stays R.id.I4 and the message names that
    // resource.
    missingId: {
      id = R.id.x;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.S;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is reused here without a lookup, so id keeps the previous value; a root that is
      // not a ConstraintLayout throws ClassCastException rather than the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.l2;
      MaterialCardView newTransferContainer = ViewBindings.findChildViewById(rootView, id);
      if (newTransferContainer == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.I4;
      TabLayout transferHistoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (transferHistoryTabs == null) {
        break missingId;
      }

      id = R.id.J4;
      ViewPager2 transferHistoryViewpager = ViewBindings.findChildViewById(rootView, id);
      if (transferHistoryViewpager == null) {
        break missingId;
      }

      id = R.id.m5;
      ContentLoadingProgressBar transferLoader = ViewBindings.findChildViewById(rootView, id);
      if (transferLoader == null) {
        break missingId;
      }

      id = R.id.W5;
      ToasterLoadingProgressBar toasterLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (toasterLoadingProgressBar == null) {
        break missingId;
      }

      // All eight lookups succeeded, but the constructor can still throw if its own loader lookup
      // fails.
      return new TransferHistoryBinding((ConstraintLayout) rootView, appBarLayout, button,
          contentLayout, newTransferContainer, toolbar, transferHistoryTabs, transferHistoryViewpager, transferLoader,
          toasterLoadingProgressBar);
    }
    // Reached only through a break; getResourceName turns the failing id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
