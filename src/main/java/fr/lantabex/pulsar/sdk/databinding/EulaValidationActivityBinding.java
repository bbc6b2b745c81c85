/*
 * Binds the views of the eula_validation_activity layout to typed, non-null fields, so callers
 * reach them without repeated lookups. The inflate overloads build the view tree from that layout
 * and hand its root to bind. bind looks up each required child by id in a fixed order. It either
 * returns a filled binding or throws NullPointerException naming the first id it could not find.
 * The root is cast to ConstraintLayout and stored twice, as the private root returned by getRoot
 * and as the public parentLayout field, so both refer to one object.
 */
package fr.lantabex.pulsar.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.sdk.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding keeps the views it was built with.
 */
public final class EulaValidationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialCardView eulaValidationCardView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout eulaValidationContent;

  @NonNull
  public final ScrollView eulaValidationScrollView;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  private EulaValidationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout parentLayout,
      @NonNull MaterialButton button, @NonNull MaterialCardView eulaValidationCardView,
      @NonNull CheckBox checkBox, @NonNull LinearLayout eulaValidationContent,
      @NonNull ScrollView eulaValidationScrollView, @NonNull ContentLoadingProgressBar loader,
      @NonNull MaterialToolbar toolbar, @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.parentLayout = parentLayout;
    this.button = button;
    this.eulaValidationCardView = eulaValidationCardView;
    this.checkBox = checkBox;
    this.eulaValidationContent = eulaValidationContent;
    this.eulaValidationScrollView = eulaValidationScrollView;
    this.loader = loader;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with null and false, so the new root gets no layout
   * params from a container and is not attached anywhere.
   */
  @NonNull
  public static EulaValidationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EulaValidationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachToRoot true it would return
    // the parent instead of the new view. The parent is still passed so the root can take its
    // layout params from it.
    View root = inflater.inflate(R.layout.eula_validation_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EulaValidationActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sits in a labelled block. A failed lookup breaks out with id still set to the
    // id that failed, and only a complete run reaches the return inside the block.
    missingId: {
      // The order of these assignments decides which id is reported. For example, if both the
      // button and the loader are absent, bind stops at the button and names it.
      id = R.id.a;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no id is assigned for it. A root of another
      // type throws ClassCastException here instead of the missing-view error.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.eula_validation_card_view;
      MaterialCardView eulaValidationCardView = ViewBindings.findChildViewById(rootView, id);
      if (eulaValidationCardView == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.eula_validation_content;
      LinearLayout eulaValidationContent = ViewBindings.findChildViewById(rootView, id);
      if (eulaValidationContent == null) {
        break missingId;
      }

      id = R.id.eula_validation_scroll_view;
      ScrollView eulaValidationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (eulaValidationScrollView == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.J0;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new EulaValidationActivityBinding((ConstraintLayout) rootView, appBar, parentLayout,
          button, eulaValidationCardView, checkBox, eulaValidationContent, eulaValidationScrollView, loader,
          toolbar, titleText, messageText);
    }
    // This line is reached only after a break, so id names the view that failed. A run with every
    // view present never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
