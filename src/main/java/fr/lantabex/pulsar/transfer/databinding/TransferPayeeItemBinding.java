/*
 * Maps a payee row to typed fields: an icon, a TransferAccountLayout, a Divider and a validity
 * status TextView, with the root reused as contentLayout. bind is the only constructor path. It
 * resolves the four children in order, and the first one absent throws NullPointerException naming
 * its id.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.TransferAccountLayout;
import fr.lantabex.pulsar.ui.widget.Divider;

public final class TransferPayeeItemBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TransferAccountLayout accountLayout;

    public final ConstraintLayout contentLayout;

    public final ImageView iconView;

    public final Divider divider;

    public final TextView validityStatusLabel;

    private TransferPayeeItemBinding(ConstraintLayout rootView, ImageView iconView,
                                     TransferAccountLayout accountLayout,
                                     Divider divider, ConstraintLayout contentLayout,
                                     TextView validityStatusLabel) {
        this.rootView = rootView;
        this.accountLayout = accountLayout;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.divider = divider;
        this.validityStatusLabel = validityStatusLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The nested checks stop at the first null. If iconView and accountLayout are found but
     * divider is not, id still holds the divider's value when the exception is built.
     */
    public static TransferPayeeItemBinding bind(View rootView) {
        int id;
        id = R.id.s1;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            id = R.id.p2;
            TransferAccountLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountLayout != null) {
                id = R.id.u3;
                Divider divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    // The root cast sits between the divider and the status label, so a root that
                    // is not a ConstraintLayout fails only after the first three children are
                    // found.
                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                    id = R.id.R6;
                    TextView validityStatusLabel = ViewBindings.findChildViewById(rootView, id);
                    if (validityStatusLabel != null) {
                        return new TransferPayeeItemBinding((ConstraintLayout) rootView, iconView, accountLayout, divider, contentLayout, validityStatusLabel);
                    }
                }
            }
        }
        // Reached only through a null lookup. getResourceName renders id as package:type/name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
