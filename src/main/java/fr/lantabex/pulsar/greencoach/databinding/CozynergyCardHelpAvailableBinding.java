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
 * A {@link androidx.viewbinding.ViewBinding} for the cozynergy_card_help_available.xml file.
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
 * An {@link android.widget.ImageView}
 * </li>
 * <li>
 * A {@link android.widget.TextView}
 * </li>
 * </ul>
 * </p>
 */
public final class CozynergyCardHelpAvailableBinding implements ViewBinding {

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
     * The image of the help available card.
     */
    @NonNull
    public final ImageView icon;

    /**
     * The text of the help available card.
     */
    @NonNull
    public final TextView text;

    /**
     * Private constructor to instantiate a new binding based on the linked XML file cozynergy_card_help_available.xml.
     *
     * @param rootView {@link LinearLayout} instance for the view.
     * @param button   {@link MaterialButton} instance.
     * @param icon     {@link ImageView} instance.
     * @param text     {@link TextView} instance.
     */
    private CozynergyCardHelpAvailableBinding(@NonNull final LinearLayout rootView,
                                              @NonNull final MaterialButton button,
                                              @NonNull final ImageView icon,
                                              @NonNull final TextView text) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.text = text;
    }

    /**
     * Method used to bind the view for the linked XML cozynergy_card_help_available.xml file.
     *
     * @param rootView root view to be binded.
     * @return the binding.
     */
    @NonNull
    public static CozynergyCardHelpAvailableBinding bind(@NonNull final View rootView) {
        //noinspection SwitchIntDef,UnusedAssignment
        int id;
        // A break stops at the first missing view among button, icon and text, and leaves its id
        // in id for the error.
        missingId:
        {
            id = R.id.b;
            // Searching starts at the children of rootView, so rootView is never matched itself. A
            // wrong view type throws ClassCastException.
            final MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.r;
            final ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.F;
            final TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Each argument's type is distinct, so a misordered
            // call would not compile.
            return new CozynergyCardHelpAvailableBinding((LinearLayout) rootView, button, icon, text);
        }
        // The exception carries the full resource name of the first view that was not found.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        // The covariant return gives direct access to the LinearLayout root.
        return this.rootView;
    }
}
