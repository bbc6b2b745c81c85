package fr.lantabex.pulsar.greencoach.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * A {@link androidx.viewbinding.ViewBinding} for the green_coach_button.xml file.
 * <p>
 * It is a {@link com.google.android.material.button.MaterialButton}
 * </p>
 */
public final class GreenCoachButtonBinding implements ViewBinding {

    /**
     * The root {@link MaterialButton}.
     */
    @NonNull
    private final MaterialButton rootView;

    /**
     * The button, which is also the root view.
     */
    @NonNull
    public final MaterialButton button;

    /**
     * Private constructor to instantiate a new binding based on the linked XML file green_coach_button.xml.
     *
     * @param rootView {@link MaterialButton} instance for the view.
     * @param button   {@link MaterialButton} instance.
     */
    private GreenCoachButtonBinding(@NonNull final MaterialButton rootView,
                                    @NonNull final MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    /**
     * Method used to bind the view for the linked XML green_coach_button.xml file.
     *
     * @param rootView root view to be binded.
     * @return the binding.
     */
    @NonNull
    public static GreenCoachButtonBinding bind(@NonNull final View rootView) {
        // @NonNull is not enforced at runtime, so null is rejected here with the parameter name as
        // the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout root must itself be a MaterialButton, or this throws ClassCastException. No
        // child lookup is done.
        final MaterialButton button = (MaterialButton) rootView;
        // The same object is passed twice, so button and getRoot() always return one view.
        return new GreenCoachButtonBinding(button, button);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public MaterialButton getRoot() {
        return this.rootView;
    }
}
