/*
 * Binds a ConstraintLayout row with an icon and two text views, exposing the root both through
 * getRoot and as the public item field. bind finds each child by id and throws with the first id
 * that is missing.
 */
package fr.lantabex.pulsar.directdebit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.directdebit.R;

public final class CoreMandateShimmeringItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final TextView headline;

    @NonNull
    public final ConstraintLayout item;

    @NonNull
    public final TextView supportingText;

    private CoreMandateShimmeringItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView leadingIcon,
            @NonNull TextView headline,
            @NonNull ConstraintLayout item,
            @NonNull TextView supportingText) {
        this.rootView = rootView;
        this.leadingIcon = leadingIcon;
        this.headline = headline;
        this.item = item;
        this.supportingText = supportingText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks run in this order: e0, then f0, then the root's own type, then L0. A root that is not
     * a ConstraintLayout therefore raises a ClassCastException before L0 is searched, even if L0
     * is also missing.
     */
    @NonNull
    public static CoreMandateShimmeringItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.e0;
            ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (leadingIcon == null) {
                break missingId;
            }

            id = R.id.f0;
            TextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            ConstraintLayout item = (ConstraintLayout) rootView;

            // supportingText is filled from R.id.L0. The local type is TextView, so the view under
            // that id must be a TextView.
            id = R.id.L0;
            TextView supportingText = ViewBindings.findChildViewById(rootView, id);
            if (supportingText == null) {
                break missingId;
            }

            // item is passed for both rootView and item, so the two always refer to the same
            // layout.
            return new CoreMandateShimmeringItemBinding(item, leadingIcon,
                    headline, item, supportingText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
