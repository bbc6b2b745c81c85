/*
 * Binds an activity layout with a ConstraintLayout root that contains an app bar, a toolbar, a
 * button, two inner ConstraintLayouts, eight TextViews and a ContentLoadingProgressBar. Either
 * inflate overload builds the tree from R.layout.z and then calls bind. bind looks up fourteen
 * required children by id in a fixed order and stores them through the private constructor. The
 * first child not found stops the lookups and raises a NullPointerException naming its id.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.login.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class LoginContactAdvisorActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final MaterialButton button;

  public final ConstraintLayout firstLayout;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public final ConstraintLayout secondLayout;

  public final TextView thirdTextView;

  public final TextView fourthTextView;

  public final TextView fifthTextView;

  public final TextView sixthTextView;

  public final TextView seventhTextView;

  public final TextView eighthTextView;

  public final ContentLoadingProgressBar progressBar;

  /**
   * Typed as the androidx Toolbar, while LoginActivityBinding types the view under the same id
   * R.id.k2 as MaterialToolbar. The lookup returns whatever view carries that id in this tree, so
   * a view of an incompatible type fails with ClassCastException at the assignment in bind.
   */
  public final Toolbar toolbar;

  private LoginContactAdvisorActivityBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
      MaterialButton button, ConstraintLayout firstLayout, TextView firstTextView,
      TextView secondTextView, ConstraintLayout secondLayout, TextView thirdTextView,
      TextView fourthTextView, TextView fifthTextView, TextView sixthTextView,
      TextView seventhTextView, TextView eighthTextView, ContentLoadingProgressBar progressBar,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.button = button;
    this.firstLayout = firstLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.secondLayout = secondLayout;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.eighthTextView = eighthTextView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LoginContactAdvisorActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation but receives the view only when
   * attachToParent is true. The returned binding therefore always wraps the inflated root rather
   * than the parent. A true flag with a null parent throws from addView.
   */
  public static LoginContactAdvisorActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.z, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Fourteen lookups run in the order g, P, Q, R, S, T, U, V, W, X, Y, Z, a0, k2, and id is
   * reassigned before each one, so a break carries out the id that failed. For example, if R.id.W
   * is absent, the eight lookups before it succeeded, the five after it are skipped, and the
   * message names W.
   */
  public static LoginContactAdvisorActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.g;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.P;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.Q;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.R;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.S;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.T;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.U;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.V;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.W;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.X;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.Y;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = R.id.Z;
      TextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighthTextView == null) {
        break missingId;
      }

      id = R.id.a0;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.k2;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a ConstraintLayout throws ClassCastException
      // only after all fourteen children were found.
      return new LoginContactAdvisorActivityBinding((ConstraintLayout) rootView, appBarLayout,
          button, firstLayout, firstTextView, secondTextView, secondLayout, thirdTextView,
          fourthTextView, fifthTextView, sixthTextView, seventhTextView, eighthTextView,
          progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
