/*
 * Holds typed references to the views of layout R.layout.b. A static inflate builds that layout
 * and passes its root to bind, which looks up each required child by id and hands the results to
 * the private constructor. Lookups run in a fixed order, and the first id with no matching view
 * makes bind throw a NullPointerException naming that id's resource. The root is a
 * ConstraintLayout, and contentLayout points at that same root object rather than at a child.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.coach.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class BalanceActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * Same object as rootView, because bind casts the root itself into this field instead of finding
   * a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final ToasterLoadingProgressBar toasterProgressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  private BalanceActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView itemsList, @NonNull ToasterLoadingProgressBar toasterProgressBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.itemsList = itemsList;
    this.toasterProgressBar = toasterProgressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only for layout params. Attaching is done by
    // hand below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's id, so
    // the code after the block can name it. For example, if R.id.Z has no view, the message names
    // R.id.Z's resource and the later ids are never checked.
    missingId: {
      id = R.id.h;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.Z;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.n0;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.J0;
      ToasterLoadingProgressBar toasterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (toasterProgressBar == null) {
        break missingId;
      }

      id = R.id.K0;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BalanceActivityBinding((ConstraintLayout) rootView, appBar, progressBar, contentLayout,
          itemsList, toasterProgressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
