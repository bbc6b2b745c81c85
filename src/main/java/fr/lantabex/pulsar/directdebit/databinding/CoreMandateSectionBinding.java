/*
 * Binds a ConstraintLayout holding four TextViews and exposes the root twice: privately for
 * getRoot and publicly as content. bind casts the root first, then finds the text views by id, and
 * throws naming the first id that is absent.
 */
package fr.lantabex.pulsar.directdebit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.directdebit.R;

public final class CoreMandateSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView headline;

    @NonNull
    public final TextView supportingText;

    /**
     * bind passes one object for both rootView and content, so for any instance it creates,
     * getRoot() and content are the same reference.
     */
    private CoreMandateSectionBinding(
            @NonNull ConstraintLayout rootView, @NonNull TextView description, @NonNull TextView bodyText,
            @NonNull ConstraintLayout content,
            @NonNull TextView headline,
            @NonNull TextView supportingText) {
        this.rootView = rootView;
        this.description = description;
        this.bodyText = bodyText;
        this.content = content;
        this.headline = headline;
        this.supportingText = supportingText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The cast below runs before any lookup, so a root that is not a ConstraintLayout fails with a
     * ClassCastException even when all ids are present.
     */
    @NonNull
    public static CoreMandateSectionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root view itself is also exposed as the content layout
            ConstraintLayout content = (ConstraintLayout) rootView;

            // Lookups go U, G0, ddBodyText, ddDescription. If U and G0 are found but ddBodyText is
            // not, the exception names ddBodyText, and ddDescription is never searched.
            id = R.id.U;
            TextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            id = R.id.G0;
            TextView supportingText = ViewBindings.findChildViewById(rootView, id);
            if (supportingText == null) {
                break missingId;
            }

            id = R.id.ddBodyText;

            TextView bodyText = ViewBindings.findChildViewById(rootView, id);

            if (bodyText == null) {

                break missingId;

            }


            id = R.id.ddDescription;


            TextView description = ViewBindings.findChildViewById(rootView, id);


            if (description == null) {


                break missingId;


            }



            return new CoreMandateSectionBinding(content, description, bodyText, content, headline,
                    supportingText);
        }
        // Reached only through a break, with id still set to the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
