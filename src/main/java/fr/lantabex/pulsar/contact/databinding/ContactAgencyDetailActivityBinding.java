/*
 * Binds the agency detail screen. It either inflates the layout resource R.layout.b or accepts a
 * root that is already inflated, then resolves twenty-five required views beneath a
 * ConstraintLayout root into public final fields. Lookups run one at a time in a fixed order. The
 * first id that yields no view ends the search and raises a NullPointerException carrying that
 * id's resource name. One included sub-layout is exposed as its own binding object instead of a
 * plain view. Both inflate overloads end in bind, so the checks are the same whether the caller
 * inflates or only binds.
 */
package fr.lantabex.pulsar.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.contact.R;
import fr.lantabex.pulsar.ui.databinding.ErrorGenericServiceUnavailableLayoutBinding;
import fr.lantabex.pulsar.ui.widget.Divider;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

public final class ContactAgencyDetailActivityBinding implements ViewBinding {
    /**
     * Kept private. Callers reach it through getRoot, which fixes its type as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView addressText;

    /**
     * A ConstraintLayout Group, so setting its visibility also applies that visibility to the
     * views it references.
     */
    @NonNull
    public final Group detailsGroup;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView phoneIcon;

    @NonNull
    public final ImageView mailIcon;

    /**
     * Only the view is bound here; bind attaches no adapter or layout manager, so the caller must
     * set both before the list shows anything.
     */
    @NonNull
    public final RecyclerView upcomingList;

    /**
     * Like upcomingList, this holds just the RecyclerView, with no adapter set by bind.
     */
    @NonNull
    public final RecyclerView openDaysList;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView mailText;

    @NonNull
    public final TextView websiteText;

    @NonNull
    public final TextView hoursText;

    @NonNull
    public final TextView closedText;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ScrollView scrollView;

    /**
     * A nested binding object, not a View. It wraps the child found under the error layout id
     * during bind.
     */
    @NonNull
    public final ErrorGenericServiceUnavailableLayoutBinding errorLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final Divider topDivider;

    @NonNull
    public final Divider bottomDivider;

    @NonNull
    public final View spacerView;

    @NonNull
    public final View separatorView;

    @NonNull
    public final View placeholderView;

