/*
 * Binds the views of an inflated transfer-editing form to typed fields: two text input layouts
 * with their edit texts, a toolbar, a loader, a card and buttons. inflate hands the new layout to
 * bind, which checks each required child by id in a fixed order and throws on the first that is
 * absent. The private constructor stores the checked views and also resolves
 * transferHistoryEditionValidButton from the root by itself.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class TransferHistoryEditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextInputLayout inputLayoutTransferEditionAmount;

  @NonNull
  public final TextInputLayout inputLayoutTransferEditionDate;

  @NonNull
  public final ContentLoadingProgressBar loader;

  /**
   * Same object as rootLayout: bind casts the root view into it rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextInputEditText textInputEditText1;

  @NonNull
  public final TextInputEditText textInputEditText2;

  @NonNull
  public final MaterialButton transferHistoryEditionActionButton;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ViewGroup transferHistoryEditionButtonContainer;

  /**
   * Not passed in by bind; the constructor looks it up by id under rootLayout.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton transferHistoryEditionValidButton;

  /**
   * Arguments follow field order. The two text input layouts and the two edit texts share types,
   * so a swap would compile unnoticed.
   */
  private TransferHistoryEditionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull TextInputLayout inputLayoutTransferEditionAmount,
      @NonNull TextInputLayout inputLayoutTransferEditionDate, @NonNull ContentLoadingProgressBar loader,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextInputEditText textInputEditText1, @NonNull TextInputEditText textInputEditText2,
      @NonNull MaterialButton transferHistoryEditionActionButton, @NonNull MaterialCardView cardView,
      @NonNull ViewGroup transferHistoryEditionButtonContainer) {
    // Assigned first because the lookup on the next line searches under rootLayout.
    this.rootLayout = rootLayout;
    // bind has already checked that this id resolves but does not keep that result, so the view is
    // found a second time here.
    this.transferHistoryEditionValidButton = ViewBindings.findChildViewById(rootLayout, R.id.transferHistoryEditionValidButton);
    this.appBar = appBar;
    this.inputLayoutTransferEditionAmount = inputLayoutTransferEditionAmount;
    this.inputLayoutTransferEditionDate = inputLayoutTransferEditionDate;
    this.loader = loader;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.textInputEditText1 = textInputEditText1;
    this.textInputEditText2 = textInputEditText2;
    this.transferHistoryEditionActionButton = transferHistoryEditionActionButton;
    this.cardView = cardView;
    this.transferHistoryEditionButtonContainer = transferHistoryEditionButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and binds; the caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static TransferHistoryEditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static TransferHistoryEditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout's own root, which bind needs, while
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Check order decides what the error names: with both the loader and the toolbar absent, only
   * the loader's id is reported, because its check comes first.
   */
  @NonNull
  public static TransferHistoryEditionBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break from any check skips the return and falls through to the throw below.
    missingId: {
      id = R.id.x;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.E1;
      TextInputLayout inputLayoutTransferEditionAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTransferEditionAmount == null) {
        break missingId;
      }

      id = R.id.F1;
      TextInputLayout inputLayoutTransferEditionDate = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTransferEditionDate == null) {
        break missingId;
      }

      id = R.id.W1;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The root itself is taken, with no lookup and no change to id; a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.u4;
      TextInputEditText textInputEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText1 == null) {
        break missingId;
      }

      id = R.id.v4;
      TextInputEditText textInputEditText2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText2 == null) {
        break missingId;
      }

      id = R.id.F4;
      MaterialButton transferHistoryEditionActionButton = ViewBindings.findChildViewById(rootView, id);
      if (transferHistoryEditionActionButton == null) {
        break missingId;
      }

      id = R.id.G4;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.H4;
      ViewGroup transferHistoryEditionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferHistoryEditionButtonContainer == null) {
        break missingId;
      }

      // Only presence is tested here; the found view is not kept, and the constructor repeats the
      // lookup.
      id = R.id.transferHistoryEditionValidButton;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new TransferHistoryEditionBinding((ConstraintLayout) rootView, appBar,
          inputLayoutTransferEditionAmount, inputLayoutTransferEditionDate, loader, contentLayout, toolbar,
          textInputEditText1, textInputEditText2, transferHistoryEditionActionButton, cardView, transferHistoryEditionButtonContainer);
    }
    // id still holds the id of the lookup that failed; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
