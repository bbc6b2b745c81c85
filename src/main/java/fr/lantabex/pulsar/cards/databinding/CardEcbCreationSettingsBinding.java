/*
 * Binds the view tree of the R.layout.o screen to typed fields, for code that drives the ECB
 * creation settings form. Callers either call inflate, which builds the tree and then calls bind,
 * or call bind on a tree they already have. bind looks up seventeen child views by id in a fixed
 * order and stops at the first one that is missing. The root view and every child are held in
 * final fields and never reassigned, so an instance stays tied to one view tree.
 */
package fr.lantabex.pulsar.cards.databinding;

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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.cards.ui.widget.edittext.AmountEditText;
import fr.lantabex.pulsar.cards.ui.widget.edittext.ShortDateEditText;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class CardEcbCreationSettingsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the view it receives to ConstraintLayout, so
   * this field is that same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ContentLoadingProgressBar eCardCreationLoader;

  @NonNull
  public final TextInputLayout eCardName;

  @NonNull
  public final TextView firstLabel;

  /**
   * ShortDateEditText comes from the cards widget package; the view found under R.id.X2 is cast to
   * it on assignment in bind, so a different view type under that id throws ClassCastException.
   */
  @NonNull
  public final ShortDateEditText dateField;

  /**
   * Like dateField, the view under R.id.Y2 is cast to AmountEditText when bind assigns it.
   */
  @NonNull
  public final AmountEditText amountField;

  @NonNull
  public final TextInputEditText textField;

  @NonNull
  public final TextInputLayout eCardExpirationDate;

  @NonNull
  public final TextView eCardExpirationWarning;

  @NonNull
  public final TextInputLayout eCardMaxAmount;

  @NonNull
  public final TextView eCardMaxAmountWarning;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ScrollView payeeNewScrollContent;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so an instance comes only from bind, which has already checked that every argument is
   * non-null.
   */
  private CardEcbCreationSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton submitButton, @NonNull ContentLoadingProgressBar eCardCreationLoader,
      @NonNull TextInputLayout eCardName, @NonNull TextView firstLabel,
      @NonNull ShortDateEditText dateField, @NonNull AmountEditText amountField,
      @NonNull TextInputEditText textField, @NonNull TextInputLayout eCardExpirationDate,
      @NonNull TextView eCardExpirationWarning, @NonNull TextInputLayout eCardMaxAmount,
      @NonNull TextView eCardMaxAmountWarning, @NonNull ConstraintLayout contentLayout,
      @NonNull ScrollView payeeNewScrollContent, @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.submitButton = submitButton;
    this.eCardCreationLoader = eCardCreationLoader;
    this.eCardName = eCardName;
    this.firstLabel = firstLabel;
    this.dateField = dateField;
    this.amountField = amountField;
    this.textField = textField;
    this.eCardExpirationDate = eCardExpirationDate;
    this.eCardExpirationWarning = eCardExpirationWarning;
    this.eCardMaxAmount = eCardMaxAmount;
    this.eCardMaxAmountWarning = eCardMaxAmountWarning;
    this.contentLayout = contentLayout;
    this.payeeNewScrollContent = payeeNewScrollContent;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEcbCreationSettingsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step and is still set when a lookup fails, so the code
    // after the block can name that id.
    int id;
    // Each failed lookup breaks out of this labeled block, and only the return at its end leaves
    // the method normally, so reaching the code after the block always means a view is missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first missing view, so only the first
      // absent id is reported; for example, if both R.id.S2 and R.id.K6 are absent, the message
      // names only R.id.S2.
      id = R.id.i;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.S2;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.T2;
      ContentLoadingProgressBar eCardCreationLoader = ViewBindings.findChildViewById(rootView, id);
      if (eCardCreationLoader == null) {
        break missingId;
      }

      id = R.id.U2;
      TextInputLayout eCardName = ViewBindings.findChildViewById(rootView, id);
      if (eCardName == null) {
        break missingId;
      }

      id = R.id.V2;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.X2;
      ShortDateEditText dateField = ViewBindings.findChildViewById(rootView, id);
      if (dateField == null) {
        break missingId;
      }

      id = R.id.Y2;
      AmountEditText amountField = ViewBindings.findChildViewById(rootView, id);
      if (amountField == null) {
        break missingId;
      }

      id = R.id.Z2;
      TextInputEditText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.a3;
      TextInputLayout eCardExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (eCardExpirationDate == null) {
        break missingId;
      }

      id = R.id.b3;
      TextView eCardExpirationWarning = ViewBindings.findChildViewById(rootView, id);
      if (eCardExpirationWarning == null) {
        break missingId;
      }

      id = R.id.c3;
      TextInputLayout eCardMaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (eCardMaxAmount == null) {
        break missingId;
      }

      id = R.id.d3;
      TextView eCardMaxAmountWarning = ViewBindings.findChildViewById(rootView, id);
      if (eCardMaxAmountWarning == null) {
        break missingId;
      }

      id = R.id.H4;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.I4;
      ScrollView payeeNewScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (payeeNewScrollContent == null) {
        break missingId;
      }

      id = R.id.O5;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.P5;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all the children were found.
      return new CardEcbCreationSettingsBinding((ConstraintLayout) rootView, appBar, submitButton,
          eCardCreationLoader, eCardName, firstLabel, dateField, amountField, textField,
          eCardExpirationDate, eCardExpirationWarning, eCardMaxAmount, eCardMaxAmountWarning, contentLayout, payeeNewScrollContent,
          thirdLabel, fourthLabel, toolbar);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never have to check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardEcbCreationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build the root's layout params from, so
    // the root's layout attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEcbCreationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attachToRoot is
    // false so inflate returns the new root itself, and attaching is done below.
    View root = inflater.inflate(R.layout.o, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated tree, so a missing id shows up as soon as the layout is
    // inflated.
    return bind(root);
  }
}
