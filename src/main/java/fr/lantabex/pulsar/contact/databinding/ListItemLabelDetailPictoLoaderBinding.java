/*
 * Binds a list row made of title, value and subtitle texts, a leading and a trailing icon, and a
 * progress bar, all under a ConstraintLayout root. bind resolves the six children in a fixed
 * order. It either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first id it could not find. There is no inflate method, so
 * callers must supply a row that is already inflated.
 */
package fr.lantabex.pulsar.contact.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.contact.R;

public final class ListItemLabelDetailPictoLoaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView trailingIcon;

    /**
     * Bound like any other view; bind sets no visibility, so showing it or hiding it is left to
     * the caller.
     */
    @NonNull
    public final ProgressBar loadingIndicator;

    /**
     * Three TextView parameters and two ImageView parameters are interleaved, so swapping two of
     * the same type would still compile. Keep this order matching the call in bind.
     */
    private ListItemLabelDetailPictoLoaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
                                                  @NonNull TextView valueText, @NonNull ImageView leadingIcon,
                                                  @NonNull TextView subtitleText, @NonNull ImageView trailingIcon,
                                                  @NonNull ProgressBar loadingIndicator) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.leadingIcon = leadingIcon;
        this.subtitleText = subtitleText;
        this.trailingIcon = trailingIcon;
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemLabelDetailPictoLoaderBinding bind(@NonNull View root) {
        // Breaks out with the id of the first missing view.
        int id;
        // If only the trailing icon were absent, the four earlier lookups succeed, id ends as the
        // fifth id, and the loading indicator is never looked up.
        missingId:
        {
            id = R.id.A;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.N;
            TextView valueText = ViewBindings.findChildViewById(root, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.V;
            ImageView leadingIcon = ViewBindings.findChildViewById(root, id);
            if (leadingIcon == null) {
                break missingId;
            }

            id = R.id.W;
            TextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.e0;
            ImageView trailingIcon = ViewBindings.findChildViewById(root, id);
            if (trailingIcon == null) {
                break missingId;
            }

            id = R.id.g0;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(root, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            // The root is cast only here, after all six lookups have succeeded.
            return new ListItemLabelDetailPictoLoaderBinding((ConstraintLayout) root, titleText, valueText, leadingIcon,
                    subtitleText, trailingIcon, loadingIndicator);
        }
        // Reached only through a break. The message carries the full resource name of the failing
        // id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
