package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.transfer.R;

/**
 * Holds typed references to the views of layout R.layout.t, resolved once by bind. Every field is
 * non-null after construction, so callers need no null checks. A layout that lacks any of these
 * ids fails inside bind instead.
 */
public final class TransferCreationDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextInputEditText firstEditText;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final TextInputEditText secondEditText;

  @NonNull
  public final TextInputLayout fourthInputLayout;

  @NonNull
  public final TextInputLayout fifthInputLayout;

  @NonNull
  public final TextInputLayout sixthInputLayout;

  @NonNull
  public final TextInputEditText thirdEditText;

  @NonNull
  public final TextInputEditText fourthEditText;

  @NonNull
  public final TextInputEditText fifthEditText;

  @NonNull
  public final TextInputLayout seventhInputLayout;

  @NonNull
  public final TextInputLayout eighthInputLayout;

  @NonNull
  public final TextInputEditText sixthEditText;

  @NonNull
  public final TextInputEditText seventhEditText;

  @NonNull
  public final TextInputLayout ninthInputLayout;

  @NonNull
  public final TextInputEditText eighthEditText;

  @NonNull
  public final TextInputLayout tenthInputLayout;

  @NonNull
  public final TextInputEditText ninthEditText;

  @NonNull
  public final TextInputEditText tenthEditText;

  @NonNull
  public final TextInputLayout eleventhInputLayout;

  @NonNull
  public final TextInputEditText eleventhEditText;

  /**
   * Private, so the only way in is through bind, which has already checked every view. Arguments
   * must follow the field order. Many neighbours share a type, so a swapped pair still compiles
   * and silently wires the wrong view.
   */
  private TransferCreationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Barrier barrier,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull TextInputLayout firstInputLayout, @NonNull TextInputLayout secondInputLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialToolbar toolbar,
      @NonNull ScrollView scrollView, @NonNull LinearLayout contentContainer,
      @NonNull TextInputEditText firstEditText, @NonNull TextInputLayout thirdInputLayout,
      @NonNull TextInputEditText secondEditText, @NonNull TextInputLayout fourthInputLayout,
      @NonNull TextInputLayout fifthInputLayout, @NonNull TextInputLayout sixthInputLayout,
      @NonNull TextInputEditText thirdEditText, @NonNull TextInputEditText fourthEditText,
      @NonNull TextInputEditText fifthEditText, @NonNull TextInputLayout seventhInputLayout,
      @NonNull TextInputLayout eighthInputLayout, @NonNull TextInputEditText sixthEditText,
      @NonNull TextInputEditText seventhEditText, @NonNull TextInputLayout ninthInputLayout,
      @NonNull TextInputEditText eighthEditText, @NonNull TextInputLayout tenthInputLayout,
      @NonNull TextInputEditText ninthEditText, @NonNull TextInputEditText tenthEditText,
      @NonNull TextInputLayout eleventhInputLayout, @NonNull TextInputEditText eleventhEditText) {
    // rootView and contentLayout receive the same object, the inflated root.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.barrier = barrier;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.contentContainer = contentContainer;
    this.firstEditText = firstEditText;
    this.thirdInputLayout = thirdInputLayout;
    this.secondEditText = secondEditText;
    this.fourthInputLayout = fourthInputLayout;
    this.fifthInputLayout = fifthInputLayout;
    this.sixthInputLayout = sixthInputLayout;
    this.thirdEditText = thirdEditText;
    this.fourthEditText = fourthEditText;
    this.fifthEditText = fifthEditText;
    this.seventhInputLayout = seventhInputLayout;
    this.eighthInputLayout = eighthInputLayout;
    this.sixthEditText = sixthEditText;
    this.seventhEditText = seventhEditText;
    this.ninthInputLayout = ninthInputLayout;
    this.eighthEditText = eighthEditText;
    this.tenthInputLayout = tenthInputLayout;
    this.ninthEditText = ninthEditText;
    this.tenthEditText = tenthEditText;
    this.eleventhInputLayout = eleventhInputLayout;
    this.eleventhEditText = eleventhEditText;
  }

  /**
   * Returns the layout's root, the same instance as contentLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from and are ignored. Use the three-argument form when the parent is known.
   */
  @NonNull
  public static TransferCreationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or addView throws NullPointerException.
   */
  @NonNull
  public static TransferCreationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return parent rather than the
    // new root, and bind would then search the wrong view. A non-null parent still supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.t, parent, false);
    if (attachToParent) {
      // Attached by hand so the root already carries parent-derived LayoutParams and the returned
      // binding still wraps the new root, not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the casts below throw ClassCastException. Each
   * lookup's type is inferred from its variable. An id that resolves to a different widget class
   * therefore fails with ClassCastException rather than the NullPointerException below.
   */
  @NonNull
  public static TransferCreationDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends the lookup with its id.
    int id;
    // A break leaves the block with id still holding the lookup that failed, skips the return and
    // reaches the throw. When several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.x;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.B;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.I;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.d0;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.G1;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.H1;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as contentLayout, so there is no id to check or
      // report.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.k4;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.n4;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.x4;
      TextInputEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.E4;
      TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = R.id.W4;
      TextInputEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.X4;
      TextInputLayout fourthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthInputLayout == null) {
        break missingId;
      }

      id = R.id.Y4;
      TextInputLayout fifthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthInputLayout == null) {
        break missingId;
      }

      id = R.id.Z4;
      TextInputLayout sixthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthInputLayout == null) {
        break missingId;
      }

      id = R.id.a5;
      TextInputEditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = R.id.b5;
      TextInputEditText fourthEditText = ViewBindings.findChildViewById(rootView, id);
      if (fourthEditText == null) {
        break missingId;
      }

      id = R.id.e5;
      TextInputEditText fifthEditText = ViewBindings.findChildViewById(rootView, id);
      if (fifthEditText == null) {
        break missingId;
      }

      id = R.id.f5;
      TextInputLayout seventhInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (seventhInputLayout == null) {
        break missingId;
      }

      id = R.id.g5;
      TextInputLayout eighthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (eighthInputLayout == null) {
        break missingId;
      }

      id = R.id.h5;
      TextInputEditText sixthEditText = ViewBindings.findChildViewById(rootView, id);
      if (sixthEditText == null) {
        break missingId;
      }

      id = R.id.i5;
      TextInputEditText seventhEditText = ViewBindings.findChildViewById(rootView, id);
      if (seventhEditText == null) {
        break missingId;
      }

      id = R.id.j5;
      TextInputLayout ninthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (ninthInputLayout == null) {
        break missingId;
      }

      id = R.id.k5;
      TextInputEditText eighthEditText = ViewBindings.findChildViewById(rootView, id);
      if (eighthEditText == null) {
        break missingId;
      }

      id = R.id.l5;
      TextInputLayout tenthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (tenthInputLayout == null) {
        break missingId;
      }

      id = R.id.c6;
      TextInputEditText ninthEditText = ViewBindings.findChildViewById(rootView, id);
      if (ninthEditText == null) {
        break missingId;
      }

      id = R.id.d6;
      TextInputEditText tenthEditText = ViewBindings.findChildViewById(rootView, id);
      if (tenthEditText == null) {
        break missingId;
      }

      id = R.id.e6;
      TextInputLayout eleventhInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (eleventhInputLayout == null) {
        break missingId;
      }

      id = R.id.f6;
      TextInputEditText eleventhEditText = ViewBindings.findChildViewById(rootView, id);
      if (eleventhEditText == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view.
      return new TransferCreationDetailBinding((ConstraintLayout) rootView, appBarLayout, barrier,
          primaryButton, secondaryButton, firstInputLayout, secondInputLayout, contentLayout,
          toolbar, scrollView, contentContainer, firstEditText, thirdInputLayout, secondEditText,
          fourthInputLayout, fifthInputLayout, sixthInputLayout, thirdEditText, fourthEditText,
          fifthEditText, seventhInputLayout, eighthInputLayout, sixthEditText, seventhEditText,
          ninthInputLayout, eighthEditText, tenthInputLayout, ninthEditText, tenthEditText,
          eleventhInputLayout, eleventhEditText);
    }
    // Turns the numeric id into its full resource name, in the form "package:type/entry", so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
