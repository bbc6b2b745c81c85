package fr.lantabex.pulsar.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import fr.lantabex.pulsar.ui.recyclerview.pagination.PaginatedRecyclerView;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * Besides plain views, this holds a nested binding for the shimmer placeholder, so one bind call
 * covers both layouts.
 */
public final class NotificationMessageActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView iconModalReached;

  @NonNull
  public final MaterialButton modalRegenButton;

  @NonNull
  public final LinearLayout modalReachedLayout;

  @NonNull
  public final ToasterLoadingProgressBar progressBar;

  @NonNull
  public final PaginatedRecyclerView recyclerView;

  @NonNull
  public final ListItemNotificationMessageShimmeringBinding shimmer;

  @NonNull
  public final TextView textModalReachedBody;

  @NonNull
  public final TextView textModalReachedTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  private NotificationMessageActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView card,
      @NonNull ImageView iconModalReached, @NonNull MaterialButton modalRegenButton,
      @NonNull LinearLayout modalReachedLayout, @NonNull ToasterLoadingProgressBar progressBar,
      @NonNull PaginatedRecyclerView recyclerView,
      @NonNull ListItemNotificationMessageShimmeringBinding shimmer,
      @NonNull TextView textModalReachedBody, @NonNull TextView textModalReachedTitle,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.card = card;
    this.iconModalReached = iconModalReached;
    this.modalRegenButton = modalRegenButton;
    this.modalReachedLayout = modalReachedLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
    this.textModalReachedBody = textModalReachedBody;
    this.textModalReachedTitle = textModalReachedTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below returns the inflated root rather than parent. A
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMessageActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.a;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.E;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.T;
      ImageView iconModalReached = ViewBindings.findChildViewById(rootView, id);
      if (iconModalReached == null) {
        break missingId;
      }

      id = R.id.Y;
      MaterialButton modalRegenButton = ViewBindings.findChildViewById(rootView, id);
      if (modalRegenButton == null) {
        break missingId;
      }

      id = R.id.g0;
      LinearLayout modalReachedLayout = ViewBindings.findChildViewById(rootView, id);
      if (modalReachedLayout == null) {
        break missingId;
      }

      id = R.id.h0;
      ToasterLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.q0;
      PaginatedRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The shimmer is fetched as a plain View because it is only handed to the nested binding.
      id = R.id.w0;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // The nested bind throws its own exception when its root type or children are wrong. Such
      // failures skip this method's missing-view path and name an id inside the shimmer layout.
      ListItemNotificationMessageShimmeringBinding shimmerBinding = ListItemNotificationMessageShimmeringBinding.bind(shimmer);

      id = R.id.D0;
      TextView textModalReachedBody = ViewBindings.findChildViewById(rootView, id);
      if (textModalReachedBody == null) {
        break missingId;
      }

      id = R.id.G0;
      TextView textModalReachedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textModalReachedTitle == null) {
        break missingId;
      }

      id = R.id.J0;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every child was found.
      return new NotificationMessageActivityBinding((ConstraintLayout) rootView, appBar, card,
          iconModalReached, modalRegenButton, modalReachedLayout, progressBar, recyclerView,
          shimmerBinding, textModalReachedBody, textModalReachedTitle, toolbar);
    }
    // id holds the failed lookup, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
