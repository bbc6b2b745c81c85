package fr.lantabex.pulsar.greencoach.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.greencoach.R;

/**
 * A {@link androidx.viewbinding.ViewBinding} for the all_operation_item.xml file.
 * <p>
 * It contains:
 * <ul>
 * <li>
 * A root {@link androidx.constraintlayout.widget.ConstraintLayout}
 * </li>
 * <li>
 * A {@link android.widget.TextView}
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
public final class AllOperationItemBinding implements ViewBinding {

    /**
     * The root {@link ConstraintLayout}.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The first text of the operation item.
     */
    @NonNull
    public final TextView firstText;

    /**
     * The icon of the operation item.
     */
    @NonNull
    public final ImageView icon;

    /**
     * The second text of the operation item.
     */
    @NonNull
    public final TextView secondText;

    /**
     * Private constructor to instantiate a new binding based on the linked XML file all_operation_item.xml.
     *
     * @param rootView   {@link ConstraintLayout} instance for the view.
     * @param firstText  first {@link TextView} instance containing the first passage of text.
     * @param icon       {@link ImageView} instance.
     * @param secondText second {@link TextView} instance containing the second passage of text.
     */
    private AllOperationItemBinding(@NonNull final ConstraintLayout rootView,
                                    @NonNull final TextView firstText,
                                    @NonNull final ImageView icon,
                                    @NonNull final TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.icon = icon;
        this.secondText = secondText;
    }

    /**
     * Method used to bind the view for the linked XML all_operation_item.xml file.
     *
     * @param rootView root view to be binded.
     * @return the binding.
     */
    @NonNull
    public static AllOperationItemBinding bind(@NonNull final View rootView) {
        //noinspection SwitchIntDef,UnusedAssignment
        int id;
        // Lookup order is firstText, icon, secondText. The first null result exits the block, with
        // id naming that view.
        missingId:
        {
            id = R.id.e;
            // If rootView is not a ViewGroup, every lookup returns null and the first id is
            // reported missing.
            final TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.q;
            final ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.t;
            final TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // Arguments follow the constructor order. The two TextViews could be swapped without
            // any compile error.
            return new AllOperationItemBinding((ConstraintLayout) rootView, firstText, icon, secondText);
        }
        // The message uses the full resource name of id, which is the id of the view that was not
        // found.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root as a ConstraintLayout, so no cast is needed by callers.
        return this.rootView;
    }
}
