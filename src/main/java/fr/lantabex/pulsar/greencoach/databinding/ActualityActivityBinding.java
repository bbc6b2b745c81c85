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
 * A {@link androidx.viewbinding.ViewBinding} for the actuality_activity.xml file.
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
public final class ActualityActivityBinding implements ViewBinding {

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
     * The {@link MaterialToolbar}.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The loading progress bar.
     */
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    /**
     * Private constructor to instantiate a new binding based on the linked XML file actuality_activity.xml.
     *
     * @param rootView     {@link ConstraintLayout} instance for the view.
     * @param recyclerView {@link RecyclerView} instance.
     * @param appBar       {@link AppBarLayout} instance.
     * @param progressBar  {@link ContentLoadingProgressBar} instance.
     * @param toolbar      {@link MaterialToolbar} instance.
     */
    private ActualityActivityBinding(@NonNull final ConstraintLayout rootView,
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
     * Method used to bind the view for the linked XML actuality_activity.xml file.
     *
     * @param rootView root view to be binded.
     * @return the binding.
     */
    @NonNull
    public static ActualityActivityBinding bind(@NonNull final View rootView) {
        //noinspection SwitchIntDef,UnusedAssignment
        int id;
        // Each failed lookup breaks out with id still holding its own id. The exception therefore
        // names the first missing view in lookup order, and the later lookups are skipped.
        missingId:
        {
            id = R.id.c;
            // findChildViewById returns null when rootView is not a ViewGroup. It never matches
            // rootView itself.
            final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.f;
            final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.v;
            final ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.J;
            final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Arguments are positional and must follow the constructor order: recyclerView,
            // appBar, progressBar, toolbar. A root that is not a ConstraintLayout throws
            // ClassCastException.
            return new ActualityActivityBinding((ConstraintLayout) rootView, recyclerView, appBar, progressBar, toolbar);
        }
        // getResourceName gives the full package:type/entry name, so the message reads "Missing
        // required view with ID: <package>:id/<entry>". An id that is not a resource throws
        // Resources.NotFoundException instead.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the linked XML actuality_activity.xml with the given inflater passed as a parameter.
     *
     * @param inflater inflater to be used.
     * @return the binding allowing to access to views based on the linked XML.
     */
    @NonNull
    public static ActualityActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        // With a null parent, the root gets no LayoutParams generated from a parent, and it is
        // never attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the linked XML actuality_activity.xml with the given inflater passed as a parameter.
     *
     * @param inflater       inflater to be used.
     * @param parent         root view parent of the whole view.
     * @param attachToParent whether to add the inflated view to the parent.
     * @return the binding allowing to access to views based on the linked XML.
     */
    @NonNull
    public static ActualityActivityBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final ViewGroup parent,
                                                   final boolean attachToParent) {
        // Inflation is always detached, so inflate returns the layout root rather than parent.
        // Passing parent still lets it supply the root's LayoutParams.
        final View root = inflater.inflate(R.layout.b, parent, false);
        // attachToParent true with a null parent throws NullPointerException. The root is added
        // before bind runs, so a failed bind leaves it attached.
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
        // The covariant return type gives callers the ConstraintLayout without a cast.
        return this.rootView;
    }
}
