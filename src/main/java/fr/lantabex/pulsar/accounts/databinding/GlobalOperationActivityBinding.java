/*
 * Binds a MotionLayout-rooted layout to typed fields: plain and DiscreetTextView texts, a divider
 * and a separator, a toolbar, and a TabLayout with a ViewPager2. inflate loads layout y0 and hands
 * its root to bind, and bind can also be called on a root inflated elsewhere. bind checks thirteen
 * children by id and takes the motion layout from the root itself. It throws, naming the id, at
 * the first child that has no match.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;
import fr.lantabex.pulsar.ui.widget.Divider;

public final class GlobalOperationActivityBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final DiscreetTextView amount;

  @NonNull
  public final DiscreetTextView headerText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final Divider divider;

  @NonNull
  public final View separatorView;

  /**
   * Same object as rootView, exposed as a public field alongside getRoot.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final DiscreetTextView maskedText;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private GlobalOperationActivityBinding(@NonNull MotionLayout rootView, @NonNull TextView ownerName, @NonNull DiscreetTextView amount,
      @NonNull DiscreetTextView headerText, @NonNull TextView labelText,
      @NonNull TextView detailText, @NonNull TextView summaryText, @NonNull Divider divider,
      @NonNull View separatorView, @NonNull MotionLayout motionLayout,
      @NonNull TextView subtitleText, @NonNull DiscreetTextView maskedText,
      @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.ownerName = ownerName;
    this.amount = amount;
    this.headerText = headerText;
    this.labelText = labelText;
    this.detailText = detailText;
    this.summaryText = summaryText;
    this.divider = divider;
    this.separatorView = separatorView;
    this.motionLayout = motionLayout;
    this.subtitleText = subtitleText;
    this.maskedText = maskedText;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalOperationActivityBinding bind(@NonNull View view) {
    // Assigned before each lookup so that, on a break, it holds the id that failed.
    int id;
    missingId: {
      id = R.id.O;
      DiscreetTextView headerText = ViewBindings.findChildViewById(view, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.f0;
      TextView labelText = ViewBindings.findChildViewById(view, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.z0;
      TextView detailText = ViewBindings.findChildViewById(view, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.c1;
      TextView summaryText = ViewBindings.findChildViewById(view, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.r1;
      Divider divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.c2;
      View separatorView = ViewBindings.findChildViewById(view, id);
      if (separatorView == null) {
        break missingId;
      }

      // Cast rather than looked up, so it never takes the missing-view path; a non-MotionLayout
      // root throws ClassCastException here, after the first six lookups.
      MotionLayout motionLayout = (MotionLayout) view;

      id = R.id.r3;
      TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.v3;
      DiscreetTextView maskedText = ViewBindings.findChildViewById(view, id);
      if (maskedText == null) {
        break missingId;
      }

      id = R.id.w3;
      ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.L4;
      TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.X4;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // The last two lookups use the ids amount and ownerName; because lookups run in order, a
      // layout missing both reports amount, and one also missing the toolbar reports X4 first.
      id = R.id.amount;
      DiscreetTextView amount = ViewBindings.findChildViewById(view, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.ownerName;
      TextView ownerName = ViewBindings.findChildViewById(view, id);
      if (ownerName == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which lists ownerName and amount first, not the
      // lookup order; this root cast repeats one that already succeeded.
      return new GlobalOperationActivityBinding((MotionLayout) view, ownerName, amount, headerText, labelText,
          detailText, summaryText, divider, separatorView, motionLayout, subtitleText, maskedText,
          viewPager, tabLayout, toolbar);
    }
    // Reached only by a break; getResourceName turns the failed id into its resource name for the
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GlobalOperationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root bind expects; the parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.y0, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
