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
 * A {@link androidx.viewbinding.ViewBinding} for the all_expenses_item.xml file.
 * <p>
 * It contains:
 * <ul>
 * <li>
 * A root {@link androidx.constraintlayout.widget.ConstraintLayout}
 * </li>
 * <li>
 * An {@link android.widget.ImageView}
 * </li>
 * <li>
 * A {@link android.widget.TextView} for the first passage of text
 * </li>
 * <li>
 * A second {@link android.widget.TextView} for the second passage of text
 * </li>
 * </ul>
 * </p>
 */
public final class AllExpensesItemBinding implements ViewBinding {

    /**
     * The root {@link ConstraintLayout}.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The icon of the expense item.
     */
    @NonNull
    public final ImageView icon;

    /**
     * The first text of the expense item.
     */
    @NonNull
    public final TextView firstText;

    /**
     * The second text of the expense item.
     */
    @NonNull
    public final TextView secondText;

    /**
     * Private constructor to instantiate a new binding based on the linked XML file all_expenses_item.xml.
     *
     * @param rootView   {@link ConstraintLayout} instance for the view.
     * @param icon       {@link ImageView} instance.
     * @param firstText  first {@link TextView} instance containing the first passage of text.
     * @param secondText second {@link TextView} instance containing the second passage of text.
     */
    private AllExpensesItemBinding(@NonNull final ConstraintLayout rootView,
                                   @NonNull final ImageView icon,
                                   @NonNull final TextView firstText,
                                   @NonNull final TextView secondText) {
        this.rootView = rootView;
        this.icon = icon;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Method used to bind the view for the linked XML all_expenses_item.xml file.
     *
     * @param rootView root view to be binded.
     * @return the binding.
     */
    @NonNull
    public static AllExpensesItemBinding bind(@NonNull final View rootView) {
        //noinspection SwitchIntDef,UnusedAssignment
        int id;
        // The lookups run in the order icon, firstText, secondText. A break leaves id on the first
        // one not found, which the message then names.
        missingId:
        {
            id = R.id.s;
            // The search covers descendants of rootView only. A non-ImageView under this id throws
            // ClassCastException.
            final ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.G;
            final TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.H;
            final TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // firstText and secondText are both TextViews, so their order must match the
            // constructor or the fields are silently swapped.
            return new AllExpensesItemBinding((ConstraintLayout) rootView, icon, firstText, secondText);
        }
        // id always refers to the failed lookup here, because the successful path returns inside
        // the block.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
