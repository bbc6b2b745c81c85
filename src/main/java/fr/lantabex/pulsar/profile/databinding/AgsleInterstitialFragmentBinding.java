/*
 * Binds an already inflated view tree, whose root is a FrameLayout, to eight required children
 * found by id. No inflate method is offered, so the caller supplies the root. bind looks up
 * app_bar_layout, card_view, the two buttons, constraint_layout, scroll_view, progress_bar and
 * toolbar in that order. It builds the binding only when every lookup succeeds, and otherwise
 * throws with the first id that was not found.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.profile.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class AgsleInterstitialFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final MaterialButton interstitialAccepted;

    @NonNull
    public final MaterialCardView dock;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final MaterialButton interstitialRefused;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ToasterLoadingProgressBar progressBar;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The constructor takes dock before interstitialAccepted, unlike the field order. bind relies on this
     * order, and both buttons share a type, so a reorder would swap them without error.
     */
    private AgsleInterstitialFragmentBinding(@NonNull final FrameLayout rootView,
                                             @NonNull final AppBarLayout appBarLayout,
                                             @NonNull final MaterialCardView dock,
                                             @NonNull final MaterialButton interstitialAccepted,
                                             @NonNull final ConstraintLayout constraintLayout,
                                             @NonNull final MaterialButton interstitialRefused,
                                             @NonNull final ScrollView scrollView,
                                             @NonNull final ToasterLoadingProgressBar progressBar,
                                             @NonNull final MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.interstitialAccepted = interstitialAccepted;
        this.dock = dock;
        this.constraintLayout = constraintLayout;
        this.interstitialRefused = interstitialRefused;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
    @NonNull
    public static AgsleInterstitialFragmentBinding bind(@NonNull final View view) {
        // id is reassigned before each lookup, so on failure it still holds the id that returned
        // null. For example, a tree lacking progress_bar gets past the first six lookups and the
        // exception names progress_bar.
        int id = R.id.app_bar_layout;
        final View viewById = ViewBindings.findChildViewById(view, id);
        if (viewById != null) {
            id = R.id.card_view;
            // card_view is stored as dock. Typed lookups cast on assignment, so a view of the
            // wrong type under this id throws ClassCastException rather than the missing-view
            // NullPointerException.
            final MaterialCardView materialCardView = ViewBindings.findChildViewById(view, id);
            if (materialCardView != null) {
                // The view with id primary_button is exposed as interstitialAccepted. The one with
                // secondary_button is exposed as interstitialRefused.
                id = R.id.primary_button;
                final MaterialButton interstitialAccepted = ViewBindings.findChildViewById(view, id);
                if (interstitialAccepted != null) {
                    id = R.id.constraint_layout;
                    // constraint_layout is exposed as the field constraintLayout; it is a child
                    // view, separate from the FrameLayout root.
                    final ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
                    if (constraintLayout != null) {
                        id = R.id.secondary_button;
                        final MaterialButton materialButton = ViewBindings.findChildViewById(view, id);
                        if (materialButton != null) {
                            id = R.id.scroll_view;
                            final ScrollView scrollView = ViewBindings.findChildViewById(view, id);
                            if (scrollView != null) {
                                id = R.id.progress_bar;
                                // progress_bar must be a ToasterLoadingProgressBar, or this
                                // assignment fails with ClassCastException.
                                final ToasterLoadingProgressBar toasterLoadingProgressBar = ViewBindings.findChildViewById(view, id);
                                if (toasterLoadingProgressBar != null) {
                                    id = R.id.toolbar;
                                    final MaterialToolbar materialToolbar = ViewBindings.findChildViewById(view, id);
                                    if (materialToolbar != null) {
                                        // Arguments follow the constructor's parameter order, with
                                        // materialCardView ahead of interstitialAccepted. The root
                                        // is cast last, so a root that is not a FrameLayout fails
                                        // with ClassCastException only after every child has been
                                        // found.
                                        return new AgsleInterstitialFragmentBinding((FrameLayout) view, (AppBarLayout) viewById, materialCardView, interstitialAccepted, constraintLayout, materialButton, scrollView, toasterLoadingProgressBar, materialToolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message, and it
        // is called only on this failure path.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
