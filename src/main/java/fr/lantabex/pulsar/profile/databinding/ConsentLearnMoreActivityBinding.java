/*
 * Binds consent_learn_more_activity: inflate and inflateAndAttach build the tree and pass its root
 * to bind. bind requires app_bar_layout, learn_more_text and toolbar, and keeps them with the
 * ConstraintLayout root in final fields.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.profile.R;

public final class ConsentLearnMoreActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final MaterialToolbar toolbar;

    private ConsentLearnMoreActivityBinding(@NonNull final ConstraintLayout rootView,
                                            @NonNull final AppBarLayout appBarLayout,
                                            @NonNull final TextView bodyText,
                                            @NonNull final MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bodyText = bodyText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    @NonNull
    public static ConsentLearnMoreActivityBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Without a parent, the returned root is unattached and its layout_ attributes from XML
        // are not turned into LayoutParams; the caller adds getRoot to a container.
        return ConsentLearnMoreActivityBinding.inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static ConsentLearnMoreActivityBinding inflateAndAttach(@NonNull final LayoutInflater layoutInflater,
                                                                   @Nullable final ViewGroup viewGroup,
                                                                   final boolean attachToRoot) {
        // Inflating with the parent but without attaching yields the inflated view rather than the
        // parent, which bind requires. When attachToRoot is true, viewGroup must be non-null for
        // the addView below.
        final View viewRoot = layoutInflater.inflate(R.layout.consent_learn_more_activity, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(viewRoot);
        }
        return ConsentLearnMoreActivityBinding.bind(viewRoot);
    }

    @NonNull
    public static ConsentLearnMoreActivityBinding bind(@NonNull final View view) {
        int id = R.id.app_bar_layout;
        final View viewById = ViewBindings.findChildViewById(view, id);
        if (viewById != null) {
            // learn_more_text is exposed as bodyText.
            id = R.id.learn_more_text;
            final View viewById2 = ViewBindings.findChildViewById(view, id);
            if (viewById2 != null) {
                id = R.id.toolbar;
                final View viewById3 = ViewBindings.findChildViewById(view, id);
                if (viewById3 != null) {
                    // Views are found as plain View and cast here, so a view that is present but
                    // of the wrong type throws ClassCastException. An absent view instead leaves
                    // id at its value and reaches the throw below; for example, a missing toolbar
                    // gives a message naming toolbar.
                    return new ConsentLearnMoreActivityBinding((ConstraintLayout) view, (AppBarLayout) viewById, (TextView) viewById2, (MaterialToolbar) viewById3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
