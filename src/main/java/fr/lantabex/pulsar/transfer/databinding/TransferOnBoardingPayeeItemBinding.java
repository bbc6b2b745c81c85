/*
 * Maps a payee list row to typed fields: an owner TextView, a MaterialSwitch and a
 * TransferAccountLayout, with the root reused as contentLayout. bind is the only entry point and
 * expects a root that has already been inflated. It finds the three children in order, and the
 * first one absent throws NullPointerException naming its id.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.TransferAccountLayout;

public final class TransferOnBoardingPayeeItemBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TransferAccountLayout accountLayout;

    public final ConstraintLayout contentLayout;

    public final TextView transferOnBoardingIsOwner;

    public final MaterialSwitch toggleSwitch;

    private TransferOnBoardingPayeeItemBinding(ConstraintLayout rootView,
                                               TextView transferOnBoardingIsOwner,
                                               MaterialSwitch toggleSwitch,
                                               TransferAccountLayout accountLayout,
                                               ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.accountLayout = accountLayout;
        this.contentLayout = contentLayout;
        this.transferOnBoardingIsOwner = transferOnBoardingIsOwner;
        this.toggleSwitch = toggleSwitch;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Order of lookup decides which id is reported. If the TextView is present but the switch is
     * absent, id still holds the switch's value at the throw.
     */
    public static TransferOnBoardingPayeeItemBinding bind(View rootView) {
        int id;
        id = R.id.o5;
        TextView transferOnBoardingIsOwner = ViewBindings.findChildViewById(rootView, id);
        if (transferOnBoardingIsOwner != null) {
            id = R.id.p5;
            MaterialSwitch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch != null) {
                id = R.id.q5;
                TransferAccountLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
                if (accountLayout != null) {
                    // The root is cast only after all three children are found, so a
                    // non-ConstraintLayout root surfaces as ClassCastException only for an
                    // otherwise complete row.
                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                    return new TransferOnBoardingPayeeItemBinding((ConstraintLayout) rootView, transferOnBoardingIsOwner, toggleSwitch, accountLayout, contentLayout);
                }
            }
        }
        // Reached only when a lookup returns null. getResourceName renders id as
        // package:type/name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
