/*
 * Binds a section header row with a ConstraintLayout root and three required children. bind finds
 * them in the order title, amount and arrow, and breaks out of a labeled block on the first null
 * to throw a NullPointerException naming that id. Otherwise it casts the root and builds the
 * binding.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

/**
 * View binding for an account list item section.
 */
public final class AccountListItemSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DiscreetTextView accountSectionAmount;

    @NonNull
    public final ImageView accountSectionArrow;

    @NonNull
    public final TextView accountSectionTitle;

    /**
     * Takes the title before the amount, though the fields list the amount first; bind passes the
     * views in this constructor order.
     */
    private AccountListItemSectionBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull TextView accountSectionTitle,
                                          @NonNull DiscreetTextView accountSectionAmount,
                                          @NonNull ImageView accountSectionArrow) {
        this.rootView = rootView;
        this.accountSectionAmount = accountSectionAmount;
        this.accountSectionArrow = accountSectionArrow;
        this.accountSectionTitle = accountSectionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountListItemSectionBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so that the throw below sees the id of the failed
        // lookup.
        int id;
        missingId: {
            id = R.id.h;
            TextView accountSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (accountSectionTitle == null) {
                break missingId;
            }

            id = R.id.O;
            DiscreetTextView accountSectionAmount = ViewBindings.findChildViewById(rootView, id);
            if (accountSectionAmount == null) {
                break missingId;
            }

            // The local named arrow is stored in the accountSectionArrow field.
            id = R.id.V4;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            return new AccountListItemSectionBinding((ConstraintLayout) rootView,
                    accountSectionTitle,
                    accountSectionAmount,
                    arrow
            );
        }
        // Example: when the title and amount are found but the arrow is not, id equals R.id.V4 at
        // this point, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
