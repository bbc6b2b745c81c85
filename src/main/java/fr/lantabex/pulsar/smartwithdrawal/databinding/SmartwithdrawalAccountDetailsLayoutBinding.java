/*
 * Binds an already inflated account-details layout to typed references. bind looks up five
 * required children of the given root in a fixed order, then returns a holder whose public fields
 * expose them, with the root available from getRoot. There is no inflate method, so callers pass
 * an existing view, as the account item binding does for its nested details view. If a child is
 * absent, a NullPointerException names the first missing view's resource.
 */
package fr.lantabex.pulsar.smartwithdrawal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.smartwithdrawal.R;
import fr.lantabex.pulsar.ui.widget.BankBadge;

/** View for corresponding Smart withdrawal account details layout UI.*/
public final class SmartwithdrawalAccountDetailsLayoutBinding implements ViewBinding {
    /**
     * Same object as the view given to bind, cast to ConstraintLayout, so the layout's root must
     * be of that type.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView number;

    @NonNull
    public final BankBadge badge;

    @NonNull
    public final TextView balance;

    private SmartwithdrawalAccountDetailsLayoutBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView label, @NonNull TextView name, @NonNull TextView number,
            @NonNull BankBadge badge, @NonNull TextView balance) {
        this.rootLayout = rootLayout;
        this.label = label;
        this.name = name;
        this.number = number;
        this.badge = badge;
        this.balance = balance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each lookup stores its id in id before searching, so when a child is absent the throw below
     * reports exactly that id. For example, if the label is found but the name is not, id still
     * holds R.id.f and the message names that resource.
     */
    @NonNull
    public static SmartwithdrawalAccountDetailsLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.c;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                id = R.id.f;
                TextView name = ViewBindings.findChildViewById(rootView, id);
                if (name != null) {
                    id = R.id.g;
                    TextView number = ViewBindings.findChildViewById(rootView, id);
                    if (number != null) {
                        id = R.id.n;
                        BankBadge badge = ViewBindings.findChildViewById(rootView, id);
                        if (badge != null) {
                            id = R.id.o;
                            TextView balance = ViewBindings.findChildViewById(rootView, id);
                            if (balance != null) {
                                return new SmartwithdrawalAccountDetailsLayoutBinding(
                                        (ConstraintLayout) rootView, label, name, number, badge,
                                        balance);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
