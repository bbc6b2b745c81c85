/*
 * Holds the views of the layout R.layout.U so callers reach them through typed final fields
 * instead of repeated lookups. A caller either calls inflate, which builds the view tree and hands
 * it to bind, or calls bind directly on a tree that already exists. bind looks up eight children
 * by id in a fixed order, takes the root itself as container, and passes everything to the private
 * constructor. If any lookup returns null, no binding is made and a NullPointerException names the
 * missing id.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class TransferPtopConditionDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. The same object also fills the public container
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout faqContainer;

  @NonNull
  public final ScrollView faqScrollView;

  /**
   * Not found by id: bind sets it by casting the root view, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MaterialCardView ptopConditionButtonContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ContentLoadingProgressBar transferPtoPConditionLoader;


  /**
   * Only bind calls this private constructor, and only after every required view has been found
   * non-null.
   */
  private TransferPtopConditionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton button, @NonNull ImageView image,
      @NonNull LinearLayout faqContainer, @NonNull ScrollView faqScrollView,
      @NonNull RelativeLayout container, @NonNull MaterialCardView ptopConditionButtonContainer,
      @NonNull MaterialToolbar toolbar, @NonNull ContentLoadingProgressBar transferPtoPConditionLoader) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button = button;
    this.image = image;
    this.faqContainer = faqContainer;
    this.faqScrollView = faqScrollView;
    this.container = container;
    this.ptopConditionButtonContainer = ptopConditionButtonContainer;
    this.toolbar = toolbar;
    this.transferPtoPConditionLoader = transferPtoPConditionLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferPtopConditionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferPtopConditionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and any add is done by hand below. That way root is always the
    // inflated layout root rather than the parent, which is what bind needs. A non-null parent
    // still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.U, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferPtopConditionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. A break therefore leaves the id of the first
    // missing view in id for the message below. The order is x, H, o0, c1, f1, M2, P3, T5.
    missingId: {
      id = R.id.x;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.H;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.o0;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.c1;
      LinearLayout faqContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqContainer == null) {
        break missingId;
      }

      id = R.id.f1;
      ScrollView faqScrollView = ViewBindings.findChildViewById(rootView, id);
      if (faqScrollView == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, not rootView itself, so the root is taken by a
      // cast. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.M2;
      MaterialCardView ptopConditionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (ptopConditionButtonContainer == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.T5;
      ContentLoadingProgressBar transferPtoPConditionLoader = ViewBindings.findChildViewById(rootView, id);
      if (transferPtoPConditionLoader == null) {
        break missingId;
      }

      return new TransferPtopConditionDetailBinding((RelativeLayout) rootView, appBar, button,
          image, faqContainer, faqScrollView, container, ptopConditionButtonContainer, toolbar, transferPtoPConditionLoader);
    }
    // Reached only through a break. Example: if only R.id.P3 is absent, the first six lookups
    // pass, id holds P3, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
