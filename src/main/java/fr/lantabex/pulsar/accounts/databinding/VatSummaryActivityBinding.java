/*
 * Holds typed references to a VAT summary activity layout: a RecyclerView for rows, a
 * MaterialButton and a ProgressButton, an error text, two progress indicators, toolbar, app bar
 * and a dock card. inflate creates the tree and delegates to bind, which resolves nine children by
 * id and constructs the binding. bind also accepts a root inflated by other means.
 */
package fr.lantabex.pulsar.accounts.databinding;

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

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ProgressButton;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class VatSummaryActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final ToasterLoadingProgressBar toasterProgress;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ProgressButton progressButton;

  /**
   * Only the view is bound here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView vatRows;

  private VatSummaryActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull AppBarLayout appBar,
      @NonNull MaterialCardView dock, @NonNull TextView errorMessage,
      @NonNull ContentLoadingProgressBar loadingIndicator,
      @NonNull ToasterLoadingProgressBar toasterProgress, @NonNull MaterialToolbar toolbar,
      @NonNull ProgressButton progressButton, @NonNull RecyclerView vatRows) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.appBar = appBar;
    this.dock = dock;
    this.errorMessage = errorMessage;
    this.loadingIndicator = loadingIndicator;
    this.toasterProgress = toasterProgress;
    this.toolbar = toolbar;
    this.progressButton = progressButton;
    this.vatRows = vatRows;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VatSummaryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VatSummaryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself; attaching, when asked
    // for, is done by addView below.
    View root = inflater.inflate(R.layout.v1, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported when several are absent: the search stops at
   * the first absent one in the sequence E, W, v1, G1, K2, U4, X4, n5, x5.
   */
  @NonNull
  public static VatSummaryActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.E;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The ids W, v1, K2, U4, X4 and n5 are the same constants VatManualEntryActivityBinding
      // resolves; there n5 is read as a MaterialButton and here as a ProgressButton, so each
      // layout must give that id a view of the matching class.
      id = R.id.W;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.v1;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.G1;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.K2;
      ContentLoadingProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.U4;
      ToasterLoadingProgressBar toasterProgress = ViewBindings.findChildViewById(rootView, id);
      if (toasterProgress == null) {
        break missingId;
      }

      id = R.id.X4;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.n5;
      ProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.x5;
      RecyclerView vatRows = ViewBindings.findChildViewById(rootView, id);
      if (vatRows == null) {
        break missingId;
      }

      return new VatSummaryActivityBinding((ConstraintLayout) rootView, actionButton, appBar,
          dock, errorMessage, loadingIndicator, toasterProgress, toolbar, progressButton,
          vatRows);
    }
    // id holds the value set just before the failed lookup, e.g. R.id.x5 when only the
    // RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
