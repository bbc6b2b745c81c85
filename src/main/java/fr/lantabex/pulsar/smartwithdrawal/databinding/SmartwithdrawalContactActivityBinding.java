/*
 * Binds the contact screen layout, exposing a card, a scroll view, a phone text, a button, an
 * image, title and subtitle texts and a toolbar. Callers obtain it either by inflating the layout
 * through inflate or inflateAndAttach, or by passing an existing root to bind. bind resolves the
 * eight children strictly in order and builds the holder only when all are present. Otherwise it
 * throws a NullPointerException whose message names the first child that could not be found.
 */
package fr.lantabex.pulsar.smartwithdrawal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.smartwithdrawal.R;

/** View for corresponding contact UI. */
public final class SmartwithdrawalContactActivityBinding implements ViewBinding {
    /**
     * Returned by getRoot; set from the root passed to bind after a cast, so it is always that
     * same root view.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView phone;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final MaterialToolbar toolbar;

    private SmartwithdrawalContactActivityBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull MaterialCardView card, @NonNull ScrollView scrollView,
            @NonNull TextView phone, @NonNull MaterialButton button, @NonNull ImageView image,
            @NonNull TextView title, @NonNull TextView subtitle, @NonNull MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.card = card;
        this.scrollView = scrollView;
        this.phone = phone;
        this.button = button;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * id is reassigned before each lookup, so after the labelled block it holds the id of the
     * lookup that failed. With the card and scroll view present but no phone view, id is R.id.X
     * and the exception names that resource.
     */
    @NonNull
    public static SmartwithdrawalContactActivityBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives all eight failure branches one exit: leaving the block by the
        // break, or after an inner if fails, reaches the throw below.
        missingId: {
            id = R.id.B;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card != null) {
                id = R.id.R;
                ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                if (scrollView != null) {
                    id = R.id.X;
                    TextView phone = ViewBindings.findChildViewById(rootView, id);
                    if (phone != null) {
                        id = R.id.Y;
                        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
                        if (button != null) {
                            id = R.id.Z;
                            ImageView image = ViewBindings.findChildViewById(rootView, id);
                            if (image != null) {
                                id = R.id.a0;
                                TextView title = ViewBindings.findChildViewById(rootView, id);
                                if (title != null) {
                                    id = R.id.b0;
                                    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                    if (subtitle != null) {
                                        id = R.id.S0;
                                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            // Only reached when all eight lookups succeeded; the
                                            // root must be a ConstraintLayout for the cast.
                                            return new SmartwithdrawalContactActivityBinding(
                                                    (ConstraintLayout) rootView, card, scrollView,
                                                    phone, button, image, title, subtitle, toolbar);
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
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Shorthand for inflateAndAttach with no parent and no attachment.
     */
    @NonNull
    public static SmartwithdrawalContactActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static SmartwithdrawalContactActivityBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A failed bind here throws after inflation but before any holder exists. If
        // attachToParent was true, the root has already been added to the parent.
        View root = inflater.inflate(R.layout.h, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
