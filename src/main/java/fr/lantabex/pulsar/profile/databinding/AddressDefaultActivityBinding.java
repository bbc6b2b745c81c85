/*
 * Binds address_default_activity: inflate and inflateAndAttach build the tree and hand its root to
 * bind. bind finds seven required children by id in a fixed order and throws, naming the first one
 * that is absent. On success every view is kept in a final field for callers to read directly, and
 * getRoot returns the ConstraintLayout root.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class AddressDefaultActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final MaterialCardView dock;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Parameter order differs from field order, with addressText after scrollView. bind passes
     * arguments by position, and detailText and addressText are both TextView, so a reorder would
     * still compile and would swap them.
     */
    private AddressDefaultActivityBinding(@NonNull final ConstraintLayout rootView,
                                          @NonNull final AppBarLayout appBarLayout,
                                          @NonNull final MaterialButton button,
                                          @NonNull final TextView detailText,
                                          @NonNull final MaterialCardView dock,
                                          @NonNull final ScrollView scrollView,
                                          @NonNull final TextView addressText,
                                          @NonNull final MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.button = button;
        this.detailText = detailText;
        this.addressText = addressText;
        this.dock = dock;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    @NonNull
    public static AddressDefaultActivityBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // No parent is given, so the returned root is unattached and the caller adds getRoot to a
        // container itself.
        return AddressDefaultActivityBinding.inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static AddressDefaultActivityBinding inflateAndAttach(@NonNull final LayoutInflater layoutInflater,
                                                                 @Nullable final ViewGroup viewGroup,
                                                                 final boolean attachToRoot) {
        // Inflating with the parent but without attaching returns the inflated view rather than
        // the parent, and bind needs the inflated view. Attaching is done below, so viewGroup must
        // be non-null when attachToRoot is true.
        final View viewRoot = layoutInflater.inflate(R.layout.address_default_activity, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(viewRoot);
        }
        return AddressDefaultActivityBinding.bind(viewRoot);
    }

    @NonNull
    public static AddressDefaultActivityBinding bind(@NonNull final View view) {
        // id is reassigned before each lookup, so after a null result it names that view. For
        // example, with app_bar_layout and address_button found but detail_text absent, the
        // exception names detail_text.
        int id = R.id.app_bar_layout;
        final View viewById = ViewBindings.findChildViewById(view, id);
        if (viewById != null) {
            id = R.id.address_button;
            // Typed lookups are cast on assignment, so a view of another type under this id throws
            // ClassCastException instead of the missing-view error.
            final MaterialButton button = ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.detail_text;
                final TextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.card_view;
                    final MaterialCardView materialCardView = ViewBindings.findChildViewById(view, id);
                    if (materialCardView != null) {
                        id = R.id.scroll_view;
                        final ScrollView scrollView = ViewBindings.findChildViewById(view, id);
                        if (scrollView != null) {
                            id = R.id.description_text;
                            // description_text becomes addressText and detail_text becomes
                            // detailText; card_view becomes dock and address_button becomes
                            // button.
                            final TextView textView2 = ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.toolbar;
                                final MaterialToolbar materialToolbar = ViewBindings.findChildViewById(view, id);
                                if (materialToolbar != null) {
                                    // The root is cast last, so a root that is not a
                                    // ConstraintLayout throws ClassCastException only after every
                                    // child has been found.
                                    return new AddressDefaultActivityBinding((ConstraintLayout) view, (AppBarLayout) viewById, button, textView, materialCardView, scrollView, textView2, materialToolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
