package fr.lantabex.pulsar.greencoach.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A {@link androidx.viewbinding.ViewBinding} for the cozynergy_activity.xml file.
 * <p>
 * It contains:
 * <ul>
 * <li>
 * A root {@link androidx.constraintlayout.widget.ConstraintLayout}
 * </li>
 * </ul>
 * </p>
 */
public final class CozynergyActivityBinding implements ViewBinding {

    /**
     * The root {@link ConstraintLayout}.
     */
    @NonNull
    private ConstraintLayout rootView;

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the stored root field. This binding exposes no child views.
        return this.rootView;
    }
}
