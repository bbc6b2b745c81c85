/*
 * Binds a picture list item: a FrameLayout root, also exposed as itemFrame, that holds two image
 * views bind must find by id before it builds the binding.
 */
package fr.lantabex.pulsar.contact.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.contact.R;

public final class ListItemPictureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView primaryImage;

    @NonNull
    public final ImageView secondaryImage;

    @NonNull
    public final FrameLayout itemFrame;

    /**
     * Both image parameters share the ImageView type, so passing them in swapped order would still
     * compile. The call in bind must keep primary before secondary.
     */
    private ListItemPictureBinding(@NonNull FrameLayout rootView, @NonNull ImageView primaryImage,
                                   @NonNull ImageView secondaryImage, @NonNull FrameLayout itemFrame) {
        this.rootView = rootView;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.itemFrame = itemFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemPictureBinding bind(@NonNull View root) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            // If the primary image is missing, the secondary id is never checked, and the message
            // names the primary id.
            id = R.id.u0;
            ImageView primaryImage = ViewBindings.findChildViewById(root, id);
            if (primaryImage == null) {
                break missingId;
            }

            id = R.id.v0;
            ImageView secondaryImage = ViewBindings.findChildViewById(root, id);
            if (secondaryImage == null) {
                break missingId;
            }

            // The root itself is the frame. The cast throws ClassCastException if the root is not
            // a FrameLayout.
            FrameLayout itemFrame = (FrameLayout) root;

            return new ListItemPictureBinding((FrameLayout) root, primaryImage, secondaryImage, itemFrame);
        }
        // Reached only through a break, after one of the two image lookups returned null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
