package fr.lantabex.pulsar.requestblue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import fr.lantabex.pulsar.requestblue.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

/**
 * View binding for the requestsblue_uploaddocumentslist_activity layout: the views its screen looks up.
 */
public final class RequestsblueUploaddocumentslistActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final TextView editorial;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final ImageView imageemptylist;

  @NonNull
  public final TextView tvemptylist;

  private RequestsblueUploaddocumentslistActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull ContentLoadingProgressBar loader, @NonNull TextView editorial, @NonNull RecyclerView items, @NonNull ImageView imageemptylist, @NonNull TextView tvemptylist) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.loader = loader;
    this.editorial = editorial;
    this.items = items;
    this.imageemptylist = imageemptylist;
    this.tvemptylist = tvemptylist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestsblueUploaddocumentslistActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestsblueUploaddocumentslistActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.requestsblue_uploaddocumentslist_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestsblueUploaddocumentslistActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.editorial;
      TextView editorial = ViewBindings.findChildViewById(rootView, id);
      if (editorial == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.imageemptylist;
      ImageView imageemptylist = ViewBindings.findChildViewById(rootView, id);
      if (imageemptylist == null) {
        break missingId;
      }

      id = R.id.tvemptylist;
      TextView tvemptylist = ViewBindings.findChildViewById(rootView, id);
      if (tvemptylist == null) {
        break missingId;
      }

      return new RequestsblueUploaddocumentslistActivityBinding((ConstraintLayout) rootView, toolbar, loader, editorial, items, imageemptylist, tvemptylist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
