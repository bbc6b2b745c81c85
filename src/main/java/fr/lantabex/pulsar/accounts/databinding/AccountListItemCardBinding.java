/*
 * Wraps an inflated account card layout so callers reach its views through typed final fields
 * instead of repeated lookups. The static bind method is the only way to build an instance. It
 * looks up each required child by resource id, stops at the first one that is absent and throws,
 * and otherwise passes every view to the private constructor. The root view doubles as
 * itemContent, so that field and getRoot refer to one object. All fields are final, so nothing
 * changes after construction.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

/**
 * View binding for an account list item card.
 */
public final class AccountListItemCardBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to MaterialCardView; getRoot hands it back, and itemContent
     * holds the same reference.
     */
    @NonNull
    private final MaterialCardView rootView;

  /**
   * Resolved by its own lookup under R.id.card, separately from the root, even though both are
   * MaterialCardView.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ProgressBar cardLoader;

  @NonNull
  public final TextView cardSyncError;

  @NonNull
  public final TextView cardIncurAmount;

  @NonNull
  public final TextView cardLabel;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cardOwner;

  @NonNull
  public final ImageView cardIcon;

    @NonNull
    public final DiscreetTextView accountBalance;

    @NonNull
    public final TextView accountIban;

    @NonNull
    public final TextView accountLabel;

    @NonNull
    public final TextView accountName;

    @NonNull
    public final ProgressBar accountProgress;

    @NonNull
    public final TextView accountStatus;

    @NonNull
    public final ImageView icon;

    /**
     * Not a child lookup: bind stores the root itself here.
     */
    @NonNull
    public final MaterialCardView itemContent;

    /**
     * Views arrive in a different order from the field declarations: the card views first, then
     * icon, accountBalance, accountIban, accountProgress, accountLabel, accountName, accountStatus
     * and itemContent. Arguments are positional and many share the TextView type, so swapping two
     * of them in bind would still compile and silently bind the wrong widget.
     */
    private AccountListItemCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card, @NonNull ProgressBar cardLoader, @NonNull TextView cardSyncError, @NonNull TextView cardIncurAmount, @NonNull TextView cardLabel, @NonNull TextView cardNumber, @NonNull TextView cardOwner, @NonNull ImageView cardIcon,
                                       @NonNull ImageView icon,
                                       @NonNull DiscreetTextView accountBalance,
                                       @NonNull TextView accountIban,
                                       @NonNull ProgressBar accountProgress,
                                       @NonNull TextView accountLabel,
                                       @NonNull TextView accountName,
                                       @NonNull TextView accountStatus,
                                       @NonNull MaterialCardView itemContent) {
        this.rootView = rootView;
        this.card = card;
        this.cardLoader = cardLoader;
        this.cardSyncError = cardSyncError;
        this.cardIncurAmount = cardIncurAmount;
        this.cardLabel = cardLabel;
        this.cardNumber = cardNumber;
        this.cardOwner = cardOwner;
        this.cardIcon = cardIcon;
        this.accountBalance = accountBalance;
        this.accountIban = accountIban;
        this.accountLabel = accountLabel;
        this.accountName = accountName;
        this.accountProgress = accountProgress;
        this.accountStatus = accountStatus;
        this.icon = icon;
        this.itemContent = itemContent;
    }

    /**
     * Returns the root fixed at construction; it is never resolved again from a view tree.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Resolves every required view of an already inflated tree. Lookups run in a fixed order and
     * the first null ends the search, so only the first missing view is reported even when several
     * are absent.
     */
    @NonNull
    public static AccountListItemCardBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup just failed.
        int id;
        // Every break below jumps past the return straight to the throw, and the block ends in a
        // return, so the throw runs only after a break.
        missingId: {
            id = R.id.w0;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.y0;
            // findChildViewById is generic, so the DiscreetTextView type is checked by an implicit
            // cast on assignment. A view of another class under this id raises ClassCastException
            // rather than yielding null.
            DiscreetTextView accountBalance = ViewBindings.findChildViewById(rootView, id);
            if (accountBalance == null) {
                break missingId;
            }

            id = R.id.z0;
            TextView accountIban = ViewBindings.findChildViewById(rootView, id);
            if (accountIban == null) {
                break missingId;
            }

            id = R.id.A0;
            ProgressBar accountProgress = ViewBindings.findChildViewById(rootView, id);
            if (accountProgress == null) {
                break missingId;
            }

            id = R.id.B0;
            TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
            if (accountLabel == null) {
                break missingId;
            }

            id = R.id.C0;
            TextView accountName = ViewBindings.findChildViewById(rootView, id);
            if (accountName == null) {
                break missingId;
            }

            id = R.id.E0;
            TextView accountStatus = ViewBindings.findChildViewById(rootView, id);
            if (accountStatus == null) {
                break missingId;
            }

            // The root itself serves as itemContent, with no lookup. This cast runs only after the
            // seven lookups above, so a view missing among them is reported before a root of the
            // wrong type raises ClassCastException.
            MaterialCardView itemContent = (MaterialCardView) rootView;

            id = R.id.cardIcon;
            ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardIcon == null) {
              break missingId;
            }

            id = R.id.cardOwner;
            TextView cardOwner = ViewBindings.findChildViewById(rootView, id);
            if (cardOwner == null) {
              break missingId;
            }

            id = R.id.cardNumber;
            TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
            if (cardNumber == null) {
              break missingId;
            }

            id = R.id.cardLabel;
            TextView cardLabel = ViewBindings.findChildViewById(rootView, id);
            if (cardLabel == null) {
              break missingId;
            }

            id = R.id.cardIncurAmount;
            TextView cardIncurAmount = ViewBindings.findChildViewById(rootView, id);
            if (cardIncurAmount == null) {
              break missingId;
            }

            id = R.id.cardSyncError;
            TextView cardSyncError = ViewBindings.findChildViewById(rootView, id);
            if (cardSyncError == null) {
              break missingId;
            }

            id = R.id.cardLoader;
            ProgressBar cardLoader = ViewBindings.findChildViewById(rootView, id);
            if (cardLoader == null) {
              break missingId;
            }

            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
              break missingId;
            }

            // Reached only when all fifteen child lookups returned non-null. The root is cast
            // again for the private field, and this yields the same instance as itemContent.
            return new AccountListItemCardBinding((MaterialCardView) rootView, card, cardLoader, cardSyncError, cardIncurAmount, cardLabel, cardNumber, cardOwner, cardIcon,
                    icon,
                    accountBalance,
                    accountIban,
                    accountProgress,
                    accountLabel,
                    accountName,
                    accountStatus,
                    itemContent
            );
        }
        // Example: if icon and accountBalance resolve but the lookup under R.id.z0 returns null,
        // id still equals R.id.z0, and its resource name goes into the message. getResourceName
        // turns the int into a readable package:type/entry string.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown rather than returned as null, so callers never receive a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
