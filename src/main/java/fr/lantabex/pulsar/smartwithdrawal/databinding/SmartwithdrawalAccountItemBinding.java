/*
 * Binds an account list item whose layout nests the account-details layout. bind finds the details
 * child, delegates to the details binding's bind for its five views, then finds the headline. The
 * holder keeps the nested binding in details rather than a bare View.
 */
package fr.lantabex.pulsar.smartwithdrawal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.smartwithdrawal.R;

/** View for corresponding Smart withdrawal account list item UI. */
public final class SmartwithdrawalAccountItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final SmartwithdrawalAccountDetailsLayoutBinding details;

    @NonNull
    public final TextView headline;

    private SmartwithdrawalAccountItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull SmartwithdrawalAccountDetailsLayoutBinding details,
            @NonNull TextView headline) {
        this.rootLayout = rootLayout;
        this.details = details;
        this.headline = headline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SmartwithdrawalAccountItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.b;
            View details = ViewBindings.findChildViewById(rootView, id);
            if (details != null) {
                // Runs before the headline lookup, so a view missing inside details throws from
                // the nested bind with that inner id, even if the headline is also absent.
                SmartwithdrawalAccountDetailsLayoutBinding binding = 
                        SmartwithdrawalAccountDetailsLayoutBinding.bind(details);
                id = R.id.h;
                TextView headline = ViewBindings.findChildViewById(rootView, id);
                if (headline != null) {
                    // The cast assumes the item's root is a ConstraintLayout; any other root type
                    // fails with ClassCastException.
                    return new SmartwithdrawalAccountItemBinding((ConstraintLayout) rootView,
                            binding, headline);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
