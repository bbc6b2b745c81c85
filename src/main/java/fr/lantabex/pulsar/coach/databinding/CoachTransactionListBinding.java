/*
 * Binds the transaction list screen from R.layout.coach_transaction_list, whose root is a
 * CoordinatorLayout. The root holds an app bar, a toolbar, a title text, a progress bar and a
 * PaginatedRecyclerView. inflate creates the tree and delegates to bind. bind resolves the five
 * children by id in the order the fields are declared and throws on the first one that is absent.
 * Callers read the public fields directly and use getRoot as the screen's content view.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.coach.R;
import fr.lantabex.pulsar.ui.recyclerview.pagination.PaginatedRecyclerView;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class CoachTransactionListBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, unlike the ConstraintLayout roots of the other screen bindings
   * here, so getRoot returns that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Found under R.id.paginatedRecyclerView and stored with its own project type, so callers can
   * use its members without casting.
   */
  @NonNull
  public final PaginatedRecyclerView paginatedRecyclerView;

  /**
   * Only bind calls this, with every argument already checked for null.
   */
  private CoachTransactionListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull TextView titleText, @NonNull MaterialToolbar toolbar,
      @NonNull PaginatedRecyclerView paginatedRecyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.paginatedRecyclerView = paginatedRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form with no parent container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand afterwards. Passing true for attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.coach_transaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires every child listed below. The first lookup that returns null ends the search, and no
   * binding is built.
   */
  @NonNull
  public static CoachTransactionListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.paginatedRecyclerView;
      PaginatedRecyclerView paginatedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paginatedRecyclerView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass. A root of another type therefore fails
      // with ClassCastException rather than the missing-view message.
      return new CoachTransactionListBinding((CoordinatorLayout) rootView, appBarLayout, progressBar,
          titleText, toolbar, paginatedRecyclerView);
    }
    // For example, a layout without the title gives a message ending in id/titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
