/*
 * Binds a sub-section header whose root is a LinearLayout with two required TextView children.
 * bind resolves the caption and then the title, stopping at the first missing one to throw with
 * its resource name. The LinearLayout cast comes only after both are found.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;

/**
 * View binding for an account list item sub-section.
 */
public final class AccountListItemSubSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView accountSubSectionCaption;

    @NonNull
    public final TextView accountSubSectionTitle;

    /**
     * Both views are TextView, so only the argument order, caption then title, keeps them from
     * being swapped.
     */
    private AccountListItemSubSectionBinding(@NonNull LinearLayout rootView,
                                             @NonNull TextView accountSubSectionCaption,
                                             @NonNull TextView accountSubSectionTitle) {
        this.rootView = rootView;
        this.accountSubSectionCaption = accountSubSectionCaption;
        this.accountSubSectionTitle = accountSubSectionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountListItemSubSectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // R.id.O also serves as the amount in the section binding. Here it must be a TextView,
            // and a view of another class makes the assignment throw ClassCastException.
            id = R.id.O;
            TextView accountSubSectionCaption = ViewBindings.findChildViewById(rootView, id);
            if (accountSubSectionCaption == null) {
                break missingId;
            }

            id = R.id.W1;
            TextView accountSubSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (accountSubSectionTitle == null) {
                break missingId;
            }

            return new AccountListItemSubSectionBinding((LinearLayout) rootView,
                    accountSubSectionCaption,
                    accountSubSectionTitle
            );
        }
        // If the caption is missing, id is still R.id.O; if only the title is missing, it is
        // R.id.W1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
