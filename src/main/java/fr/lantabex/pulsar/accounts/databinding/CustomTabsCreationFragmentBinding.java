/*
 * Gives typed final references to a ConstraintLayout-rooted layout: a toolbar in an app bar, a
 * scroll view, a text input with its layout, validate and delete buttons, a dock card, a divider,
 * a loader and a nested label-detail binding. The private constructor is reached only from the
 * static bind method. bind looks up every child by resource id in a fixed sequence, stops at the
 * first one that is absent, and otherwise passes all results to the constructor. There is no
 * inflate helper here, so callers inflate the layout themselves and then call bind on its root
 * view.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailBinding;
import fr.lantabex.pulsar.ui.widget.Divider;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class CustomTabsCreationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListItemLabelDetailBinding labelDetail;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialButton validate;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final ToasterLoadingProgressBar loader;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Divider divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton delete;

  @NonNull
  public final TextInputEditText viewFilterLabel;

  @NonNull
  public final TextInputLayout viewFilterLabelInputLayout;

  /**
   * Only called from bind after every lookup has returned non-null, so none of these arguments is
   * null.
   */
  private CustomTabsCreationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListItemLabelDetailBinding labelDetail, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialButton validate,
      @NonNull MaterialCardView dock, @NonNull ToasterLoadingProgressBar loader,
      @NonNull ScrollView scrollView, @NonNull Divider divider, @NonNull TextView title,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialButton delete,
      @NonNull TextInputEditText viewFilterLabel, @NonNull TextInputLayout viewFilterLabelInputLayout) {
    this.rootView = rootView;
    this.labelDetail = labelDetail;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.validate = validate;
    this.dock = dock;
    this.loader = loader;
    this.scrollView = scrollView;
    this.divider = divider;
    this.title = title;
    this.toolbar = toolbar;
    this.delete = delete;
    this.viewFilterLabel = viewFilterLabel;
    this.viewFilterLabelInputLayout = viewFilterLabelInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabsCreationFragmentBinding bind(@NonNull View view) {
    // Reassigned before each lookup; when a lookup fails, the break skips the return and leaves id
    // on the view that was missing, and the exception message then names that view.
    int id;
    missingId: {
      id = R.id.p;
      View labelDetail = ViewBindings.findChildViewById(view, id);
      if (labelDetail == null) {
        break missingId;
      }
      // The found view is handed to ListItemLabelDetailBinding.bind, so the nested binding covers
      // that subtree rather than this root.
      ListItemLabelDetailBinding binding_labelDetail = ListItemLabelDetailBinding.bind(labelDetail);

      id = R.id.V;
      // The result type comes from the assignment target, so a view with the right id but a
      // different class throws ClassCastException here rather than the missing-view exception.
      AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.T0;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.m1;
      MaterialButton validate = ViewBindings.findChildViewById(view, id);
      if (validate == null) {
        break missingId;
      }

      id = R.id.v1;
      MaterialCardView dock = ViewBindings.findChildViewById(view, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.K2;
      ToasterLoadingProgressBar loader = ViewBindings.findChildViewById(view, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.d4;
      ScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.o4;
      Divider divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.S4;
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.X4;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.l5;
      MaterialButton delete = ViewBindings.findChildViewById(view, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.y5;
      TextInputEditText viewFilterLabel = ViewBindings.findChildViewById(view, id);
      if (viewFilterLabel == null) {
        break missingId;
      }

      id = R.id.z5;
      TextInputLayout viewFilterLabelInputLayout = ViewBindings.findChildViewById(view, id);
      if (viewFilterLabelInputLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all children have been found.
      return new CustomTabsCreationFragmentBinding((ConstraintLayout) view, binding_labelDetail,
          appBar, contentLayout, validate, dock, loader, scrollView, divider, title,
          toolbar, delete, viewFilterLabel, viewFilterLabelInputLayout);
    }
    // Reached only through a break, and lookups run in order, so only the first missing view is
    // reported; for example, if the toolbar at R.id.X4 is absent, every earlier lookup has passed
    // and the message carries the resource name of X4.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
