/*
 * Wraps an already inflated ConstraintLayout and exposes fifteen of its descendant views as typed,
 * non-null public fields. The static bind method is the only way to get an instance. It looks each
 * view up by id in a fixed order and hands them all to the private constructor. If any lookup
 * comes back empty, bind stops at that view and throws, naming the id it was looking for, so a
 * caller gets either every reference or none. The object keeps no state besides these references,
 * and getRoot returns the same layout that was passed to bind.
 */
package fr.lantabex.pulsar.directdebit.databinding;

import android.widget.LinearLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.directdebit.R;

public final class CoreMandateItemBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; it is the view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView trailingLabel;

    @NonNull
    public final TextView nextWithdrawal;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView statusLimited;

    @NonNull
    public final TextView statusBlockedOrNotAuthorized;

    /**
     * Declared as a LinearLayout, so the view under ddStatusContainer must be one, or the
     * assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final LinearLayout statusContainer;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final TextView headline;

    @NonNull
    public final TextView supportingText;

    @NonNull
    public final TextView trailingText;

    @NonNull
    public final FrameLayout trailingAccessory;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    /**
     * Parameters run in a different order from the field declarations and from the lookups in
     * bind. bind passes its arguments by position, so any change here must be mirrored in its
     * constructor call; otherwise views land in the wrong fields, and the compiler catches this
     * only where the types differ.
     */
    private CoreMandateItemBinding(
            @NonNull ConstraintLayout rootView, @NonNull TextView nextWithdrawal, @NonNull TextView date, @NonNull TextView statusLimited, @NonNull TextView statusBlockedOrNotAuthorized, @NonNull LinearLayout statusContainer, @NonNull TextView statusText, @NonNull TextView primaryText,
            @NonNull TextView trailingLabel,
            @NonNull ImageView leadingIcon,
            @NonNull TextView headline,
            @NonNull TextView supportingText,
            @NonNull TextView trailingText,
            @NonNull FrameLayout trailingAccessory,
            @NonNull TextView labelText,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        this.nextWithdrawal = nextWithdrawal;
        this.date = date;
        this.statusLimited = statusLimited;
        this.statusBlockedOrNotAuthorized = statusBlockedOrNotAuthorized;
        this.statusContainer = statusContainer;
        this.statusText = statusText;
        this.primaryText = primaryText;
        this.trailingLabel = trailingLabel;
        this.leadingIcon = leadingIcon;
        this.headline = headline;
        this.supportingText = supportingText;
        this.trailingText = trailingText;
        this.trailingAccessory = trailingAccessory;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Every required view must be present below rootView. ViewBindings.findChildViewById searches
     * the children of rootView and their subtrees, and its generic result is cast to the declared
     * local type, so a view of the wrong class fails with a ClassCastException rather than a null.
     */
    @NonNull
    public static CoreMandateItemBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the id that was not found.
        int id;
        missingId:
        {
            // Example: if the layout lacks R.id.A0, the lookups for T, e0, f0 and h0 succeed, id
            // becomes A0, and trailingText is null. The block is then left, and the exception
            // names the resource of A0.
            id = R.id.T;
            TextView trailingLabel = ViewBindings.findChildViewById(rootView, id);
            if (trailingLabel == null) {
                break missingId;
            }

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

            id = R.id.h0;
            TextView supportingText = ViewBindings.findChildViewById(rootView, id);
            if (supportingText == null) {
                break missingId;
            }

            id = R.id.A0;
            TextView trailingText = ViewBindings.findChildViewById(rootView, id);
            if (trailingText == null) {
                break missingId;
            }

            id = R.id.C0;
            FrameLayout trailingAccessory = ViewBindings.findChildViewById(rootView, id);
            if (trailingAccessory == null) {
                break missingId;
            }

            id = R.id.D0;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.L0;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.ddPrimaryText;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.ddStatusText;

            TextView statusText = ViewBindings.findChildViewById(rootView, id);

            if (statusText == null) {

                break missingId;

            }


            id = R.id.ddStatusContainer;


            LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);


            if (statusContainer == null) {


                break missingId;


            }



            id = R.id.ddStatusBlockedOrNotAuthorized;



            TextView statusBlockedOrNotAuthorized = ViewBindings.findChildViewById(rootView, id);



            if (statusBlockedOrNotAuthorized == null) {



                break missingId;



            }




            id = R.id.ddStatusLimited;




            TextView statusLimited = ViewBindings.findChildViewById(rootView, id);




            if (statusLimited == null) {




                break missingId;




            }





            id = R.id.ddDate;





            TextView date = ViewBindings.findChildViewById(rootView, id);





            if (date == null) {





                break missingId;





            }






            id = R.id.ddNextWithdrawal;






            TextView nextWithdrawal = ViewBindings.findChildViewById(rootView, id);






            if (nextWithdrawal == null) {






                break missingId;






            }







            // Reached only when all fifteen lookups succeeded; the cast assumes rootView itself is
            // a ConstraintLayout.
            return new CoreMandateItemBinding((ConstraintLayout) rootView, nextWithdrawal, date, statusLimited, statusBlockedOrNotAuthorized, statusContainer, statusText, primaryText, trailingLabel, leadingIcon,
                    headline, supportingText, trailingText, trailingAccessory, labelText, valueText);
        }
        // Runs only after a break. getResourceName turns the int id into its package:type/name
        // form for the message, and throws Resources.NotFoundException instead if the id is
        // unknown to those resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
