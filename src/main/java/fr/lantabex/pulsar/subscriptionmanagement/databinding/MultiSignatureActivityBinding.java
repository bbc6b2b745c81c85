/*
 * Binds the views of the multi_signature_activity layout to typed fields so callers reach them
 * without repeated id lookups. Callers get an instance from inflate, which inflates the layout and
 * passes its root to bind, or call bind directly on a view that already holds this layout. bind
 * looks up each required id in a fixed order and throws on the first one it cannot find, so a
 * returned object has every field set. The included folder item is wrapped in its own
 * MyRequestMultiFolderItemBinding, which is bound against that included view.
 */
package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.subscriptionmanagement.R;
import fr.lantabex.pulsar.ui.widget.ProgressButton;

public final class MultiSignatureActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ProgressButton progressButton;

  /**
   * Built by MyRequestMultiFolderItemBinding.bind on the included item view, so that item's
   * children are reached through this object.
   */
  @NonNull
  public final MyRequestMultiFolderItemBinding itemBinding;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so instances come only from bind, which has already checked each view for null; bind
   * must pass arguments in this parameter order.
   */
  private MultiSignatureActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull MaterialCardView cardView, @NonNull ProgressButton progressButton,
      @NonNull MyRequestMultiFolderItemBinding itemBinding, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.cardView = cardView;
    this.progressButton = progressButton;
    this.itemBinding = itemBinding;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static MultiSignatureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static MultiSignatureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root and
    // still applies a non-null parent's layout params; attaching is done by addView below.
    View root = inflater.inflate(R.layout.multi_signature_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing id, or with ClassCastException if the
   * root is not a ConstraintLayout.
   */
  @NonNull
  public static MultiSignatureActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each search, so on a break it holds the id that was not found; for example,
    // if card_view is absent after the first two matched, the message names card_view.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.multi_signature_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.progress_button;
      ProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.multi_folder_item;
      View itemBinding = ViewBindings.findChildViewById(rootView, id);
      if (itemBinding == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so a view missing inside the folder item
      // throws from this call before the text views and toolbar are searched.
      MyRequestMultiFolderItemBinding binding_itemBinding = MyRequestMultiFolderItemBinding.bind(itemBinding);

      id = R.id.multi_signature_first_text;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.multi_signature_second_text;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeded, so a missing view is reported ahead
      // of a wrong root type.
      return new MultiSignatureActivityBinding((ConstraintLayout) rootView, appBarLayout,
          recyclerView, cardView, progressButton, binding_itemBinding, firstTextView,
          secondTextView, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
