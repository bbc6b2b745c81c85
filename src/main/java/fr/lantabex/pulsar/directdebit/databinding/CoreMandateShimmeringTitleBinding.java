/*
 * Binds a ConstraintLayout title block holding two text views, an icon and a Divider, and also
 * exposes the root itself as the public title field. bind looks up T, a0, e0 and f0 in that order
 * and throws naming the first missing id. Only after all four are found is the root cast and
 * passed as both rootView and title.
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
import fr.lantabex.pulsar.ui.widget.Divider;

public final class CoreMandateShimmeringTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView headline;

    /**
     * Typed as the Divider widget, so the view at R.id.a0 must be that class or a subclass;
     * otherwise the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final Divider mandateDivider;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final TextView supportingText;

    @NonNull
    public final ConstraintLayout title;

    private CoreMandateShimmeringTitleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView headline,
            @NonNull Divider mandateDivider,
            @NonNull ImageView leadingIcon,
            @NonNull TextView supportingText,
            @NonNull ConstraintLayout title) {
        this.rootView = rootView;
        this.headline = headline;
        this.mandateDivider = mandateDivider;
        this.leadingIcon = leadingIcon;
        this.supportingText = supportingText;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoreMandateShimmeringTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // headline is read from R.id.T and supportingText from R.id.f0, while the item binding
            // uses f0 for its headline. Searches are confined to rootView, so the shared ids do
            // not collide as long as each block is bound through its own root.
            id = R.id.T;
            TextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            id = R.id.a0;
            Divider mandateDivider = ViewBindings.findChildViewById(rootView, id);
            if (mandateDivider == null) {
                break missingId;
            }

            id = R.id.e0;
            ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (leadingIcon == null) {
                break missingId;
            }

            id = R.id.f0;
            TextView supportingText = ViewBindings.findChildViewById(rootView, id);
            if (supportingText == null) {
                break missingId;
            }

            ConstraintLayout title = (ConstraintLayout) rootView;

            return new CoreMandateShimmeringTitleBinding(title, headline,
                    mandateDivider, leadingIcon, supportingText, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
