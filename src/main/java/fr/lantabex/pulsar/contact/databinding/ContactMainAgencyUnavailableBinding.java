/*
 * Binds the small unavailable-agency block of the contact main screen. bind finds a message text
 * and an icon beneath the given root and wraps them with the root cast to ConstraintLayout, or
 * throws naming the first missing id.
 */
package fr.lantabex.pulsar.contact.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.contact.R;

public final class ContactMainAgencyUnavailableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ImageView messageIcon;

    private ContactMainAgencyUnavailableBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText,
                                                @NonNull ImageView messageIcon) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.messageIcon = messageIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactMainAgencyUnavailableBinding bind(@NonNull View root) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            // The text is checked before the icon, so when both are absent the message names the
            // text's id.
            id = R.id.q;
            TextView messageText = ViewBindings.findChildViewById(root, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.r;
            ImageView messageIcon = ViewBindings.findChildViewById(root, id);
            if (messageIcon == null) {
                break missingId;
            }

            // The cast happens only after both lookups succeed, so a root of the wrong type shows
            // up as a ClassCastException rather than a missing-view error.
            return new ContactMainAgencyUnavailableBinding((ConstraintLayout) root, messageText, messageIcon);
        }
        // Reached only through a break, with id set to whichever lookup returned null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
