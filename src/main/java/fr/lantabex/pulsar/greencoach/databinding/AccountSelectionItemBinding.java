package fr.lantabex.pulsar.greencoach.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import fr.lantabex.pulsar.greencoach.R;

/**
 * A {@link androidx.viewbinding.ViewBinding} for the account_selection_item.xml file.
 * <p>
 * It contains:
 * <ul>
 * <li>
 * A root {@link android.widget.FrameLayout}
 * </li>
 * <li>
 * A {@link com.google.android.material.chip.Chip}
 * </li>
 * </ul>
 * </p>
 */
public final class AccountSelectionItemBinding implements ViewBinding {

    /**
     * The root {@link FrameLayout}.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The account selection chip.
     */
    @NonNull
    public final Chip chip;

    /**
     * Private constructor to instantiate a new binding based on the linked XML file account_selection_item.xml.
     *
     * @param rootView {@link FrameLayout} instance.
     * @param chip     {@link Chip} instance.
     */
    private AccountSelectionItemBinding(@NonNull final FrameLayout rootView,
                                        @NonNull final Chip chip) {
        this.rootView = rootView;
        this.chip = chip;
    }

    /**
     * Method used to bind the view for the linked XML account_selection_item.xml file.
     *
     * @param rootView root view to be binded.
     * @return the binding.
     */
    @NonNull
    public static AccountSelectionItemBinding bind(@NonNull final View rootView) {
        //noinspection SwitchIntDef,UnusedAssignment
        int id;
        // Breaking out of this block leaves id set to the lookup that failed, and the code after
        // the block reports that id.
        missingId:
        {
            id = R.id.a;
            // This searches only the descendants of rootView, never rootView itself. A view with
            // this id that is not a Chip throws ClassCastException.
            final Chip chip = ViewBindings.findChildViewById(rootView, id);
            if (chip == null) {
                break missingId;
            }

            // The root cast runs only after the chip is found. A root that is not a FrameLayout
            // throws ClassCastException here.
            return new AccountSelectionItemBinding((FrameLayout) rootView, chip);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
