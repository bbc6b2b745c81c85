/*
 * Builds or wraps a ConstraintLayout root holding an InfoBox, an app bar, an action button, a
 * loader, a MaterialCardView, a ScrollView, two TextViews and a toolbar. inflate turns R.layout.k0
 * into a view tree, optionally attaches it to a parent, and passes it to bind. bind resolves the
 * nine children in a fixed order and constructs the binding only when all are present; otherwise
 * it throws, naming the first missing id.
 */
package fr.lantabex.pulsar.transfer.databinding;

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

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.InfoBox;

public final class TransferWeroActivationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InfoBox infoBox;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ContentLoadingProgressBar contentLoader;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameter order mirrors both the field order and the lookup order in bind, which keeps the
   * argument list at the return easy to check.
   */
  private TransferWeroActivationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull InfoBox infoBox, @NonNull AppBarLayout appbar,
      @NonNull MaterialButton actionButton, @NonNull ContentLoadingProgressBar contentLoader,
      @NonNull TextView titleText, @NonNull MaterialCardView dock,
      @NonNull ScrollView scrollView, @NonNull TextView bodyText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.infoBox = infoBox;
    this.appbar = appbar;
    this.actionButton = actionButton;
    this.contentLoader = contentLoader;
    this.titleText = titleText;
    this.dock = dock;
    this.scrollView = scrollView;
    this.bodyText = bodyText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferWeroActivationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferWeroActivationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand means the returned view is always
    // the inflated layout root, not the parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.k0, parent, false);
    // Requires a non-null parent when true; with a null parent this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferWeroActivationActivityBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in the order R.id.s, x, m0, y0, I0, Q0, n3, F3, P3; for example, a missing
    // R.id.Q0 leaves id at that value, and n3, F3 and P3 are never tried.
    missingId: {
      id = R.id.s;
      InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.x;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.m0;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.y0;
      ContentLoadingProgressBar contentLoader = ViewBindings.findChildViewById(rootView, id);
      if (contentLoader == null) {
        break missingId;
      }

      id = R.id.I0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Q0;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.n3;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.F3;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all nine children non-null, which is what makes the @NonNull fields
      // hold.
      return new TransferWeroActivationActivityBinding((ConstraintLayout) rootView, infoBox,
          appbar, actionButton, contentLoader, titleText, dock, scrollView, bodyText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing layout content surfaces as NullPointerException with the resource name, never as a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
