/*
 * Holds typed references to the views of the new-payee form layout, so callers reach them without
 * searching by id. Either inflate method inflates the layout and hands the new root to bind. bind
 * looks up sixteen children by id in a fixed order and builds the binding only if every one is
 * found; otherwise it throws. Every field is final and is set once by the private constructor, so
 * the binding never changes after bind returns. The root is a ConstraintLayout, and getRoot
 * returns that same object.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.edittext.IbanEditText;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.SafeSwitch;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class TransferPayeeNewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * The form's fields, which the screen hides while the loader shows (the root holds the loader).
   */
  @NonNull
  public final ConstraintLayout payeeNewContent;

  @NonNull
  public final ConstraintLayout buttonPayeeNewContainer;

  @NonNull
  public final ScrollView payeeNewScrollContent;

  @NonNull
  public final TextView scanIbanWarningInformation;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ContentLoadingProgressBar transferLoader;

  @NonNull
  public final TextInputLayout transferPayeeName;

  @NonNull
  public final TextInputEditText transferPayeeItemName;

  @NonNull
  public final TextInputLayout transferPayeeIban;

  @NonNull
  public final IbanEditText transferPayeeItemIban;

  @NonNull
  public final TextInputEditText transferPayeeCountry;

  @NonNull
  public final SafeSwitch transferPayeeItemSwitch;

  @NonNull
  public final TextInputLayout tickLayout;


  /**
   * Only bind calls this, and only after each lookup has returned non-null, so no field is ever
   * null; the constructor stores the references without checking them.
   */
  private TransferPayeeNewBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull MaterialButton primaryButton,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout payeeNewContent,
      @NonNull ConstraintLayout buttonPayeeNewContainer, @NonNull ScrollView payeeNewScrollContent,
      @NonNull TextView scanIbanWarningInformation, @NonNull MaterialToolbar toolbar,
      @NonNull ContentLoadingProgressBar transferLoader,
      @NonNull TextInputLayout transferPayeeName, @NonNull TextInputEditText transferPayeeItemName,
      @NonNull TextInputLayout transferPayeeIban, @NonNull IbanEditText transferPayeeItemIban,
      @NonNull TextInputEditText transferPayeeCountry, @NonNull SafeSwitch transferPayeeItemSwitch,
      @NonNull TextInputLayout tickLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.primaryButton = primaryButton;
    this.cardView = cardView;
    this.payeeNewContent = payeeNewContent;
    this.buttonPayeeNewContainer = buttonPayeeNewContainer;
    this.payeeNewScrollContent = payeeNewScrollContent;
    this.scanIbanWarningInformation = scanIbanWarningInformation;
    this.toolbar = toolbar;
    this.transferLoader = transferLoader;
    this.transferPayeeName = transferPayeeName;
    this.transferPayeeItemName = transferPayeeItemName;
    this.transferPayeeIban = transferPayeeIban;
    this.transferPayeeItemIban = transferPayeeItemIban;
    this.transferPayeeCountry = transferPayeeCountry;
    this.transferPayeeItemSwitch = transferPayeeItemSwitch;
    this.tickLayout = tickLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Children are searched below rootView in field order, and the search stops at the first one not
   * found. Each assignment from findChildViewById carries an implicit cast to the declared type. A
   * view found under the right id but of another class therefore throws ClassCastException, not
   * the missing-view exception below.
   */
  @NonNull
  public static TransferPayeeNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.x;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.D;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.Y;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.payeeNewContent;
      ConstraintLayout payeeNewContent = ViewBindings.findChildViewById(rootView, id);
      if (payeeNewContent == null) {
        break missingId;
      }

      id = R.id.r2;
      ConstraintLayout buttonPayeeNewContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayeeNewContainer == null) {
        break missingId;
      }

      id = R.id.s2;
      ScrollView payeeNewScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (payeeNewScrollContent == null) {
        break missingId;
      }

      id = R.id.l3;
      TextView scanIbanWarningInformation = ViewBindings.findChildViewById(rootView, id);
      if (scanIbanWarningInformation == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.m5;
      ContentLoadingProgressBar transferLoader = ViewBindings.findChildViewById(rootView, id);
      if (transferLoader == null) {
        break missingId;
      }

      id = R.id.y5;
      TextInputLayout transferPayeeName = ViewBindings.findChildViewById(rootView, id);
      if (transferPayeeName == null) {
        break missingId;
      }

      id = R.id.z5;
      TextInputEditText transferPayeeItemName = ViewBindings.findChildViewById(rootView, id);
      if (transferPayeeItemName == null) {
        break missingId;
      }

      id = R.id.E5;
      TextInputLayout transferPayeeIban = ViewBindings.findChildViewById(rootView, id);
      if (transferPayeeIban == null) {
        break missingId;
      }

      id = R.id.F5;
      IbanEditText transferPayeeItemIban = ViewBindings.findChildViewById(rootView, id);
      if (transferPayeeItemIban == null) {
        break missingId;
      }

      id = R.id.G5;
      TextInputEditText transferPayeeCountry = ViewBindings.findChildViewById(rootView, id);
      if (transferPayeeCountry == null) {
        break missingId;
      }

      id = R.id.I5;
      SafeSwitch transferPayeeItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (transferPayeeItemSwitch == null) {
        break missingId;
      }

      id = R.id.L5;
      TextInputLayout tickLayout = ViewBindings.findChildViewById(rootView, id);
      if (tickLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast requires rootView itself to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new TransferPayeeNewBinding((ConstraintLayout) rootView, appbar,
          primaryButton, cardView, payeeNewContent, buttonPayeeNewContainer, payeeNewScrollContent, scanIbanWarningInformation, toolbar,
          transferLoader, transferPayeeName, transferPayeeItemName, transferPayeeIban, transferPayeeItemIban, transferPayeeCountry,
          transferPayeeItemSwitch, tickLayout);
    }
    // Reached only through a break, so id still holds the id of the lookup that failed. For
    // example, if appbar and primaryButton are found but cardView is not, id holds the cardView
    // id, the message names it, and the later views are never searched. getResourceName turns the
    // int into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent, so the root is not attached anywhere and gets no layout params from
   * a parent; the caller must add it to a container.
   */
  @NonNull
  public static TransferPayeeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because parent.addView is called
   * whenever the flag is true.
   */
  @NonNull
  public static TransferPayeeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but never attaching here lets the inflater build layout params for
    // parent. It also makes inflate return the layout's own root rather than parent, which bind
    // needs. Any attach is done separately below.
    View root = inflater.inflate(R.layout.O, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
