/*
 * Binds a MotionLayout-rooted layout to typed fields: a toolbar, several text views including a
 * DiscreetTextView, a divider, a separator view and a frame container. Callers either use inflate,
 * which loads layout x0 and delegates to bind, or pass their own root to bind. bind resolves the
 * ten id-based children in a fixed order and takes the motion layout from the root itself. It
 * throws, naming the id, at the first child it cannot find.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;
import fr.lantabex.pulsar.ui.widget.Divider;

public final class GlobalCardRemittanceActivityBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final DiscreetTextView amount;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final Divider divider;

  /**
   * Typed only as View, so a widget of any class at R.id.c2 satisfies the lookup.
   */
  @NonNull
  public final View separatorView;

  /**
   * Refers to the same object as rootView; it is exposed as a public field while rootView is
   * reached through getRoot.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final FrameLayout frameLayout;

  private GlobalCardRemittanceActivityBinding(@NonNull MotionLayout rootView,
      @NonNull TextView labelText, @NonNull DiscreetTextView amount,
      @NonNull TextView valueText, @NonNull Divider divider, @NonNull View separatorView,
      @NonNull MotionLayout motionLayout, @NonNull TextView subtitleText,
      @NonNull TextView amountText, @NonNull MaterialToolbar toolbar, @NonNull TextView statusText,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.amount = amount;
    this.valueText = valueText;
    this.divider = divider;
    this.separatorView = separatorView;
    this.motionLayout = motionLayout;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.toolbar = toolbar;
    this.statusText = statusText;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalCardRemittanceActivityBinding bind(@NonNull View view) {
    // Records the last lookup attempted and, after a break, names the missing view in the
    // exception.
    int id;
    missingId: {
      id = R.id.m;
      TextView labelText = ViewBindings.findChildViewById(view, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.O;
      DiscreetTextView amount = ViewBindings.findChildViewById(view, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.c1;
      TextView valueText = ViewBindings.findChildViewById(view, id);
      if (valueText == null) {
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

      // Not looked up by id: the root itself is cast, so a root of another type throws
      // ClassCastException here, before the later lookups run.
      MotionLayout motionLayout = (MotionLayout) view;

      id = R.id.r3;
      TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.v3;
      TextView amountText = ViewBindings.findChildViewById(view, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.X4;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.a5;
      TextView statusText = ViewBindings.findChildViewById(view, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.e5;
      FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeed; this second root cast cannot fail because the
      // same cast already passed above.
      return new GlobalCardRemittanceActivityBinding((MotionLayout) view, labelText, amount,
          valueText, divider, separatorView, motionLayout, subtitleText, amountText, toolbar,
          statusText, frameLayout);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GlobalCardRemittanceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalCardRemittanceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params, but attachment is left to the check below so that
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.x0, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
