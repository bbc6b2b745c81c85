/*
 * Holds typed references to the views of layout R.layout.f, built either by inflate or by passing
 * an existing root to bind. bind looks up nine children in a fixed order and stops at the first
 * missing one, throwing a NullPointerException that names its resource. The child found by R.id.K
 * is not kept as a plain view but wrapped in an ErrorGenericServiceUnavailableLayoutBinding, so
 * its own children are reached through that nested binding. The root must be a ConstraintLayout,
 * since bind casts it before calling the constructor.
 */
package fr.lantabex.pulsar.coach.databinding;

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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.coach.R;
import fr.lantabex.pulsar.ui.databinding.ErrorGenericServiceUnavailableLayoutBinding;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class CoachAccountsChoiceActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Nested binding made from the child found by R.id.K, so the error layout's own views are
   * reached through it instead of through this class.
   */
  @NonNull
  public final ErrorGenericServiceUnavailableLayoutBinding errorLayout;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ToasterLoadingProgressBar toasterProgressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView warning;

  private CoachAccountsChoiceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ErrorGenericServiceUnavailableLayoutBinding errorLayout,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView itemsList,
      @NonNull MaterialButton nextButton, @NonNull MaterialCardView card,
      @NonNull ToasterLoadingProgressBar toasterProgressBar, @NonNull MaterialToolbar toolbar,
      @NonNull TextView warning) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.errorLayout = errorLayout;
    this.progressBar = progressBar;
    this.itemsList = itemsList;
    this.nextButton = nextButton;
    this.card = card;
    this.toasterProgressBar = toasterProgressBar;
    this.toolbar = toolbar;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachAccountsChoiceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is in no hierarchy until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachAccountsChoiceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only for layout params. When attachToParent is
    // true the view is added by hand, and parent must then not be null or addView throws.
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachAccountsChoiceActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.h;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.K;
      View error;
      error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always gets a real view. Any
      // checks on the error layout's own children happen inside that call.
      ErrorGenericServiceUnavailableLayoutBinding errorLayout = ErrorGenericServiceUnavailableLayoutBinding.bind(error);

      id = R.id.Z;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.n0;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.o0;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.s0;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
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

      id = R.id.V0;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // All nine lookups succeeded by this point. The root is cast to ConstraintLayout, which
      // throws ClassCastException if the layout root has another type.
      return new CoachAccountsChoiceActivityBinding((ConstraintLayout) rootView, appBar, errorLayout,
          progressBar, itemsList, nextButton, card, toasterProgressBar, toolbar, warning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
