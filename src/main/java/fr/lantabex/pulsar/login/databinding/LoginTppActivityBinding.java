/*
 * Wraps an activity layout with a FrameLayout root and nine required child views: text views, two
 * linear layouts, two Material buttons and a loading progress bar. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up each child in declaration order
 * and stops at the first one that is absent. Callers then reach the views through the public final
 * fields and the root through getRoot.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.login.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class LoginTppActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ToasterLoadingProgressBar progressBar;

  private LoginTppActivityBinding(@NonNull FrameLayout rootView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull LinearLayout firstLayout,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull LinearLayout secondLayout, @NonNull ToasterLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.firstLayout = firstLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.secondLayout = secondLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached; the caller must attach it itself.
   */
  @NonNull
  public static LoginTppActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginTppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the attach flag is false lets the inflater build layout params for the
    // root from the parent's type without adding it; the root is added below only when asked. When
    // attachToParent is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.J, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout lacking any required ID fails here, at
    // creation, rather than later when a field is read.
    return bind(root);
  }

  @NonNull
  public static LoginTppActivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, from L through k2. id always holds the ID last tried, so
    // breaking out leaves the failing ID in place for the error message.
    missingId: {
      id = R.id.L;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.M;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.N;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.d0;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.B0;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.O1;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.R1;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.T1;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.k2;
      ToasterLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only if all nine lookups succeeded; the cast assumes the layout's root is a
      // FrameLayout and throws ClassCastException otherwise.
      return new LoginTppActivityBinding((FrameLayout) rootView, firstTextView, secondTextView,
          firstLayout, firstButton, secondButton, thirdTextView, fourthTextView, secondLayout,
          progressBar);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable; for example, a layout without the progress bar reports the ID held in k2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
