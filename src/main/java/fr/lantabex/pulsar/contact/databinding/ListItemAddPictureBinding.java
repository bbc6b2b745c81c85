/*
 * Binds the add-picture list item. Its FrameLayout root is also exposed as itemFrame, and bind
 * needs only one child, the label text.
 */
package fr.lantabex.pulsar.contact.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.contact.R;

public final class ListItemAddPictureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView labelText;

    /**
     * The same object as rootView, so layout or click settings applied here affect the whole item.
     */
    @NonNull
    public final FrameLayout itemFrame;

    private ListItemAddPictureBinding(@NonNull FrameLayout rootView, @NonNull TextView labelText,
                                      @NonNull FrameLayout itemFrame) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.itemFrame = itemFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAddPictureBinding bind(@NonNull View root) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            // This is the only lookup, so any failure reports this id.
            id = R.id.i0;
            TextView labelText = ViewBindings.findChildViewById(root, id);
            if (labelText == null) {
                break missingId;
            }

            // Cast after the lookup, so a root that is not a FrameLayout throws ClassCastException
            // rather than the missing-view error.
            FrameLayout itemFrame = (FrameLayout) root;

            return new ListItemAddPictureBinding((FrameLayout) root, labelText, itemFrame);
        }
        // Reached only when the label lookup returns null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
