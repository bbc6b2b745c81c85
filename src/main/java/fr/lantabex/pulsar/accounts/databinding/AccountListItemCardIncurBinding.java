/*
 * Gives typed access to the views of an account card layout whose root is a MaterialCardView. bind
 * casts the root and then resolves four children one after another. It throws at once, with the
 * resource name, for the first child that is missing; only when all four are found does it call
 * the private constructor. accountRoot and the private root hold the same object.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

/**
 * View binding for an account list item incur card.
 */
public final class AccountListItemCardIncurBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView balance;

    @NonNull
    public final DiscreetTextView accountBalance;

    /**
     * Not a child: bind stores the cast root here, so this is identical to what getRoot returns.
     */
    @NonNull
    public final MaterialCardView accountRoot;

    @NonNull
    public final TextView accountTitle;

    /**
     * The parameter order differs from the field order. bind must pass card, balance, the root,
     * accountBalance and accountTitle in exactly this sequence, because types alone do not tell
     * balance apart from accountTitle.
     */
    private AccountListItemCardIncurBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card, @NonNull TextView balance,
                                            @NonNull MaterialCardView accountRoot,
                                            @NonNull DiscreetTextView accountBalance,
                                            @NonNull TextView accountTitle) {
        this.rootView = rootView;
        this.card = card;
        this.balance = balance;
        this.accountBalance = accountBalance;
        this.accountRoot = accountRoot;
        this.accountTitle = accountTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountListItemCardIncurBinding bind(@NonNull View rootView) {
        // The cast comes first, so a root that is not a MaterialCardView fails with
        // ClassCastException before any child lookup runs.
        MaterialCardView itemAccountRoot = (MaterialCardView) rootView;

        // Each lookup below repeats its null check inline instead of breaking out of a labeled
        // block; the thrown message has the same format either way.
        int id = R.id.n2;
        DiscreetTextView itemAccountBalance = ViewBindings.findChildViewById(rootView, id);
        if (itemAccountBalance == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.q2;
        TextView itemAccountTitle = ViewBindings.findChildViewById(rootView, id);
        if (itemAccountTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.balance;
        TextView balance = ViewBindings.findChildViewById(rootView, id);
        if (balance == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.card;
        MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
        if (card == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast again here, and it is the same instance as itemAccountRoot.
        return new AccountListItemCardIncurBinding((MaterialCardView) rootView, card, balance,
                itemAccountRoot,
                itemAccountBalance,
                itemAccountTitle
        );
    }
}
