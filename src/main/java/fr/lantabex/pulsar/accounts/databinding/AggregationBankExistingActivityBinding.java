/*
 * Binds a screen rooted at a ConstraintLayout with two buttons, an app bar with a toolbar, a card
 * view, a scroll view and a title. It can be built from R.layout.D through the inflate overloads,
 * which delegate to bind, or by calling bind on an existing root. bind checks seven children in a
 * fixed order and throws a NullPointerException naming the first absent id, so a returned instance
 * has no null fields. The public layout field and getRoot return the same view.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import fr.lantabex.pulsar.accounts.R;

public final class AggregationBankExistingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppBarLayout layoutAppbar;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final MaterialToolbar toolbar;

  private AggregationBankExistingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull ConstraintLayout layout, @NonNull AppBarLayout layoutAppbar,
      @NonNull MaterialCardView dock, @NonNull ScrollView scrollView,
      @NonNull TextView titleView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.layout = layout;
    this.layoutAppbar = layoutAppbar;
    this.dock = dock;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregationBankExistingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AggregationBankExistingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the parent only supplies layout params, and the add is done
    // below. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.D, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AggregationBankExistingActivityBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required child view that is absent.
    int id;
    missingId: {
      // The two button lookups come before the root cast, so a missing B or D is reported even if
      // the root is not a ConstraintLayout.
      id = R.id.B;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.D;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The cast sits between lookups: a wrong root type throws ClassCastException only after both
      // buttons were found and before V, v1, d4, S4 and X4 are tried.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // V and X4 are the same ids the choices activity binding uses for its app bar and toolbar.
      id = R.id.V;
      AppBarLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      id = R.id.v1;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.d4;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.S4;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.X4;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AggregationBankExistingActivityBinding((ConstraintLayout) rootView, firstButton,
          secondButton, layout, layoutAppbar, dock, scrollView, titleView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
