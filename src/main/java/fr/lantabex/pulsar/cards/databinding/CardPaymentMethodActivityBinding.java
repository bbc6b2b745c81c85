/*
 * Binds a payment-method screen whose root is a MotionLayout holding a list container, a
 * RecyclerView, a NestedScrollView, two plain Views, an InfoBox, a title TextView and a
 * MaterialToolbar. The one-argument inflate forwards to the three-argument form, which inflates
 * the layout, optionally attaches it to a parent, and passes the new root to bind. bind resolves
 * eight children in a fixed order, also stores the root under motionLayout, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.InfoBox;

public final class CardPaymentMethodActivityBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RecyclerView cardPaymentMethodList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final InfoBox infoBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  private CardPaymentMethodActivityBinding(@NonNull MotionLayout rootView,
      @NonNull LinearLayout listLayout, @NonNull RecyclerView cardPaymentMethodList,
      @NonNull NestedScrollView scrollView, @NonNull MotionLayout motionLayout,
      @NonNull View firstView, @NonNull View secondView, @NonNull InfoBox infoBox,
      @NonNull TextView titleText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.cardPaymentMethodList = cardPaymentMethodList;
    this.scrollView = scrollView;
    this.motionLayout = motionLayout;
    this.firstView = firstView;
    this.secondView = secondView;
    this.infoBox = infoBox;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is built without a parent and left detached.
   */
  @NonNull
  public static CardPaymentMethodActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPaymentMethodActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the inflated root itself
    // rather than the parent, which is the view bind needs; attaching is done by hand below
    // instead.
    View root = inflater.inflate(R.layout.h0, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPaymentMethodActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.V0;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.W0;
      RecyclerView cardPaymentMethodList = ViewBindings.findChildViewById(rootView, id);
      if (cardPaymentMethodList == null) {
        break missingId;
      }

      id = R.id.X0;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root itself is exposed as motionLayout; a root of another type throws
      // ClassCastException at this point, before the lookups that follow.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.y2;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.w3;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.T3;
      InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      // This ID value also appears in other layouts' bindings; lookups are scoped to this
      // rootView's children, so each layout resolves its own view.
      id = R.id.C6;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CardPaymentMethodActivityBinding((MotionLayout) rootView, listLayout, cardPaymentMethodList,
          scrollView, motionLayout, firstView, secondView, infoBox, titleText, toolbar);
    }
    // Reached only via a break, with id naming the first child that was absent; none of the later
    // lookups ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
