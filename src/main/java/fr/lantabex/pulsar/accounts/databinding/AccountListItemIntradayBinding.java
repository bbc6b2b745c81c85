/*
 * Binds an account list row whose root is a ConstraintLayout holding sixteen required children.
 * bind looks the children up one by one inside a labeled block and breaks out on the first null,
 * so a single shared throw can report that id. When all sixteen are present, it casts the root and
 * calls the private constructor. Fields are final and set once, so a binding always refers to the
 * tree it was created from.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

/**
 * View binding for an intraday account list item.
 */
public final class AccountListItemIntradayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView label;

    @NonNull
    public final DiscreetTextView accountAmount;

    @NonNull
    public final TextView accountDate;

    @NonNull
    public final TextView accountLabel;

    @NonNull
    public final Barrier accountLabelBarrier;

    @NonNull
    public final TextView accountStatus;

    /**
     * A ContentLoadingProgressBar from androidx.core; this class only stores the reference and
     * never shows or hides it.
     */
    @NonNull
    public final ContentLoadingProgressBar accountStatusProgress;

    @NonNull
    public final MaterialButton allIntradayOperationsButton;

    @NonNull
    public final ImageView chevronRight;

    @NonNull
    public final TextView subHeaderLabel;

    @NonNull
    public final ImageView subHeaderLabelCta;

    @NonNull
    public final DiscreetTextView subHeaderValue;

    @NonNull
    public final TextView title;

    /**
     * The root is followed by button, balance, amount and label, then the twelve short-id views in
     * the order bind looks them up. Eight parameters share the TextView type, so the compiler will
     * not catch two of them being swapped.
     */
    private AccountListItemIntradayBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull TextView balance, @NonNull TextView amount, @NonNull TextView label,
                                           @NonNull DiscreetTextView accountAmount,
                                           @NonNull TextView accountDate,
                                           @NonNull TextView accountLabel,
                                           @NonNull Barrier accountLabelBarrier,
                                           @NonNull TextView accountStatus,
                                           @NonNull ContentLoadingProgressBar accountStatusProgress,
                                           @NonNull MaterialButton allIntradayOperationsButton,
                                           @NonNull ImageView chevronRight,
                                           @NonNull TextView subHeaderLabel,
                                           @NonNull ImageView subHeaderLabelCta,
                                           @NonNull DiscreetTextView subHeaderValue,
                                           @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.balance = balance;
        this.amount = amount;
        this.label = label;
        this.accountAmount = accountAmount;
        this.accountDate = accountDate;
        this.accountLabel = accountLabel;
        this.accountLabelBarrier = accountLabelBarrier;
        this.accountStatus = accountStatus;
        this.accountStatusProgress = accountStatusProgress;
        this.allIntradayOperationsButton = allIntradayOperationsButton;
        this.chevronRight = chevronRight;
        this.subHeaderLabel = subHeaderLabel;
        this.subHeaderLabelCta = subHeaderLabelCta;
        this.subHeaderValue = subHeaderValue;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountListItemIntradayBinding bind(@NonNull View rootView) {
        // Kept outside the block so that the throw after it can read the id of the lookup that
        // failed.
        int id;
        // A break skips the remaining lookups and the return; the block can only be left normally
        // through that return.
        missingId: {
            id = R.id.w;
            DiscreetTextView itemAccountAmount = ViewBindings.findChildViewById(rootView, id);
            if (itemAccountAmount == null) {
                break missingId;
            }

            id = R.id.x;
            TextView itemAccountDate = ViewBindings.findChildViewById(rootView, id);
            if (itemAccountDate == null) {
                break missingId;
            }

            id = R.id.c1;
            TextView itemAccountLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemAccountLabel == null) {
                break missingId;
            }

            id = R.id.d1;
            Barrier itemAccountLabelBarrier = ViewBindings.findChildViewById(rootView, id);
            if (itemAccountLabelBarrier == null) {
                break missingId;
            }

            id = R.id.D2;
            TextView itemAccountStatus = ViewBindings.findChildViewById(rootView, id);
            if (itemAccountStatus == null) {
                break missingId;
            }

            id = R.id.K2;
            // The generic lookup casts implicitly, so a plain ProgressBar under this id would
            // raise ClassCastException, not return null.
            ContentLoadingProgressBar itemAccountStatusProgress = ViewBindings.findChildViewById(rootView, id);
            if (itemAccountStatusProgress == null) {
                break missingId;
            }

            id = R.id.Z2;
            MaterialButton itemAllIntradayOperationsButton = ViewBindings.findChildViewById(rootView, id);
            if (itemAllIntradayOperationsButton == null) {
                break missingId;
            }

            id = R.id.E3;
            ImageView itemChevronRight = ViewBindings.findChildViewById(rootView, id);
            if (itemChevronRight == null) {
                break missingId;
            }

            // The view found here becomes the subHeaderLabel field, the one under R.id.W4 becomes
            // subHeaderLabelCta, and the one under R.id.q5 becomes subHeaderValue; the local names
            // differ from the field names.
            id = R.id.S4;
            TextView itemIntradayOperationTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemIntradayOperationTitle == null) {
                break missingId;
            }

            id = R.id.W4;
            ImageView itemIntradayOperationTitleCta = ViewBindings.findChildViewById(rootView, id);
            if (itemIntradayOperationTitleCta == null) {
                break missingId;
            }

            id = R.id.q5;
            DiscreetTextView itemIntradayOperationValue = ViewBindings.findChildViewById(rootView, id);
            if (itemIntradayOperationValue == null) {
                break missingId;
            }

            // Stored in the title field, distinct from label and the other TextView fields.
            id = R.id.r5;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            // The four plainly named views are checked after the short-id ones, so when one view
            // from each group is missing, the error names the short-id view.
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
              break missingId;
            }

            id = R.id.amount;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
              break missingId;
            }

            id = R.id.balance;
            TextView balance = ViewBindings.findChildViewById(rootView, id);
            if (balance == null) {
              break missingId;
            }

            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
              break missingId;
            }

            // With every lookup non-null, the root is cast to ConstraintLayout here. A root of
            // another class passes all sixteen lookups and only then fails with
            // ClassCastException.
            return new AccountListItemIntradayBinding((ConstraintLayout) rootView, button, balance, amount, label,
                    itemAccountAmount,
                    itemAccountDate,
                    itemAccountLabel,
                    itemAccountLabelBarrier,
                    itemAccountStatus,
                    itemAccountStatusProgress,
                    itemAllIntradayOperationsButton,
                    itemChevronRight,
                    itemIntradayOperationTitle,
                    itemIntradayOperationTitleCta,
                    itemIntradayOperationValue,
                    itemTitle
            );
        }
        // Example: if the first four lookups succeed and the one under R.id.D2 returns null, id
        // still holds R.id.D2, and getResourceName turns it into the package:type/entry string
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