    @NonNull
    public final ShimmeringFrameLayout shimmerLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Takes every resolved view by position. The argument order must match the call in bind
     * exactly: several neighbouring parameters share a type, such as the runs of TextViews and
     * Views, so a swap would still compile and silently put views in the wrong fields.
     */
    private ContactAgencyDetailActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
                                               @NonNull TextView subtitleText, @NonNull TextView addressText,
                                               @NonNull Group detailsGroup, @NonNull ImageView iconImage,
                                               @NonNull ImageView phoneIcon, @NonNull ImageView mailIcon,
                                               @NonNull RecyclerView upcomingList, @NonNull RecyclerView openDaysList,
                                               @NonNull TextView phoneText, @NonNull TextView mailText,
                                               @NonNull TextView websiteText, @NonNull TextView hoursText,
                                               @NonNull TextView closedText, @NonNull AppBarLayout appBar,
                                               @NonNull ScrollView scrollView,
                                               @NonNull ErrorGenericServiceUnavailableLayoutBinding errorLayout,
                                               @NonNull MaterialButton actionButton, @NonNull Divider topDivider,
                                               @NonNull Divider bottomDivider, @NonNull View spacerView,
                                               @NonNull View separatorView, @NonNull View placeholderView,
                                               @NonNull ShimmeringFrameLayout shimmerLayout,
                                               @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.addressText = addressText;
        this.detailsGroup = detailsGroup;
        this.iconImage = iconImage;
        this.phoneIcon = phoneIcon;
        this.mailIcon = mailIcon;
        this.upcomingList = upcomingList;
        this.openDaysList = openDaysList;
        this.phoneText = phoneText;
        this.mailText = mailText;
        this.websiteText = websiteText;
        this.hoursText = hoursText;
        this.closedText = closedText;
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.errorLayout = errorLayout;
        this.actionButton = actionButton;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.spacerView = spacerView;
        this.separatorView = separatorView;
        this.placeholderView = placeholderView;
        this.shimmerLayout = shimmerLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view bind received, already cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ContactAgencyDetailActivityBinding bind(@NonNull View root) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step sets id before the lookup, so a break leaves id at the failing lookup. For
        // example, if mailIcon and toolbar were both absent, the search stops at mailIcon's id,
        // the seventh lookup, and toolbar is never checked.
        missingId:
        {
            // Reordering these lookups changes which id is reported when several views are
            // missing, but not whether bind succeeds.
            id = R.id.b;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.c;
            TextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.d;
            TextView addressText = ViewBindings.findChildViewById(root, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.e;
            Group detailsGroup = ViewBindings.findChildViewById(root, id);
            if (detailsGroup == null) {
                break missingId;
            }

            id = R.id.f;
            ImageView iconImage = ViewBindings.findChildViewById(root, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.g;
            ImageView phoneIcon = ViewBindings.findChildViewById(root, id);
            if (phoneIcon == null) {
                break missingId;
            }

            id = R.id.h;
            ImageView mailIcon = ViewBindings.findChildViewById(root, id);
            if (mailIcon == null) {
                break missingId;
            }

            id = R.id.j;
            RecyclerView upcomingList = ViewBindings.findChildViewById(root, id);
            if (upcomingList == null) {
                break missingId;
            }

            id = R.id.k;
            RecyclerView openDaysList = ViewBindings.findChildViewById(root, id);
            if (openDaysList == null) {
                break missingId;
            }

            id = R.id.l;
            TextView phoneText = ViewBindings.findChildViewById(root, id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.m;
            TextView mailText = ViewBindings.findChildViewById(root, id);
            if (mailText == null) {
                break missingId;
            }

            id = R.id.n;
            TextView websiteText = ViewBindings.findChildViewById(root, id);
            if (websiteText == null) {
                break missingId;
            }

            id = R.id.o;
            TextView hoursText = ViewBindings.findChildViewById(root, id);
            if (hoursText == null) {
                break missingId;
            }

            id = R.id.s;
            TextView closedText = ViewBindings.findChildViewById(root, id);
            if (closedText == null) {
                break missingId;
            }

            id = R.id.y;
            AppBarLayout appBar = ViewBindings.findChildViewById(root, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.I;
            ScrollView scrollView = ViewBindings.findChildViewById(root, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.Q;
            // Found as a plain View first, because the field type is a binding rather than a view.
            View errorLayout = ViewBindings.findChildViewById(root, id);
            if (errorLayout == null) {
                break missingId;
            }
            // Wrapped only after the null check above, so this bind call never receives null.
            ErrorGenericServiceUnavailableLayoutBinding binding_errorLayout = ErrorGenericServiceUnavailableLayoutBinding.bind(errorLayout);

            id = R.id.d0;
            MaterialButton actionButton = ViewBindings.findChildViewById(root, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.U0;
            Divider topDivider = ViewBindings.findChildViewById(root, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.V0;
            Divider bottomDivider = ViewBindings.findChildViewById(root, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.W0;
            View spacerView = ViewBindings.findChildViewById(root, id);
            if (spacerView == null) {
                break missingId;
            }

            id = R.id.X0;
            View separatorView = ViewBindings.findChildViewById(root, id);
            if (separatorView == null) {
                break missingId;
            }

            id = R.id.Y0;
            View placeholderView = ViewBindings.findChildViewById(root, id);
            if (placeholderView == null) {
                break missingId;
            }

            id = R.id.Z0;
            ShimmeringFrameLayout shimmerLayout = ViewBindings.findChildViewById(root, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.g1;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            // Every local here is non-null, because each lookup breaks out on null. The root is
            // cast only at this point, so a root that is not a ConstraintLayout throws
            // ClassCastException after all twenty-five lookups have succeeded.
            return new ContactAgencyDetailActivityBinding((ConstraintLayout) root, titleText, subtitleText,
                    addressText, detailsGroup, iconImage, phoneIcon, mailIcon, upcomingList, openDaysList, phoneText,
                    mailText, websiteText, hoursText, closedText, appBar, scrollView, binding_errorLayout, actionButton,
                    topDivider, bottomDivider, spacerView, separatorView, placeholderView, shimmerLayout, toolbar);
        }
        // Reached only through a break, with id still set to the failing lookup. getResourceName
        // renders that id as package:type/entry for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ContactAgencyDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactAgencyDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attachToParent is true. With false the inflater returns the new
        // layout root rather than the parent, and bind needs that root; a non-null parent still
        // supplies layout parameters. Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.b, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }
}
