/*
 * Builds a binding for a ShimmeringFrameLayout root that holds one title block and two item
 * blocks, each wrapped in its own nested binding. bind finds each block's view by id and
 * immediately binds it with the matching nested class. That nested bind checks the block's own
 * children before the next outer lookup runs. getRoot and the shimmering field return the same
 * root object.
 */
package fr.lantabex.pulsar.directdebit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.directdebit.R;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

public final class CoreMandateShimmeringBinding implements ViewBinding {
    @NonNull
    private final ShimmeringFrameLayout rootView;

    @NonNull
    public final CoreMandateShimmeringTitleBinding title;

    @NonNull
    public final CoreMandateShimmeringItemBinding firstItem;

    @NonNull
    public final CoreMandateShimmeringItemBinding secondItem;

    @NonNull
    public final ShimmeringFrameLayout shimmering;

    private CoreMandateShimmeringBinding(
            @NonNull ShimmeringFrameLayout rootView,
            @NonNull CoreMandateShimmeringTitleBinding title,
            @NonNull CoreMandateShimmeringItemBinding firstItem,
            @NonNull CoreMandateShimmeringItemBinding secondItem,
            @NonNull ShimmeringFrameLayout shimmering) {
        this.rootView = rootView;
        this.title = title;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.shimmering = shimmering;
    }

    @Override
    @NonNull
    public ShimmeringFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Failures can surface from two levels. A missing s0, t0 or u0 is reported here, while a
     * missing child inside one of those blocks is thrown by the nested bind with that child's id
     * instead.
     */
    @NonNull
    public static CoreMandateShimmeringBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.s0;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            CoreMandateShimmeringTitleBinding binding_title =
                    CoreMandateShimmeringTitleBinding.bind(title);

            id = R.id.t0;
            View firstItem = ViewBindings.findChildViewById(rootView, id);
            if (firstItem == null) {
                break missingId;
            }
            // firstItem and secondItem go through the same bind, which searches only below the
            // view it is given. The two blocks can therefore reuse the same child ids and still
            // resolve to distinct views.
            CoreMandateShimmeringItemBinding binding_firstItem =
                    CoreMandateShimmeringItemBinding.bind(firstItem);

            id = R.id.u0;
            View secondItem = ViewBindings.findChildViewById(rootView, id);
            if (secondItem == null) {
                break missingId;
            }
            CoreMandateShimmeringItemBinding binding_secondItem =
                    CoreMandateShimmeringItemBinding.bind(secondItem);

            // Cast after all lookups, so a root of another class fails with a ClassCastException
            // only once every block has been bound.
            ShimmeringFrameLayout shimmering = (ShimmeringFrameLayout) rootView;

            return new CoreMandateShimmeringBinding(shimmering, binding_title,
                    binding_firstItem, binding_secondItem, shimmering);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
