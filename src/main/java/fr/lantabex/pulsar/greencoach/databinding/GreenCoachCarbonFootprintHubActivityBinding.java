package fr.lantabex.pulsar.greencoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.lantabex.pulsar.greencoach.R;

/**
 * A {@link androidx.viewbinding.ViewBinding} for the green_coach_carbon_footprint_hub_activity.xml file.
 * <p>
 * It contains:
 * <ul>
 * <li>
 * A root {@link android.widget.LinearLayout}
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
public final class GreenCoachCarbonFootprintHubActivityBinding implements ViewBinding {

    /**
     * The root {@link LinearLayout}.
     */
    @NonNull
    private final LinearLayout rootView;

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
     * Private constructor to instantiate a new binding based on the linked XML file green_coach_carbon_footprint_hub_activity.xml.
     *
     * @param rootView     {@link LinearLayout} instance for the view.
     * @param appBar       {@link AppBarLayout} instance.
     * @param recyclerView {@link RecyclerView} instance.
     * @param toolbar      {@link Toolbar} instance.
     */
    private GreenCoachCarbonFootprintHubActivityBinding(@NonNull final LinearLayout rootView,
                                                        @NonNull final AppBarLayout appBar,
                                                        @NonNull final RecyclerView recyclerView,
                                                        @NonNull final Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Method used to bind the view for the linked XML green_coach_carbon_footprint_hub_activity.xml file.
     *
     * @param rootView root view to be binded.
     * @return the binding.
     */
    @NonNull
    public static GreenCoachCarbonFootprintHubActivityBinding bind(@NonNull final View rootView) {
        //noinspection SwitchIntDef,UnusedAssignment
        int id;
        // The lookups run appBar, recyclerView, toolbar. The first null exits here, and id names
        // that view in the error.
        missingId:
        {
            id = R.id.f;
            final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.w;
            // Only descendants of rootView are searched. A non-RecyclerView under this id throws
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

            // The root must be a LinearLayout. The arguments follow the constructor order, not the
            // field order.
            return new GreenCoachCarbonFootprintHubActivityBinding((LinearLayout) rootView, appBar, recyclerView, toolbar);
        }
        // Every success path returns inside the block, so id here is always the missing view.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the linked XML green_coach_carbon_footprint_hub_activity.xml with the given inflater passed as a parameter.
     *
     * @param inflater inflater to be used.
     * @return the binding allowing to access to views based on the linked XML.
     */
    @NonNull
    public static GreenCoachCarbonFootprintHubActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        // A null parent gives the root no parent LayoutParams and leaves it detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the linked XML green_coach_carbon_footprint_hub_activity.xml with the given inflater passed as a parameter.
     *
     * @param inflater       inflater to be used.
     * @param parent         root view parent of the whole view.
     * @param attachToParent whether to add the inflated view to the parent.
     * @return the binding allowing to access to views based on the linked XML.
     */
    @NonNull
    public static GreenCoachCarbonFootprintHubActivityBinding inflate(@NonNull final LayoutInflater inflater,
                                                                      @Nullable final ViewGroup parent,
                                                                      final boolean attachToParent) {
        // This always inflates detached, so bind receives the layout root and not parent.
        final View root = inflater.inflate(R.layout.n, parent, false);
        // attachToParent true with a null parent throws NullPointerException. Attachment precedes
        // bind, so a bind failure leaves the root attached.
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
        // The covariant return hands callers the LinearLayout root directly.
        return this.rootView;
    }
}
