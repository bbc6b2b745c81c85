/*
 * Binds the layout R.layout.Y, whose ConstraintLayout root holds an app bar, a toolbar, a scroll
 * view, a loader and a nested content section. bind looks each piece up by id in order. For the
 * content section it finds the view under R.id.Q1 and hands it to
 * TransferPtopCreationContentBinding.bind, so that child binding is built and checked before this
 * one. inflate creates the tree and delegates to bind.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class TransferPtopCreationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Nested binding for the view found under R.id.Q1; its own fields reach the views inside that
   * section.
   */
  @NonNull
  public final TransferPtopCreationContentBinding content;

  /**
   * Same object as rootView, taken by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ScrollView transferPtoPScrollView;

  @NonNull
  public final ToasterLoadingProgressBar transferToasterLoader;

  private TransferPtopCreationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TransferPtopCreationContentBinding content,
      @NonNull ConstraintLayout container, @NonNull MaterialToolbar toolbar,
      @NonNull ScrollView transferPtoPScrollView, @NonNull ToasterLoadingProgressBar transferToasterLoader) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.container = container;
    this.toolbar = toolbar;
    this.transferPtoPScrollView = transferPtoPScrollView;
    this.transferToasterLoader = transferToasterLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferPtopCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferPtopCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root reaches bind. A true attachToParent adds the root
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.Y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferPtopCreationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order x, Q1, P3, Z5, F6. id is set before each one, so a break reports
    // the first missing view.
    missingId: {
      id = R.id.x;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.Q1;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException for a view inside the content
      // section. That exception propagates from here, so the message carries its id, not one of
      // this class's, and the later lookups never run.
      TransferPtopCreationContentBinding binding_content = TransferPtopCreationContentBinding.bind(content);

      // The root is the container, so it comes from a cast rather than a lookup; a root of another
      // type throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.Z5;
      ScrollView transferPtoPScrollView = ViewBindings.findChildViewById(rootView, id);
      if (transferPtoPScrollView == null) {
        break missingId;
      }

      id = R.id.F6;
      ToasterLoadingProgressBar transferToasterLoader = ViewBindings.findChildViewById(rootView, id);
      if (transferToasterLoader == null) {
        break missingId;
      }

      return new TransferPtopCreationBinding((ConstraintLayout) rootView, appBar, binding_content,
          container, toolbar, transferPtoPScrollView, transferToasterLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
