package fr.lantabex.pulsar.greencoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.greencoach.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

/**
 * A {@link androidx.viewbinding.ViewBinding} for the green_coach_adaptmyhome_activity.xml file.
 * <p>
 * It contains:
 * <ul>
 * <li>
 * A root {@link androidx.constraintlayout.widget.ConstraintLayout}
 * </li>
 * <li>
 * A {@link androidx.recyclerview.widget.RecyclerView}
 * </li>
 * <li>
 * An {@link com.google.android.material.appbar.AppBarLayout}
 * </li>
 * <li>
 * A {@link com.google.android.material.appbar.MaterialToolbar}
 * </li>
 * <li>
 * A {@link fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar}
 * </li>
 * </ul>
 * </p>
 */
public final class GreenCoachAdaptmyhomeActivityBinding implements ViewBinding {

    /**
     * The root {@link ConstraintLayout}.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The {@link RecyclerView}.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The app bar layout.
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * The loading progress bar.
     */
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    /**
     * The {@link MaterialToolbar}.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private constructor to instantiate a new binding based on the linked XML file green_coach_adaptmyhome_activity.xml.
     *
     * @param rootView     {@link ConstraintLayout} instance for the view.
     * @param recyclerView {@link RecyclerView} instance.
     * @param appBar       {@link AppBarLayout} instance.
     * @param progressBar  {@link ContentLoadingProgressBar} instance.
     * @param toolbar      {@link MaterialToolbar} instance.
     */
    private GreenCoachAdaptmyhomeActivityBinding(@NonNull final ConstraintLayout rootView,
                                                 @NonNull final RecyclerView recyclerView,
                                                 @NonNull final AppBarLayout appBar,
                                                 @NonNull final ContentLoadingProgressBar progressBar,
                                                 @NonNull final MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    /**
     * Method used to bind the view for the linked XML green_coach_adaptmyhome_activity.xml file.
     *
     * @param rootView root view to be binded.
     * @return the binding.
     */
    @NonNull
    public static GreenCoachAdaptmyhomeActivityBinding bind(@NonNull final View rootView) {
        //noinspection SwitchIntDef,UnusedAssignment
        int id;
        // Lookups run recyclerView, appBar, progressBar, toolbar. A break leaves id on the first
        // missing one for the message.
        missingId:
        {
            id = R.id.d;
            // Only descendants of rootView are searched. A non-RecyclerView with this id throws
            // ClassCastException.
            final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.f;
            final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.o;
            // The inferred type is ContentLoadingProgressBar, so any other view type under this id
            // throws ClassCastException.
            final ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.J;
            final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Arguments follow the constructor order. The root must be a ConstraintLayout, or the
            // cast throws ClassCastException.
            return new GreenCoachAdaptmyhomeActivityBinding((ConstraintLayout) rootView, recyclerView, appBar, progressBar, toolbar);
        }
        // id is the lookup that returned null. Its full package:type/entry name goes into the
        // message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the linked XML green_coach_adaptmyhome_activity.xml with the given inflater passed as a parameter.
     *
     * @param inflater inflater to be used.
     * @return the binding allowing to access to views based on the linked XML.
     */
    @NonNull
    public static GreenCoachAdaptmyhomeActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, no LayoutParams are generated for the root and nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the linked XML green_coach_adaptmyhome_activity.xml with the given inflater passed as a parameter.
     *
     * @param inflater       inflater to be used.
     * @param parent         root view parent of the whole view.
     * @param attachToParent whether to add the inflated view to the parent.
     * @return the binding allowing to access to views based on the linked XML.
     */
    @NonNull
    public static GreenCoachAdaptmyhomeActivityBinding inflate(@NonNull final LayoutInflater inflater,
                                                               @Nullable final ViewGroup parent,
                                                               final boolean attachToParent) {
        // The layout is always inflated unattached, so the returned view is the layout root that
        // bind expects.
        final View root = inflater.inflate(R.layout.k, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException. Attaching happens before bind can fail.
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
        // Callers receive the ConstraintLayout directly through the covariant return.
        return this.rootView;
    }
}
