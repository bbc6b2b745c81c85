package fr.lantabex.pulsar.greencoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.greencoach.R;

/**
 * A {@link androidx.viewbinding.ViewBinding} for the green_coach_ademe_reset_modal_dialog.xml file.
 * <p>
 * It contains:
 * <ul>
 * <li>
 * A root {@link android.widget.LinearLayout}
 * </li>
 * <li>
 * A first {@link com.google.android.material.button.MaterialButton}
 * </li>
 * <li>
 * A second {@link com.google.android.material.button.MaterialButton}
 * </li>
 * </ul>
 * </p>
 */
public final class GreenCoachAdemeResetModalDialogBinding implements ViewBinding {

    /**
     * The root {@link LinearLayout}.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The first button of the dialog.
     */
    @NonNull
    public final MaterialButton firstButton;

    /**
     * The second button of the dialog.
     */
    @NonNull
    public final MaterialButton secondButton;

    /**
     * Private constructor to instantiate a new binding based on the linked XML file green_coach_ademe_reset_modal_dialog.xml.
     *
     * @param rootView     {@link LinearLayout} instance for the view.
     * @param firstButton  first {@link MaterialButton} instance.
     * @param secondButton second {@link MaterialButton} instance.
     */
    private GreenCoachAdemeResetModalDialogBinding(@NonNull final LinearLayout rootView,
                                                   @NonNull final MaterialButton firstButton,
                                                   @NonNull final MaterialButton secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    /**
     * Method used to bind the view for the linked XML green_coach_ademe_reset_modal_dialog.xml file.
     *
     * @param rootView root view to be binded.
     * @return the binding.
     */
    @NonNull
    public static GreenCoachAdemeResetModalDialogBinding bind(@NonNull final View rootView) {
        //noinspection SwitchIntDef,UnusedAssignment
        int id;
        // The first missing button exits the block with id set to its id. The exception then names
        // it.
        missingId:
        {
            id = R.id.h;
            // A view with this id that is not a MaterialButton throws ClassCastException rather
            // than being reported missing.
            final MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.i;
            final MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            // Both buttons share a type, so reversing them compiles but swaps which view each
            // field holds.
            return new GreenCoachAdemeResetModalDialogBinding((LinearLayout) rootView, firstButton, secondButton);
        }
        // This is reached only on a failed lookup, with id identifying that view.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the linked XML green_coach_ademe_reset_modal_dialog.xml with the given inflater passed as a parameter.
     *
     * @param inflater inflater to be used.
     * @return the binding allowing to access to views based on the linked XML.
     */
    @NonNull
    public static GreenCoachAdemeResetModalDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        // A null parent means no parent-derived LayoutParams for the root, and no attachment.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the linked XML green_coach_ademe_reset_modal_dialog.xml with the given inflater passed as a parameter.
     *
     * @param inflater       inflater to be used.
     * @param parent         root view parent of the whole view.
     * @param attachToParent whether to add the inflated view to the parent.
     * @return the binding allowing to access to views based on the linked XML.
     */
    @NonNull
    public static GreenCoachAdemeResetModalDialogBinding inflate(@NonNull final LayoutInflater inflater,
                                                                 @Nullable final ViewGroup parent,
                                                                 final boolean attachToParent) {
        // inflate is passed false, so it returns the root itself. parent only supplies
        // LayoutParams.
        final View root = inflater.inflate(R.layout.l, parent, false);
        // If attachToParent is true, parent must not be null. The root is added before bind runs,
        // so a failed bind leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        // The covariant return exposes the LinearLayout root without a cast.
        return this.rootView;
    }
}
