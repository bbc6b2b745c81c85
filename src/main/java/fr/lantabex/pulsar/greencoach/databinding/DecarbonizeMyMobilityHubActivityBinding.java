package fr.lantabex.pulsar.greencoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.lantabex.pulsar.greencoach.R;

/**
 * A {@link androidx.viewbinding.ViewBinding} for the decarbonize_my_mobility_hub_activity.xml file.
 * <p>
 * It contains:
 * <ul>
 * <li>
 * A root {@link androidx.constraintlayout.widget.ConstraintLayout}
 * </li>
 * <li>
 * An {@link com.google.android.material.appbar.AppBarLayout}
 * </li>
 * <li>
 * A {@link androidx.recyclerview.widget.RecyclerView}
 * </li>
 * <li>
 * A {@link androidx.appcompat.widget.Toolbar}
 * </li>
 * </ul>
 * </p>
 */
public final class DecarbonizeMyMobilityHubActivityBinding implements ViewBinding {

    /**
     * The root {@link ConstraintLayout}.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The app bar layout.
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * The {@link Toolbar}.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * The {@link RecyclerView}.
     */
    public final RecyclerView recyclerView;

    /**
     * Private constructor to instantiate a new binding based on the linked XML file decarbonize_my_mobility_hub_activity.xml.
     *
     * @param rootView     {@link ConstraintLayout} instance for the view.
     * @param appBar       {@link AppBarLayout} instance.
     * @param recyclerView {@link RecyclerView} instance.
     * @param toolbar      {@link Toolbar} instance.
     */
    private DecarbonizeMyMobilityHubActivityBinding(@NonNull final ConstraintLayout rootView,
                                                    @NonNull final AppBarLayout appBar,
                                                    @NonNull final RecyclerView recyclerView,
                                                    @NonNull final Toolbar toolbar) {
        // Parameter order (appBar, recyclerView, toolbar) differs from field declaration order.
        // Callers must follow the parameters.
        this.rootView = rootView;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Method used to bind the view for the linked XML decarbonize_my_mobility_hub_activity.xml file.
     *
     * @param rootView root view to be binded.
     * @return the binding.
     */
    @NonNull
    public static DecarbonizeMyMobilityHubActivityBinding bind(@NonNull final View rootView) {
        //noinspection SwitchIntDef,UnusedAssignment
        int id;
        // The first null lookup exits with id set to that view's id. Lookups after it are not
        // attempted.
        missingId:
        {
            id = R.id.f;
            final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.j;
            // The target type is inferred. A view under this id that is not a RecyclerView throws
            // ClassCastException.
            final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.J;
            final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The arguments match the constructor's parameter order. A root that is not a
            // ConstraintLayout throws ClassCastException.
            return new DecarbonizeMyMobilityHubActivityBinding((ConstraintLayout) rootView, appBar, recyclerView, toolbar);
        }
        // Only the failed lookup's id can be here, because every complete path returns inside the
        // block.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the linked XML decarbonize_my_mobility_hub_activity.xml with the given inflater passed as a parameter.
     *
     * @param inflater inflater to be used.
     * @return the binding allowing to access to views based on the linked XML.
     */
    @NonNull
    public static DecarbonizeMyMobilityHubActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        // A null parent gives the root no parent-generated LayoutParams and never attaches it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the linked XML decarbonize_my_mobility_hub_activity.xml with the given inflater passed as a parameter.
     *
     * @param inflater       inflater to be used.
     * @param parent         root view parent of the whole view.
     * @param attachToParent whether to add the inflated view to the parent.
     * @return the binding allowing to access to views based on the linked XML.
     */
    @NonNull
    public static DecarbonizeMyMobilityHubActivityBinding inflate(@NonNull final LayoutInflater inflater,
                                                                  @Nullable final ViewGroup parent,
                                                                  final boolean attachToParent) {
        // Inflating with attachToRoot true would return parent instead of the root. So attachment
        // is done separately and bind always gets the layout root.
        final View root = inflater.inflate(R.layout.j, parent, false);
        // A true flag with a null parent throws NullPointerException. The root is attached before
        // bind, so a bind failure leaves it in parent.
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
    public ConstraintLayout getRoot() {
        // The narrowed return type saves callers a cast to ConstraintLayout.
        return this.rootView;
    }
}
