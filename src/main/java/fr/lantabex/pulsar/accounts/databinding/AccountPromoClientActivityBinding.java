/*
 * Wraps one inflated layout tree with a ConstraintLayout root and exposes ten of its child views
 * as final fields, so callers do not have to look them up again. The inflate methods build the
 * tree from R.layout.s and pass it to bind. bind resolves each child by ID, checks that it is
 * present, and creates the instance through the private constructor. Once built, the object holds
 * no other state, and each field is assigned once and is non-null.
 */
package fr.lantabex.pulsar.accounts.databinding;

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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.accounts.R;

public final class AccountPromoClientActivityBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton action;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialCardView dock;

    @NonNull
    public final ImageView illustration;

    @NonNull
    public final TextView legalMentions;

    @NonNull
    public final TextView mentions;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private so that instances come only from bind, which has already checked every argument; the
     * constructor itself validates nothing.
     */
    private AccountPromoClientActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton action, @NonNull AppBarLayout appBar,
            @NonNull TextView titleText, @NonNull MaterialCardView dock, @NonNull ImageView illustration,
            @NonNull TextView legalMentions, @NonNull TextView mentions,
            @NonNull ScrollView scrollView, @NonNull TextView messageText,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.action = action;
        this.appBar = appBar;
        this.titleText = titleText;
        this.dock = dock;
        this.illustration = illustration;
        this.legalMentions = legalMentions;
        this.mentions = mentions;
        this.scrollView = scrollView;
        this.messageText = messageText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountPromoClientActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a container and is
        // attached to nothing, so the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountPromoClientActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, so parent only supplies layout params and the
        // returned view is the layout's own root rather than parent; any attaching happens in the
        // separate step below.
        View root = inflater.inflate(R.layout.s, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here and attachToParent was true, the view has already been added to
        // parent, but no binding object is returned.
        return bind(root);
    }

    @NonNull
    public static AccountPromoClientActivityBinding bind(@NonNull View rootView) {
        // Looks up every required child view; a missing one breaks out to report its ID.
        int id;
        // Labelled block: a null lookup breaks out with id still holding the resource ID that
        // failed, and reaching the return statement means all ten views were found.
        missingId: {
            id = R.id.z;
            // findChildViewById searches the root's descendants, not the root itself. The generic
            // result is cast to the declared type at assignment, so a view with this ID but a
            // different class throws ClassCastException here instead of breaking out.
            MaterialButton action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.W;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.p1;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.v1;
            MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
            if (dock == null) {
                break missingId;
            }

            id = R.id.i2;
            ImageView illustration = ViewBindings.findChildViewById(rootView, id);
            if (illustration == null) {
                break missingId;
            }

            id = R.id.J2;
            TextView legalMentions = ViewBindings.findChildViewById(rootView, id);
            if (legalMentions == null) {
                break missingId;
            }

            id = R.id.R2;
            TextView mentions = ViewBindings.findChildViewById(rootView, id);
            if (mentions == null) {
                break missingId;
            }

            id = R.id.d4;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.S4;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.X4;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; a different root type
            // throws ClassCastException instead of the missing-view error.
            return new AccountPromoClientActivityBinding((ConstraintLayout) rootView, action,
                    appBar, titleText, dock, illustration, legalMentions, mentions, scrollView, messageText,
                    toolbar);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // names the first absent view in lookup order rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
