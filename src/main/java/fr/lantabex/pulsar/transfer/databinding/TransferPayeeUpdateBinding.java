/*
 * Binds the views of the payee update layout: a name field and its input layout, a switch, a save
 * button, a loading toaster, a text view, the app bar and the toolbar. bind looks up eight
 * children by id in order, throws on the first missing one, and passes the results to the private
 * constructor, which stores them. contentLayout is never looked up; bind assigns the root view
 * itself to it. As a result, contentLayout and getRoot return the same ConstraintLayout.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class TransferPayeeUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Same object as rootView. bind assigns the cast root to both fields, so changes made through
   * one are seen through the other.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView textViewTitular;

  @NonNull
  public final ToasterLoadingProgressBar toasterEdition;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputEditText transferPayeeItemName;

  @NonNull
  public final MaterialSwitch transferPayeeItemSwitch;

  @NonNull
  public final TextInputLayout transferPayeeName;

  /**
   * Called only from bind with every argument already checked for null; it performs no checks of
   * its own.
   */
  private TransferPayeeUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView textViewTitular, @NonNull ToasterLoadingProgressBar toasterEdition,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialButton saveButton,
      @NonNull TextInputEditText transferPayeeItemName, @NonNull MaterialSwitch transferPayeeItemSwitch,
      @NonNull TextInputLayout transferPayeeName) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.textViewTitular = textViewTitular;
    this.toasterEdition = toasterEdition;
    this.toolbar = toolbar;
    this.saveButton = saveButton;
    this.transferPayeeItemName = transferPayeeItemName;
    this.transferPayeeItemSwitch = transferPayeeItemSwitch;
    this.transferPayeeName = transferPayeeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Eight ids are searched below the root. The root itself becomes contentLayout without a lookup,
   * so no id check covers it.
   */
  @NonNull
  public static TransferPayeeUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.x;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Runs only if appBar was found. A root that is not a ConstraintLayout then throws
      // ClassCastException here, before the remaining views are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.C3;
      TextView textViewTitular = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitular == null) {
        break missingId;
      }

      id = R.id.M3;
      ToasterLoadingProgressBar toasterEdition = ViewBindings.findChildViewById(rootView, id);
      if (toasterEdition == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.D5;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.G5;
      TextInputEditText transferPayeeItemName = ViewBindings.findChildViewById(rootView, id);
      if (transferPayeeItemName == null) {
        break missingId;
      }

      id = R.id.I5;
      MaterialSwitch transferPayeeItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (transferPayeeItemSwitch == null) {
        break missingId;
      }

      id = R.id.L5;
      TextInputLayout transferPayeeName = ViewBindings.findChildViewById(rootView, id);
      if (transferPayeeName == null) {
        break missingId;
      }

      return new TransferPayeeUpdateBinding((ConstraintLayout) rootView, appBar, contentLayout,
          textViewTitular, toasterEdition, toolbar, saveButton, transferPayeeItemName, transferPayeeItemSwitch, transferPayeeName);
    }
    // id holds the id of the failed lookup. Taking the root as contentLayout never sets id, so the
    // root cannot be the one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransferPayeeUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, because addView is called on it
   * otherwise. The binding wraps the inflated root, not parent.
   */
  @NonNull
  public static TransferPayeeUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
