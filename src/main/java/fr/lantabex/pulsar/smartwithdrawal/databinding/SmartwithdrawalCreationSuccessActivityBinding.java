/*
 * Binds the creation success screen layout, exposing an app bar, a button, a card, a scroll view,
 * title, message, amount and date texts and a toolbar. inflate and inflateAndAttach produce the
 * views from the layout resource and route the root to bind, which resolves the nine children in a
 * fixed order. The holder is returned only when every child is present. Otherwise a
 * NullPointerException names the resource of the first child missing in that order.
 */
package fr.lantabex.pulsar.smartwithdrawal.databinding;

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

import fr.lantabex.pulsar.smartwithdrawal.R;

/** View for corresponding smart withdrawal creation success UI. */
public final class SmartwithdrawalCreationSuccessActivityBinding implements ViewBinding {
    /**
     * getRoot returns it; it is the bind argument cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView date;

    @NonNull
    public final MaterialToolbar toolbar;

    private SmartwithdrawalCreationSuccessActivityBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppBarLayout appBar, @NonNull MaterialButton button,
            @NonNull MaterialCardView card, @NonNull ScrollView scrollView, @NonNull TextView title,
            @NonNull TextView message, @NonNull TextView amount, @NonNull TextView date,
            @NonNull MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.button = button;
        this.card = card;
        this.scrollView = scrollView;
        this.title = title;
        this.message = message;
        this.amount = amount;
        this.date = date;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Nine lookups nest in the order app bar, button, card, scroll view, title, message, amount,
     * date, toolbar. Each later lookup runs only if all earlier ones succeeded, so the error
     * reports only the first gap even when several views are missing.
     */
    @NonNull
    public static SmartwithdrawalCreationSuccessActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The app bar id is the same constant the accounts screen binding uses for its app
            // bar.
            id = R.id.m;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                id = R.id.r;
                MaterialButton button = ViewBindings.findChildViewById(rootView, id);
                if (button != null) {
                    id = R.id.B;
                    MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
                    if (card != null) {
                        id = R.id.R;
                        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                        if (scrollView != null) {
                            // The four text ids from here on differ from the card, scroll view and
                            // toolbar ids, which the activated and contact bindings also look up.
                            id = R.id.y0;
                            TextView title = ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                id = R.id.z0;
                                TextView message = ViewBindings.findChildViewById(rootView, id);
                                if (message != null) {
                                    id = R.id.A0;
                                    TextView amount = ViewBindings.findChildViewById(rootView, id);
                                    if (amount != null) {
                                        id = R.id.B0;
                                        TextView date = ViewBindings.findChildViewById(rootView, id);
                                        if (date != null) {
                                            // Toolbar last: when the date and toolbar are both
                                            // absent, id stays at R.id.B0 and the message names
                                            // only the date's resource.
                                            id = R.id.S0;
                                            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                            if (toolbar != null) {
                                                // The cast throws ClassCastException if the layout
                                                // root is not a ConstraintLayout, a different error
                                                // from a missing child.
                                                return new SmartwithdrawalCreationSuccessActivityBinding(
                                                        (ConstraintLayout) rootView, appBar, button,
                                                        card, scrollView, title, message, amount,
                                                        date, toolbar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Runs only on failure, converting the stored int id into the resource's full name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SmartwithdrawalCreationSuccessActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static SmartwithdrawalCreationSuccessActivityBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's own root, which bind
        // expects; a non-null parent still provides layout parameters.
        View root = inflater.inflate(R.layout.j, parent, false);
        // Attaching happens before bind, so if bind then throws, the root is already in the
        // parent's hierarchy.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
