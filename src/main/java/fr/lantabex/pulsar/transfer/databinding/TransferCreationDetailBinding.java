/*
 * Binds the transfer detail layout to typed view references. inflate turns the layout resource
 * into a view tree. bind then looks up each required child by resource id under that root, and the
 * private constructor stores the results in public final fields. The constructor is private and
 * only bind calls it, so a binding exists only after every lookup has returned a view. If a lookup
 * fails, bind throws a NullPointerException naming that resource, so no partly filled binding is
 * returned. The layout root must be a ConstraintLayout because bind casts it, and contentLayout is
 * that same root object.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.transfer.R;

/**
 * Holds one reference per required view of the layout. Every field is final and set once in the
 * constructor, so a binding stays tied to the exact view objects found at bind time and does not
 * follow views later swapped into the tree.
 */
public final class TransferCreationDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the ConstraintLayout type so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A ConstraintLayout helper rather than a visible widget, yet bind still treats it as required
   * and fails if its id is absent.
   */
  @NonNull
  public final Barrier barrierButton;

  @NonNull
  public final MaterialButton buttonCustomizeReference;

  @NonNull
  public final MaterialButton buttonValidateTransferDetail;

  /**
   * Wrapper around the end-date field held in transferEndDate; bind looks up the wrapper and the
   * inner field separately, so both ids must exist in the layout.
   */
  @NonNull
  public final TextInputLayout inputLayoutTransferEndDate;

  @NonNull
  public final TextInputLayout inputLayoutTransferStartDate;

  /**
   * Not a separate child: bind casts the root itself into this field, so contentLayout and
   * getRoot() return the same object and changes through either affect one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout transferCustomizationLayout;

  @NonNull
  public final TextInputEditText transferEndDate;

  /**
   * Wrapper for transferFrequency; like the date pairs, wrapper and field each have their own id
   * and lookup.
   */
  @NonNull
  public final TextInputLayout transferFrequencyInputLayout;

  @NonNull
  public final TextInputEditText transferFrequency;

  /**
   * The credit account wrappers each have their own id, and bind requires every one of them, so
   * removing any variant from the layout makes bind throw.
   */
  @NonNull
  public final TextInputLayout transferLabelCreditAccountInputLayout;

  @NonNull
  public final TextInputLayout transferLabelCreditAccountInputLayoutPtoP;

  @NonNull
  public final TextInputLayout transferLabelCreditAccountInputLayoutWero;

  @NonNull
  public final TextInputEditText transferLabelCreditAccount;

  @NonNull
  public final TextInputEditText transferLabelCreditAccountPtoP;

  @NonNull
  public final TextInputEditText transferLabelCreditAccountWero;

  @NonNull
  public final TextInputLayout transferLabelDebitAccountInputLayout;

  @NonNull
  public final TextInputLayout transferLabelDebitAccountInputLayoutPtoP;

  @NonNull
  public final TextInputEditText transferLabelDebitAccount;

  @NonNull
  public final TextInputEditText transferLabelDebitAccountPtoP;

  @NonNull
  public final TextInputLayout transferLabelDebitAccountSepaInputLayout;

  @NonNull
  public final TextInputEditText transferLabelDebitAccountSepa;

  @NonNull
  public final TextInputLayout transferLabelReferenceCreditAccountInputLayout;

  @NonNull
  public final TextInputEditText transferLabelReferenceCreditAccount;

  /**
   * Typed as a TextInputEditText despite its name, so callers read and set it as a text field
   * rather than through a Spinner API.
   */
  @NonNull
  public final TextInputEditText transferSpinnerPeriodicity;

  @NonNull
  public final TextInputLayout transferSpinnerPeriodicityInputLayout;

  @NonNull
  public final TextInputEditText transferStartDate;

  /**
   * Only stores views that bind has already found; it performs no lookups or null checks itself,
   * so every argument must be non-null as annotated.
   */
  private TransferCreationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Barrier barrierButton,
      @NonNull MaterialButton buttonCustomizeReference, @NonNull MaterialButton buttonValidateTransferDetail,
      @NonNull TextInputLayout inputLayoutTransferEndDate, @NonNull TextInputLayout inputLayoutTransferStartDate,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialToolbar toolbar,
      @NonNull ScrollView scrollView, @NonNull LinearLayout transferCustomizationLayout,
      @NonNull TextInputEditText transferEndDate, @NonNull TextInputLayout transferFrequencyInputLayout,
      @NonNull TextInputEditText transferFrequency, @NonNull TextInputLayout transferLabelCreditAccountInputLayout,
      @NonNull TextInputLayout transferLabelCreditAccountInputLayoutPtoP, @NonNull TextInputLayout transferLabelCreditAccountInputLayoutWero,
      @NonNull TextInputEditText transferLabelCreditAccount, @NonNull TextInputEditText transferLabelCreditAccountPtoP,
      @NonNull TextInputEditText transferLabelCreditAccountWero, @NonNull TextInputLayout transferLabelDebitAccountInputLayout,
      @NonNull TextInputLayout transferLabelDebitAccountInputLayoutPtoP, @NonNull TextInputEditText transferLabelDebitAccount,
      @NonNull TextInputEditText transferLabelDebitAccountPtoP, @NonNull TextInputLayout transferLabelDebitAccountSepaInputLayout,
      @NonNull TextInputEditText transferLabelDebitAccountSepa, @NonNull TextInputLayout transferLabelReferenceCreditAccountInputLayout,
      @NonNull TextInputEditText transferLabelReferenceCreditAccount, @NonNull TextInputEditText transferSpinnerPeriodicity,
      @NonNull TextInputLayout transferSpinnerPeriodicityInputLayout, @NonNull TextInputEditText transferStartDate) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.barrierButton = barrierButton;
    this.buttonCustomizeReference = buttonCustomizeReference;
    this.buttonValidateTransferDetail = buttonValidateTransferDetail;
    this.inputLayoutTransferEndDate = inputLayoutTransferEndDate;
    this.inputLayoutTransferStartDate = inputLayoutTransferStartDate;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.transferCustomizationLayout = transferCustomizationLayout;
    this.transferEndDate = transferEndDate;
    this.transferFrequencyInputLayout = transferFrequencyInputLayout;
    this.transferFrequency = transferFrequency;
    this.transferLabelCreditAccountInputLayout = transferLabelCreditAccountInputLayout;
    this.transferLabelCreditAccountInputLayoutPtoP = transferLabelCreditAccountInputLayoutPtoP;
    this.transferLabelCreditAccountInputLayoutWero = transferLabelCreditAccountInputLayoutWero;
    this.transferLabelCreditAccount = transferLabelCreditAccount;
    this.transferLabelCreditAccountPtoP = transferLabelCreditAccountPtoP;
    this.transferLabelCreditAccountWero = transferLabelCreditAccountWero;
    this.transferLabelDebitAccountInputLayout = transferLabelDebitAccountInputLayout;
    this.transferLabelDebitAccountInputLayoutPtoP = transferLabelDebitAccountInputLayoutPtoP;
    this.transferLabelDebitAccount = transferLabelDebitAccount;
    this.transferLabelDebitAccountPtoP = transferLabelDebitAccountPtoP;
    this.transferLabelDebitAccountSepaInputLayout = transferLabelDebitAccountSepaInputLayout;
    this.transferLabelDebitAccountSepa = transferLabelDebitAccountSepa;
    this.transferLabelReferenceCreditAccountInputLayout = transferLabelReferenceCreditAccountInputLayout;
    this.transferLabelReferenceCreditAccount = transferLabelReferenceCreditAccount;
    this.transferSpinnerPeriodicity = transferSpinnerPeriodicity;
    this.transferSpinnerPeriodicityInputLayout = transferSpinnerPeriodicityInputLayout;
    this.transferStartDate = transferStartDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root gets no layout params from a container and is left
   * unattached until the caller adds it to a hierarchy.
   */
  @NonNull
  public static TransferCreationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root even while attachment is
   * deferred; when attachToParent is true the parent must not be null, since addView is called on
   * it directly.
   */
  @NonNull
  public static TransferCreationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root rather than the
    // parent, which is the view bind needs; attaching happens by hand on the next lines.
    View root = inflater.inflate(R.layout.t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout; each view is resolved by id in the fixed
   * order below, and the constructor is reached only after all lookups succeed.
   */
  @NonNull
  public static TransferCreationDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends the lookup with its id.
    int id;
    // Labelled block: break missingId skips the return and lands on the error path with id still
    // holding the id that failed. For example, if the toolbar lookup returns null, id stays
    // R.id.P3 and the message names that resource.
    missingId: {
      // Each step stores the id in the shared variable before the lookup, so on failure id already
      // names the missing view; swapping the two lines would report the previous id instead.
      id = R.id.x;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.B;
      Barrier barrierButton = ViewBindings.findChildViewById(rootView, id);
      if (barrierButton == null) {
        break missingId;
      }

      id = R.id.I;
      MaterialButton buttonCustomizeReference = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomizeReference == null) {
        break missingId;
      }

      id = R.id.d0;
      MaterialButton buttonValidateTransferDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonValidateTransferDetail == null) {
        break missingId;
      }

      id = R.id.G1;
      TextInputLayout inputLayoutTransferEndDate = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTransferEndDate == null) {
        break missingId;
      }

      id = R.id.H1;
      TextInputLayout inputLayoutTransferStartDate = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTransferStartDate == null) {
        break missingId;
      }

      // Uses the root itself rather than a lookup, so id is left unchanged here; if the layout
      // root is not a ConstraintLayout this cast throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.k4;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.n4;
      LinearLayout transferCustomizationLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferCustomizationLayout == null) {
        break missingId;
      }

      id = R.id.x4;
      TextInputEditText transferEndDate = ViewBindings.findChildViewById(rootView, id);
      if (transferEndDate == null) {
        break missingId;
      }

      id = R.id.E4;
      TextInputLayout transferFrequencyInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferFrequencyInputLayout == null) {
        break missingId;
      }

      id = R.id.W4;
      TextInputEditText transferFrequency = ViewBindings.findChildViewById(rootView, id);
      if (transferFrequency == null) {
        break missingId;
      }

      id = R.id.X4;
      TextInputLayout transferLabelCreditAccountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelCreditAccountInputLayout == null) {
        break missingId;
      }

      id = R.id.Y4;
      TextInputLayout transferLabelCreditAccountInputLayoutPtoP = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelCreditAccountInputLayoutPtoP == null) {
        break missingId;
      }

      id = R.id.Z4;
      TextInputLayout transferLabelCreditAccountInputLayoutWero = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelCreditAccountInputLayoutWero == null) {
        break missingId;
      }

      id = R.id.a5;
      TextInputEditText transferLabelCreditAccount = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelCreditAccount == null) {
        break missingId;
      }

      id = R.id.b5;
      TextInputEditText transferLabelCreditAccountPtoP = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelCreditAccountPtoP == null) {
        break missingId;
      }

      id = R.id.e5;
      TextInputEditText transferLabelCreditAccountWero = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelCreditAccountWero == null) {
        break missingId;
      }

      id = R.id.f5;
      TextInputLayout transferLabelDebitAccountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelDebitAccountInputLayout == null) {
        break missingId;
      }

      id = R.id.g5;
      TextInputLayout transferLabelDebitAccountInputLayoutPtoP = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelDebitAccountInputLayoutPtoP == null) {
        break missingId;
      }

      id = R.id.h5;
      TextInputEditText transferLabelDebitAccount = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelDebitAccount == null) {
        break missingId;
      }

      id = R.id.i5;
      TextInputEditText transferLabelDebitAccountPtoP = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelDebitAccountPtoP == null) {
        break missingId;
      }

      id = R.id.j5;
      TextInputLayout transferLabelDebitAccountSepaInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelDebitAccountSepaInputLayout == null) {
        break missingId;
      }

      id = R.id.k5;
      TextInputEditText transferLabelDebitAccountSepa = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelDebitAccountSepa == null) {
        break missingId;
      }

      id = R.id.l5;
      TextInputLayout transferLabelReferenceCreditAccountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelReferenceCreditAccountInputLayout == null) {
        break missingId;
      }

      id = R.id.c6;
      TextInputEditText transferLabelReferenceCreditAccount = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelReferenceCreditAccount == null) {
        break missingId;
      }

      id = R.id.d6;
      TextInputEditText transferSpinnerPeriodicity = ViewBindings.findChildViewById(rootView, id);
      if (transferSpinnerPeriodicity == null) {
        break missingId;
      }

      id = R.id.e6;
      TextInputLayout transferSpinnerPeriodicityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferSpinnerPeriodicityInputLayout == null) {
        break missingId;
      }

      id = R.id.f6;
      TextInputEditText transferStartDate = ViewBindings.findChildViewById(rootView, id);
      if (transferStartDate == null) {
        break missingId;
      }

      // Every lookup has returned a view; the root is cast again for the rootView field, so
      // rootView and contentLayout refer to the same ConstraintLayout.
      return new TransferCreationDetailBinding((ConstraintLayout) rootView, appBarLayout, barrierButton,
          buttonCustomizeReference, buttonValidateTransferDetail, inputLayoutTransferEndDate, inputLayoutTransferStartDate, contentLayout,
          toolbar, scrollView, transferCustomizationLayout, transferEndDate, transferFrequencyInputLayout, transferFrequency,
          transferLabelCreditAccountInputLayout, transferLabelCreditAccountInputLayoutPtoP, transferLabelCreditAccountInputLayoutWero, transferLabelCreditAccount, transferLabelCreditAccountPtoP,
          transferLabelCreditAccountWero, transferLabelDebitAccountInputLayout, transferLabelDebitAccountInputLayoutPtoP, transferLabelDebitAccount, transferLabelDebitAccountPtoP,
          transferLabelDebitAccountSepaInputLayout, transferLabelDebitAccountSepa, transferLabelReferenceCreditAccountInputLayout, transferLabelReferenceCreditAccount, transferSpinnerPeriodicity,
          transferSpinnerPeriodicityInputLayout, transferStartDate);
    }
    // Reached only through a break; getResourceName turns the failing id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partial binding; a layout that
    // lacks any of these ids fails here on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
