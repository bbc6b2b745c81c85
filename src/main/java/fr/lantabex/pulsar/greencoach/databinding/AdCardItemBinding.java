package fr.lantabex.pulsar.greencoach.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.greencoach.R;

/**
 * A {@link androidx.viewbinding.ViewBinding} for the ad_card_item.xml file.
 * <p>
 * It contains:
 * <ul>
 * <li>
 * A root {@link android.widget.LinearLayout}
 * </li>
 * <li>
 * A {@link com.google.android.material.button.MaterialButton}
 * </li>
 * <li>
 * A {@link android.widget.TextView} for the first passage of text
 * </li>
 * <li>
 * An {@link android.widget.ImageView}
 * </li>
 * <li>
 * A second {@link android.widget.TextView} for the second passage of text
 * </li>
 * </ul>
 * </p>
 */
public final class AdCardItemBinding implements ViewBinding {

    /**
     * The root {@link LinearLayout}.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The button of the card.
     */
    @NonNull
    public final MaterialButton button;

    /**
     * The first text of the card.
     */
    @NonNull
    public final TextView primaryText;

    /**
     * The image of the card.
     */
    @NonNull
    public final ImageView icon;

    /**
     * The second text of the card.
     */
    @NonNull
    public final TextView secondaryText;

    /**
     * Private constructor to instantiate a new binding based on the linked XML file ad_card_item.xml.
     *
     * @param rootView      {@link LinearLayout} instance for the view.
     * @param button        {@link MaterialButton} instance.
     * @param primaryText   first {@link TextView} instance.
     * @param icon          {@link ImageView} instance.
     * @param secondaryText second {@link TextView} instance.
     */
    private AdCardItemBinding(@NonNull final LinearLayout rootView,
                              @NonNull final MaterialButton button,
                              @NonNull final TextView primaryText,
                              @NonNull final ImageView icon,
                              @NonNull final TextView secondaryText) {
        this.rootView = rootView;
        this.button = button;
        this.primaryText = primaryText;
        this.icon = icon;
        this.secondaryText = secondaryText;
    }

    /**
     * Method used to bind the view for the linked XML ad_card_item.xml file.
     *
     * @param rootView root view to be binded.
     * @return the binding.
     */
    @NonNull
    public static AdCardItemBinding bind(@NonNull final View rootView) {
        //noinspection SwitchIntDef,UnusedAssignment
        int id;
        // A break skips the remaining lookups. id is left on the view that was not found, so the
        // error names the first missing one.
        missingId:
        {
            id = R.id.b;
            final MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.k;
            // The type is inferred from the variable. A view with this id that is not a TextView
            // throws ClassCastException.
            final TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.r;
            final ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.I;
            final TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            // primaryText and secondaryText share a type, so swapping them here would still
            // compile but bind each field to the wrong view.
            return new AdCardItemBinding((LinearLayout) rootView, button, primaryText, icon, secondaryText);
        }
        // This is reached only through a break, with id holding the lookup that returned null.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        // The narrowed return type exposes the LinearLayout root directly.
        return this.rootView;
    }
}
