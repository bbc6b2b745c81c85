/*
 * Binds a layout whose root is a FrameLayout, with two LinearLayouts, a RecyclerView, two
 * TextViews and a ToasterLoadingProgressBar. inflate creates the view tree from R.layout.w and
 * always finishes in bind. bind finds six required children by id in a fixed order and throws on
 * the first absent one. Otherwise it stores them through the private constructor, and getRoot
 * returns the FrameLayout.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.login.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class LoginAispActivityBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot narrows the ViewBinding return type. bind casts the root to
   * FrameLayout and throws ClassCastException for any other root type.
   */
  private final FrameLayout rootView;

  public final LinearLayout firstLinearLayout;

  public final RecyclerView recyclerView;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public final LinearLayout secondLinearLayout;

  public final ToasterLoadingProgressBar progressBar;

  private LoginAispActivityBinding(FrameLayout rootView, LinearLayout firstLinearLayout,
      RecyclerView recyclerView, TextView firstTextView, TextView secondTextView,
      LinearLayout secondLinearLayout, ToasterLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.firstLinearLayout = firstLinearLayout;
    this.recyclerView = recyclerView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.secondLinearLayout = secondLinearLayout;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view gets no layout parameters from a parent and
   * is not attached to anything.
   */
  public static LoginAispActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginAispActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand keeps the returned view the
    // layout root; inflating with it true would make LayoutInflater return the parent instead. If
    // attachToParent is true and parent is null, addView throws.
    View view = inflater.inflate(R.layout.w, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static LoginAispActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.J;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = R.id.I;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.M1;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.P1;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.R1;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.j2;
      ToasterLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LoginAispActivityBinding((FrameLayout) rootView, firstLinearLayout, recyclerView,
          firstTextView, secondTextView, secondLinearLayout, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
