/*
 * Inflates or binds a ConstraintLayout screen with an app bar, a toolbar, a card, a RecyclerView
 * and two MaterialButtons, and keeps typed references to them. Both inflate overloads end in bind,
 * which looks the six views up by id and throws with the resource name of the first one absent.
 * The single-argument overload inflates with no parent and no attachment.
 */
package fr.lantabex.pulsar.directdebit.databinding;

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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.directdebit.R;

public final class DirectDebitCommonFilterActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialCardView filterCard;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MaterialButton primaryFilter;

    @NonNull
    public final MaterialButton secondaryFilter;

    @NonNull
    public final MaterialToolbar toolbar;

    private DirectDebitCommonFilterActivityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull MaterialCardView filterCard,
            @NonNull RecyclerView list,
            @NonNull MaterialButton primaryFilter,
            @NonNull MaterialButton secondaryFilter,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.filterCard = filterCard;
        this.list = list;
        this.primaryFilter = primaryFilter;
        this.secondaryFilter = secondaryFilter;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, inflation has no parent from which to build the root's layout params.
     */
    @NonNull
    public static DirectDebitCommonFilterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because parent.addView is then called on
     * it directly.
     */
    @NonNull
    public static DirectDebitCommonFilterActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        // Always inflates with attachToRoot false. A given parent only supplies layout params, and
        // the explicit addView below does the attaching. This way inflate returns the layout root
        // itself rather than parent, and bind receives the right view.
        View root = inflater.inflate(R.layout.k, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing id throws only after the view is already in
        // parent.
        return bind(root);
    }

    /**
     * Lookups run h, b0, j0, m0, o0, I0. For example, if only I0 is absent, the first five succeed
     * and the exception names the resource of I0.
     */
    @NonNull
    public static DirectDebitCommonFilterActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.h;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.b0;
            MaterialCardView filterCard = ViewBindings.findChildViewById(rootView, id);
            if (filterCard == null) {
                break missingId;
            }

            id = R.id.j0;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.m0;
            MaterialButton primaryFilter = ViewBindings.findChildViewById(rootView, id);
            if (primaryFilter == null) {
                break missingId;
            }

            id = R.id.o0;
            MaterialButton secondaryFilter = ViewBindings.findChildViewById(rootView, id);
            if (secondaryFilter == null) {
                break missingId;
            }

            id = R.id.I0;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast last, so a root of the wrong class shows up as a ClassCastException
            // only after all six children are found.
            return new DirectDebitCommonFilterActivityBinding((ConstraintLayout) rootView, appBar,
                    filterCard, list, primaryFilter, secondaryFilter, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
