/*
 * Binds a screen layout whose root is a MotionLayout, exposing three DiscreetTextView values, two
 * plain views, a ContentLoadingProgressBar, three labels, a RecyclerView and a toolbar. The
 * inflate methods build the view tree and then call bind, and bind can also be given a root
 * inflated elsewhere. The root is exposed twice, as the private root behind getRoot and as the
 * public contentLayout field.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

/**
 * All fields are final and set once in the private constructor from the views found by bind.
 */
public final class PersonalLoanActivityBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final DiscreetTextView amountBorrowed;

  @NonNull
  public final DiscreetTextView secondText;

  @NonNull
  public final DiscreetTextView amountDueValue;

  /**
   * Typed as plain View, so any view class under this id is accepted without a cast mismatch.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final TextView firstLabel;

  /**
   * Refers to the same MotionLayout object as the root, because bind assigns it from rootView
   * instead of looking it up.
   */
  @NonNull
  public final MotionLayout contentLayout;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private PersonalLoanActivityBinding(@NonNull MotionLayout rootView,
      @NonNull DiscreetTextView amountBorrowed, @NonNull DiscreetTextView secondText,
      @NonNull DiscreetTextView amountDueValue, @NonNull View firstView, @NonNull View secondView,
      @NonNull ContentLoadingProgressBar loader, @NonNull TextView firstLabel,
      @NonNull MotionLayout contentLayout, @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.amountBorrowed = amountBorrowed;
    this.secondText = secondText;
    this.amountDueValue = amountDueValue;
    this.firstView = firstView;
    this.secondView = secondView;
    this.loader = loader;
    this.firstLabel = firstLabel;
    this.contentLayout = contentLayout;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach request, producing a detached root.
   */
  @NonNull
  public static PersonalLoanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalLoanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters while the
    // returned view stays the inflated root.
    View root = inflater.inflate(R.layout.I0, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in a fixed order and stops at the first absent one, so only the earliest
   * missing id is ever reported.
   */
  @NonNull
  public static PersonalLoanActivityBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after any break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.P;
      DiscreetTextView amountBorrowed = ViewBindings.findChildViewById(rootView, id);
      if (amountBorrowed == null) {
        break missingId;
      }

      id = R.id.Q;
      DiscreetTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.R;
      DiscreetTextView amountDueValue = ViewBindings.findChildViewById(rootView, id);
      if (amountDueValue == null) {
        break missingId;
      }

      id = R.id.r1;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.c2;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.K2;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.L2;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      // Assigned from the root instead of found by id, since each lookup only searches below
      // rootView. This cast runs before the later lookups, so a root that is not a MotionLayout
      // throws ClassCastException even if R.id.G3 onward would also be absent.
      MotionLayout contentLayout = (MotionLayout) rootView;

      id = R.id.G3;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.H3;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.L3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.X4;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both the root argument and contentLayout come from the same rootView, so getRoot() and
      // contentLayout return one object.
      return new PersonalLoanActivityBinding((MotionLayout) rootView, amountBorrowed, secondText,
          amountDueValue, firstView, secondView, loader, firstLabel, contentLayout, secondLabel,
          thirdLabel, recyclerView, toolbar);
    }
    // Example: if the RecyclerView is absent, id holds R.id.L3 at the break, and the thrown
    // message is the fixed prefix plus that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
