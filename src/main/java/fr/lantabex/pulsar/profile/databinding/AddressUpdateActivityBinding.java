/*
 * Binds address_update_activity: inflate or inflateAndAttach builds the tree and hands its root to
 * bind. bind looks up frame_layout, app_bar_layout and toolbar in turn and builds the binding only
 * when all three exist.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.profile.R;

public final class AddressUpdateActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    private AddressUpdateActivityBinding(@NonNull final ConstraintLayout rootView,
                                         @NonNull final FrameLayout frameLayout,
                                         @NonNull final AppBarLayout appBarLayout,
                                         @NonNull final MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    @NonNull
    public static AddressUpdateActivityBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // No parent is given, so the caller must add getRoot to a container itself.
        return AddressUpdateActivityBinding.inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static AddressUpdateActivityBinding inflateAndAttach(@NonNull final LayoutInflater layoutInflater,
                                                                @Nullable final ViewGroup viewGroup,
                                                                final boolean attachToRoot) {
        // false is passed here even when attaching, so the inflater returns the inflated view
        // itself, which bind needs. addView below does the attaching and requires viewGroup to be
        // non-null in that case.
        final View viewRoot = layoutInflater.inflate(R.layout.address_update_activity, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(viewRoot);
        }
        return AddressUpdateActivityBinding.bind(viewRoot);
    }

    @NonNull
    public static AddressUpdateActivityBinding bind(@NonNull final View view) {
        // Lookups go in a fixed order and id is updated before each, so the exception names the
        // first absent view. With frame_layout present and app_bar_layout absent, the message
        // names app_bar_layout and toolbar is never searched.
        int id = R.id.frame_layout;
        final View viewById = ViewBindings.findChildViewById(view, id);
        if (viewById != null) {
            id = R.id.app_bar_layout;
            final View viewById2 = ViewBindings.findChildViewById(view, id);
            if (viewById2 != null) {
                id = R.id.toolbar;
                final View viewById3 = ViewBindings.findChildViewById(view, id);
                if (viewById3 != null) {
                    // The lookups return plain View, so each cast here throws ClassCastException
                    // if a view exists under the right id but has another type.
                    return new AddressUpdateActivityBinding((ConstraintLayout) view, (FrameLayout) viewById, (AppBarLayout) viewById2, (MaterialToolbar) viewById3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
