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

/**
 * Typed holder for the existing-bank activity layout. The root ConstraintLayout is exposed through
 * getRoot and also as layout.
 */
public final class AggregationBankExistingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonFirst;

  @NonNull
  public final MaterialButton buttonSecond;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppBarLayout layoutAppbar;

  @NonNull
  public final MaterialCardView layoutCard;

  @NonNull
  public final ScrollView layoutScroll;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final MaterialToolbar toolbar;

  private AggregationBankExistingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonFirst, @NonNull MaterialButton buttonSecond,
      @NonNull ConstraintLayout layout, @NonNull AppBarLayout layoutAppbar,
      @NonNull MaterialCardView layoutCard, @NonNull ScrollView layoutScroll,
      @NonNull TextView titleView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.layout = layout;
    this.layoutAppbar = layoutAppbar;
    this.layoutCard = layoutCard;
    this.layoutScroll = layoutScroll;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AggregationBankExistingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so bind receives the layout root rather than the
    // parent. Attaching happens afterwards.
    View root = inflater.inflate(R.layout.D, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AggregationBankExistingActivityBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required child view that is absent.
    int id;
    // Each lookup sets id first, so a missing child is reported by its own id. Later lookups are
    // skipped.
    missingId: {
      id = R.id.B;
      MaterialButton buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.D;
      MaterialButton buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      // The root is cast between the button lookups and the app bar lookup. A non-ConstraintLayout
      // root therefore throws ClassCastException only when both buttons exist; otherwise the
      // missing button is reported. Moving this line changes which error a malformed layout gives.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.V;
      AppBarLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      id = R.id.v1;
      MaterialCardView layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.d4;
      ScrollView layoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutScroll == null) {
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

      // All seven children were found. The root cast already succeeded at the layout assignment.
      return new AggregationBankExistingActivityBinding((ConstraintLayout) rootView, buttonFirst,
          buttonSecond, layout, layoutAppbar, layoutCard, layoutScroll, titleView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
