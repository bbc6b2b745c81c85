/*
 * Binds a view tree whose ConstraintLayout root has seven required children: a card, a title and a
 * description, a scroll area, a loading bar and two buttons. The caller inflates the tree and
 * passes its root to bind. bind looks up the migration_ ids plus description_text and progress_bar
 * in a fixed order and throws, naming the first id not found. Otherwise it casts each view and
 * stores it in a final field for direct use.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.profile.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class CyberEiMigrationFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView actionButtonContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialButton laterButton;

    @NonNull
    public final ScrollView mainContent;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ToasterLoadingProgressBar toaster;

    @NonNull
    public final MaterialButton secondaryButton;

    /**
     * Parameter order matches the lookup order in bind, which passes arguments by position.
     * laterButton and secondaryButton share a type, as do titleText and descriptionText, so a
     * reorder would compile and would swap them.
     */
    private CyberEiMigrationFragmentBinding(@NonNull final ConstraintLayout rootView,
                                            @NonNull final MaterialCardView actionButtonContainer,
                                            @NonNull final TextView titleText,
                                            @NonNull final MaterialButton laterButton,
                                            @NonNull final ScrollView mainContent,
                                            @NonNull final TextView descriptionText,
                                            @NonNull final ToasterLoadingProgressBar toaster,
                                            @NonNull final MaterialButton secondaryButton) {
        this.rootView = rootView;
        this.actionButtonContainer = actionButtonContainer;
        this.titleText = titleText;
        this.laterButton = laterButton;
        this.mainContent = mainContent;
        this.descriptionText = descriptionText;
        this.toaster = toaster;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    @NonNull
    public static CyberEiMigrationFragmentBinding bind(@NonNull final View view) {
        // migration_card_view is exposed as actionButtonContainer.
        int id = R.id.migration_card_view;
        final View viewById = ViewBindings.findChildViewById(view, id);
        if (viewById != null) {
            id = R.id.migration_title_text;
            final View viewById2 = ViewBindings.findChildViewById(view, id);
            if (viewById2 != null) {
                id = R.id.migration_button;
                final View viewById3 = ViewBindings.findChildViewById(view, id);
                if (viewById3 != null) {
                    // migration_scroll_view is exposed as mainContent.
                    id = R.id.migration_scroll_view;
                    final View viewById4 = ViewBindings.findChildViewById(view, id);
                    if (viewById4 != null) {
                        id = R.id.description_text;
                        final View viewById5 = ViewBindings.findChildViewById(view, id);
                        if (viewById5 != null) {
                            // progress_bar becomes toaster and must be a ToasterLoadingProgressBar
                            // for the cast at the end.
                            id = R.id.progress_bar;
                            final View viewById6 = ViewBindings.findChildViewById(view, id);
                            if (viewById6 != null) {
                                // The view with id migration_button becomes laterButton. The one with
                                // migration_secondary_button becomes secondaryButton.
                                id = R.id.migration_secondary_button;
                                final View viewById7 = ViewBindings.findChildViewById(view, id);
                                if (viewById7 != null) {
                                    // Casts run only after all seven lookups succeed, so a child
                                    // of the wrong type or a root that is not a ConstraintLayout
                                    // throws ClassCastException here, not the missing-view error.
                                    return new CyberEiMigrationFragmentBinding((ConstraintLayout) view, (MaterialCardView) viewById, (TextView) viewById2, (MaterialButton) viewById3, (ScrollView) viewById4, (TextView) viewById5, (ToasterLoadingProgressBar) viewById6, (MaterialButton) viewById7);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first id whose lookup returned null. For example, if the card, title and
        // button were found but migration_scroll_view is absent, the message names
        // migration_scroll_view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
