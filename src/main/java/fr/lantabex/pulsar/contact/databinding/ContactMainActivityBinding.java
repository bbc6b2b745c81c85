/*
 * Binds the contact main screen, whose root is a MotionLayout. inflate turns the layout resource
 * R.layout.c into a view and hands it to bind. bind casts the root, then resolves ten children by
 * id in a fixed order. Two of those children are included sub-layouts wrapped in
 * ContactMainAgencyInformationBinding and ContactMainAgencyUnavailableBinding, and their own
 * required views are checked during this same call. The first missing id stops the search and is
 * reported by resource name in a NullPointerException.
 */
package fr.lantabex.pulsar.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.contact.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class ContactMainActivityBinding implements ViewBinding {
    @NonNull
    private final MotionLayout rootView;

    /**
     * The same object as rootView, exposed publicly so callers can work on the MotionLayout
     * directly.
     */
    @NonNull
    public final MotionLayout rootLayout;

    @NonNull
    public final MaterialCardView agencyCard;

    /**
     * A nested binding built from the child found under its id. The information block's inner
     * views are reached through its fields.
     */
    @NonNull
    public final ContactMainAgencyInformationBinding agencyInformation;

    /**
     * Also a nested binding, built the same way from the unavailable block's child view.
     */
    @NonNull
    public final ContactMainAgencyUnavailableBinding agencyUnavailable;

    /**
     * A ConstraintLayout Group, whose visibility is applied to the views it references.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final View topSpacer;

    @NonNull
    public final View bottomSpacer;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final RecyclerView contactList;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final MaterialToolbar toolbar;

    private ContactMainActivityBinding(@NonNull MotionLayout rootView, @NonNull MotionLayout rootLayout,
                                       @NonNull MaterialCardView agencyCard,
                                       @NonNull ContactMainAgencyInformationBinding agencyInformation,
                                       @NonNull ContactMainAgencyUnavailableBinding agencyUnavailable,
                                       @NonNull Group contentGroup, @NonNull View topSpacer,
                                       @NonNull View bottomSpacer, @NonNull ContentLoadingProgressBar progressBar,
                                       @NonNull RecyclerView contactList, @NonNull TextView emptyText,
                                       @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.agencyCard = agencyCard;
        this.agencyInformation = agencyInformation;
        this.agencyUnavailable = agencyUnavailable;
        this.contentGroup = contentGroup;
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
        this.progressBar = progressBar;
        this.contactList = contactList;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactMainActivityBinding bind(@NonNull View root) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            // The cast comes first, so a root of any other type throws ClassCastException before a
            // single lookup runs.
            MotionLayout rootLayout = (MotionLayout) root;

            id = R.id.a;
            MaterialCardView agencyCard = ViewBindings.findChildViewById(root, id);
            if (agencyCard == null) {
                break missingId;
            }

            // Looked up as a plain View, because only its nested binding is stored.
            id = R.id.i;
            View agencyInformation = ViewBindings.findChildViewById(root, id);
            if (agencyInformation == null) {
                break missingId;
            }
            // Runs the nested bind at once. If a view inside the included layout is missing, that
            // call throws its own NullPointerException naming the inner id, and the remaining
            // outer lookups are skipped.
            ContactMainAgencyInformationBinding binding_agencyInformation = ContactMainAgencyInformationBinding.bind(agencyInformation);

            id = R.id.p;
            View agencyUnavailable = ViewBindings.findChildViewById(root, id);
            if (agencyUnavailable == null) {
                break missingId;
            }
            // Same pattern as the information block: a failure inside this nested bind ends the
            // whole bind here.
            ContactMainAgencyUnavailableBinding binding_agencyUnavailable = ContactMainAgencyUnavailableBinding.bind(agencyUnavailable);

            id = R.id.J;
            // R.id.J is also looked up inside the information block's own bind. This search starts
            // from the screen root rather than from that block.
            Group contentGroup = ViewBindings.findChildViewById(root, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.O;
            View topSpacer = ViewBindings.findChildViewById(root, id);
            if (topSpacer == null) {
                break missingId;
            }

            id = R.id.U;
            View bottomSpacer = ViewBindings.findChildViewById(root, id);
            if (bottomSpacer == null) {
                break missingId;
            }

            id = R.id.X;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.h0;
            RecyclerView contactList = ViewBindings.findChildViewById(root, id);
            if (contactList == null) {
                break missingId;
            }

            id = R.id.e1;
            TextView emptyText = ViewBindings.findChildViewById(root, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.g1;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as rootLayout, so getRoot and rootLayout
            // return the same MotionLayout.
            return new ContactMainActivityBinding((MotionLayout) root, rootLayout, agencyCard, binding_agencyInformation,
                    binding_agencyUnavailable, contentGroup, topSpacer, bottomSpacer, progressBar, contactList,
                    emptyText, toolbar);
        }
        // Reached only through a break. A failure inside a nested bind never gets here, because it
        // throws on its own.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ContactMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given a container's layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passes false so the inflater returns the MotionLayout root rather than the parent.
        // Attaching is done below, only when requested.
        View root = inflater.inflate(R.layout.c, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
