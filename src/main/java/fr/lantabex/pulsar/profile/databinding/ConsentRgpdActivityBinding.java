/*
 * Binds consent_rgpd_activity: inflate and inflateAndAttach produce the tree and pass its root to
 * bind. bind looks up app_bar_layout, content_progress_bar, recycler_view, progress_bar and
 * toolbar in that order and builds the binding only when all five exist; otherwise it throws,
 * naming the first missing id. The instance holds only final references, and getRoot returns the
 * ConstraintLayout root.
 */
package fr.lantabex.pulsar.profile.databinding;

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

import fr.lantabex.pulsar.profile.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * View binding for consent_rgpd_activity. It holds two distinct progress bars: loader
 * and toasterProgressBar.
 */
public final class ConsentRgpdActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ContentLoadingProgressBar loader;

    @NonNull
    public final RecyclerView recyclerViewConsentRgpd;

    @NonNull
    public final ToasterLoadingProgressBar toasterProgressBar;

    @NonNull
    public final MaterialToolbar toolbar;

    private ConsentRgpdActivityBinding(@NonNull final ConstraintLayout rootView,
                                       @NonNull final AppBarLayout appBarLayout,
                                       @NonNull final ContentLoadingProgressBar loader,
                                       @NonNull final RecyclerView recyclerViewConsentRgpd,
                                       @NonNull final ToasterLoadingProgressBar toasterProgressBar,
                                       @NonNull final MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.loader = loader;
        this.recyclerViewConsentRgpd = recyclerViewConsentRgpd;
        this.toasterProgressBar = toasterProgressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    @NonNull
    public static ConsentRgpdActivityBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // No parent is given, so the caller must attach getRoot itself, and the root's layout_
        // attributes from XML are not turned into LayoutParams.
        return ConsentRgpdActivityBinding.inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static ConsentRgpdActivityBinding inflateAndAttach(@NonNull final LayoutInflater layoutInflater,
                                                              @Nullable final ViewGroup viewGroup,
                                                              final boolean attachToRoot) {
        // Inflating without attaching returns the inflated view rather than viewGroup, which is
        // what bind needs. viewGroup must be non-null when attachToRoot is true.
        final View viewRoot = layoutInflater.inflate(R.layout.consent_rgpd_activity, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(viewRoot);
        }
        return ConsentRgpdActivityBinding.bind(viewRoot);
    }

    @NonNull
    public static ConsentRgpdActivityBinding bind(@NonNull final View view) {
        int id = R.id.app_bar_layout;
        final View viewById = ViewBindings.findChildViewById(view, id);
        if (viewById != null) {
            // content_progress_bar becomes loader, and progress_bar, found later, becomes
            // toasterProgressBar.
            id = R.id.content_progress_bar;
            final View viewById2 = ViewBindings.findChildViewById(view, id);
            if (viewById2 != null) {
                // recycler_view is exposed as recyclerViewConsentRgpd.
                id = R.id.recycler_view;
                final View viewById3 = ViewBindings.findChildViewById(view, id);
                if (viewById3 != null) {
                    id = R.id.progress_bar;
                    final View viewById4 = ViewBindings.findChildViewById(view, id);
                    if (viewById4 != null) {
                        id = R.id.toolbar;
                        final View viewById5 = ViewBindings.findChildViewById(view, id);
                        if (viewById5 != null) {
                            // All casts happen only after the five null checks pass. So a view
                            // present under the right id but of another type, or a root that is
                            // not a ConstraintLayout, throws ClassCastException here rather than
                            // the missing-view error.
                            return new ConsentRgpdActivityBinding((ConstraintLayout) view, (AppBarLayout) viewById, (ContentLoadingProgressBar) viewById2, (RecyclerView) viewById3, (ToasterLoadingProgressBar) viewById4, (MaterialToolbar) viewById5);
                        }
                    }
                }
            }
        }
        // id still holds the last value assigned, which is the first lookup that returned null. If
        // recycler_view is absent, app_bar_layout and content_progress_bar were found and the
        // message names recycler_view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
