/*
 * Binds consent_rgpd_interstitial_fragment, whose FrameLayout root has thirteen required children,
 * among them three MaterialButtons and four TextViews. inflate builds the tree under an optional
 * parent and hands its root to bind. bind looks up each id in a fixed order, stops at the first
 * absent one and throws naming it; otherwise it casts every view and passes them to the
 * constructor by position. Because several children share a type, the lookup order, the parameter
 * order and the id-to-field pairings together decide which view each field holds.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.profile.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class ConsentRgpdInterstitialFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final MaterialButton interstitialAccepted;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialCardView dock;

    @NonNull
    public final ConstraintLayout interstitialContent;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView rgpdLink;

    @NonNull
    public final MaterialButton interstitialRefused;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ToasterLoadingProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Parameters run in lookup order, not field order: titleText comes right after appBarLayout,
     * and button comes before interstitialAccepted. Three MaterialButton and four TextView
     * parameters sit among them, so a reorder here or in bind would still compile and would
     * silently swap views.
     */
    private ConsentRgpdInterstitialFragmentBinding(@NonNull final FrameLayout rootView,
                                                   @NonNull final AppBarLayout appBarLayout,
                                                   @NonNull final TextView titleText,
                                                   @NonNull final MaterialCardView dock,
                                                   @NonNull final MaterialButton button,
                                                   @NonNull final ConstraintLayout interstitialContent,
                                                   @NonNull final TextView bodyText,
                                                   @NonNull final MaterialButton interstitialAccepted,
                                                   @NonNull final TextView rgpdLink,
                                                   @NonNull final TextView footerText,
                                                   @NonNull final MaterialButton interstitialRefused,
                                                   @NonNull final ScrollView scrollView,
                                                   @NonNull final ToasterLoadingProgressBar progressBar,
                                                   @NonNull final MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.interstitialAccepted = interstitialAccepted;
        this.button = button;
        this.dock = dock;
        this.interstitialContent = interstitialContent;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.rgpdLink = rgpdLink;
        this.interstitialRefused = interstitialRefused;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
    /**
     * Only this three-argument form is offered; passing null and false yields an unattached tree
     * whose root gets no LayoutParams from a parent.
     */
    @NonNull
    public static ConsentRgpdInterstitialFragmentBinding inflate(@NonNull final LayoutInflater layoutInflater,
                                                                 @Nullable final ViewGroup viewGroup,
                                                                 final boolean attachToRoot) {
        // false keeps the inflater returning the inflated view, which bind needs, while viewGroup
        // still shapes its LayoutParams. Attaching happens below and requires viewGroup to be
        // non-null when attachToRoot is true.
        final View viewRoot = layoutInflater.inflate(R.layout.consent_rgpd_interstitial_fragment, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(viewRoot);
        }
        return ConsentRgpdInterstitialFragmentBinding.bind(viewRoot);
    }

    @NonNull
    public static ConsentRgpdInterstitialFragmentBinding bind(@NonNull final View view) {
        // id is reassigned before each lookup so that, when one returns null, it names that view
        // in the exception. For example, with card_view missing, app_bar_layout and title_text
        // were found and the message names card_view.
        int id = R.id.app_bar_layout;
        final View viewById = ViewBindings.findChildViewById(view, id);
        if (viewById != null) {
            id = R.id.title_text;
            final View viewById2 = ViewBindings.findChildViewById(view, id);
            if (viewById2 != null) {
                // card_view becomes dock.
                id = R.id.card_view;
                final View viewById3 = ViewBindings.findChildViewById(view, id);
                if (viewById3 != null) {
                    // primary_button becomes the field button, not interstitialAccepted.
                    id = R.id.primary_button;
                    final View viewById4 = ViewBindings.findChildViewById(view, id);
                    if (viewById4 != null) {
                        // constraint_layout becomes interstitialContent.
                        id = R.id.constraint_layout;
                        final View viewById5 = ViewBindings.findChildViewById(view, id);
                        if (viewById5 != null) {
                            id = R.id.body_text;
                            final View viewById6 = ViewBindings.findChildViewById(view, id);
                            if (viewById6 != null) {
                                // The view with id secondary_button is stored as interstitialAccepted.
                                // refuse_button is looked up separately and becomes interstitialRefused.
                                id = R.id.secondary_button;
                                final View viewById7 = ViewBindings.findChildViewById(view, id);
                                if (viewById7 != null) {
                                    // The views with ids link_text and footer_text become rgpdLink
                                    // and footerText. title_text and body_text, looked up earlier,
                                    // become titleText and bodyText.
                                    id = R.id.link_text;
                                    final View viewById8 = ViewBindings.findChildViewById(view, id);
                                    if (viewById8 != null) {
                                        id = R.id.footer_text;
                                        final View viewById9 = ViewBindings.findChildViewById(view, id);
                                        if (viewById9 != null) {
                                            id = R.id.refuse_button;
                                            final View viewById10 = ViewBindings.findChildViewById(view, id);
                                            if (viewById10 != null) {
                                                id = R.id.scroll_view;
                                                final View viewById11 = ViewBindings.findChildViewById(view, id);
                                                if (viewById11 != null) {
                                                    id = R.id.progress_bar;
                                                    final View viewById12 = ViewBindings.findChildViewById(view, id);
                                                    if (viewById12 != null) {
                                                        id = R.id.toolbar;
                                                        final View viewById13 = ViewBindings.findChildViewById(view, id);
                                                        if (viewById13 != null) {
                                                            // Each View is cast only here, after all thirteen
                                                            // null checks. So a view present under the right id
                                                            // but of another type, or a root that is not a
                                                            // FrameLayout, throws ClassCastException rather than
                                                            // the missing-view NullPointerException. The
                                                            // argument order must match the constructor's
                                                            // parameter list one for one.
                                                            return new ConsentRgpdInterstitialFragmentBinding((FrameLayout) view, (AppBarLayout) viewById, (TextView) viewById2, (MaterialCardView) viewById3, (MaterialButton) viewById4, (ConstraintLayout) viewById5, (TextView) viewById6, (MaterialButton) viewById7, (TextView) viewById8, (TextView) viewById9, (MaterialButton) viewById10, (ScrollView) viewById11, (ToasterLoadingProgressBar) viewById12, (MaterialToolbar) viewById13);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name for id, and it runs only on the failure
        // path, after the last lookup that succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
