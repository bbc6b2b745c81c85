/*
 * Inflates or binds a ConstraintLayout search screen. It exposes the app bar, the toolbar, the
 * search field with its progress bar, a paginated list, an icon, empty-state text, a badge view
 * and a nested empty-result binding. inflate ends in bind, which looks up nine ids in order and
 * binds the empty-result block with CommonSearchNoResultBinding. bind throws with the resource
 * name of the first missing id. The returned object holds only these references.
 */
package fr.lantabex.pulsar.directdebit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.directdebit.R;
import fr.lantabex.pulsar.ui.databinding.CommonSearchNoResultBinding;
import fr.lantabex.pulsar.ui.recyclerview.pagination.PaginatedRecyclerView;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class DirectDebitCommonSearchActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Typed as plain View, so any view class under ddSearchBadge is accepted.
     */
    @NonNull
    public final View badge;

    @NonNull
    public final TextView emptyText;

    /**
     * A nested binding built from the view at R.id.W, rather than a view itself.
     */
    @NonNull
    public final CommonSearchNoResultBinding emptyView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final PaginatedRecyclerView list;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final ToasterLoadingProgressBar searchViewProgress;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Constructor order matches field order, but bind looks up badge last while passing it third,
     * so keep the call in bind aligned when adding fields.
     */
    private DirectDebitCommonSearchActivityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull View badge,
            @NonNull TextView emptyText,
            @NonNull CommonSearchNoResultBinding emptyView,
            @NonNull ImageView icon,
            @NonNull PaginatedRecyclerView list,
            @NonNull SearchView searchView,
            @NonNull ToasterLoadingProgressBar searchViewProgress,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.badge = badge;
        this.emptyText = emptyText;
        this.emptyView = emptyView;
        this.icon = icon;
        this.list = list;
        this.searchView = searchView;
        this.searchViewProgress = searchViewProgress;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectDebitCommonSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     * Inflation itself never attaches, so bind receives the inflated root, not parent.
     */
    @NonNull
    public static DirectDebitCommonSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.l, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order: h, j, W, d0, l0, q0, H0, I0, ddSearchBadge. Each id is assigned before its lookup, so
     * the reported name always belongs to the view that failed.
     */
    @NonNull
    public static DirectDebitCommonSearchActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.h;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.j;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.W;
            View view_emptyView = ViewBindings.findChildViewById(rootView, id);
            if (view_emptyView == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups. A failure inside the empty-result
            // block is thrown there, and d0 through ddSearchBadge are not checked.
            CommonSearchNoResultBinding binding_emptyView = CommonSearchNoResultBinding.bind(view_emptyView);

            id = R.id.d0;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.l0;
            PaginatedRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.q0;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.H0;
            ToasterLoadingProgressBar searchViewProgress = ViewBindings.findChildViewById(rootView, id);
            if (searchViewProgress == null) {
                break missingId;
            }

            id = R.id.I0;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Checked last: a layout missing both W and ddSearchBadge reports W, since the block
            // is left at the first null.
            id = R.id.ddSearchBadge;
            View badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all nine lookups.
            return new DirectDebitCommonSearchActivityBinding((ConstraintLayout) rootView, appBar, badge,
                    emptyText, binding_emptyView, icon, list, searchView, searchViewProgress, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
