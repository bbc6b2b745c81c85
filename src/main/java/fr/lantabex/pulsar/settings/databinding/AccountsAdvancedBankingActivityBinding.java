/*
 * Binds the views of the accounts_advanced_banking_activity layout to typed final fields so
 * callers reach them without their own lookups. Callers either use inflate, which creates the
 * layout and hands its root to bind, or call bind on a view they already inflated. bind finds each
 * required child by id and builds the instance through the private constructor only after every
 * lookup succeeds, so a returned binding never holds a null field. If a child is absent, it throws
 * with that view's resource name instead of returning.
 */
package fr.lantabex.pulsar.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.settings.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.Divider;
import fr.lantabex.pulsar.ui.widget.InfoBox;
import fr.lantabex.pulsar.ui.widget.SafeSwitch;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class AccountsAdvancedBankingActivityBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and reachable only through getRoot, which returns
     * it as its concrete ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Group group;

    @NonNull
    public final InfoBox infoBox;

    @NonNull
    public final ContentLoadingProgressBar loadingProgressBar;

    @NonNull
    public final SafeSwitch safeSwitch;

    @NonNull
    public final ToasterLoadingProgressBar toasterLoadingProgressBar;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final Divider divider;

    private AccountsAdvancedBankingActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull SafeSwitch safeSwitch, @NonNull AppBarLayout appBarLayout,
            @NonNull Group group, @NonNull Divider divider, @NonNull InfoBox infoBox,
            @NonNull ContentLoadingProgressBar loadingProgressBar,
            @NonNull ToasterLoadingProgressBar toasterLoadingProgressBar,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.safeSwitch = safeSwitch;
        this.appBarLayout = appBarLayout;
        this.group = group;
        this.divider = divider;
        this.infoBox = infoBox;
        this.loadingProgressBar = loadingProgressBar;
        this.toasterLoadingProgressBar = toasterLoadingProgressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountsAdvancedBankingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent: the root gets no parent-derived layout params and stays
        // detached, so the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountsAdvancedBankingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given: the parent still supplies
        // layout params, but the call returns the layout's own root rather than the parent, which
        // is what bind needs.
        View root = inflater.inflate(R.layout.accounts_advanced_banking_activity, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountsAdvancedBankingActivityBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names exactly the view
        // that was missing.
        int id;
        // Lookups run in a fixed order, and the first null breaks out of this labeled block; e.g.
        // if safeSwitch is found but appBarLayout is not, id is still R.id.appBarLayout when the
        // error is built, and the later six views are never searched.
        missingId: {
            id = R.id.safeSwitch;
            SafeSwitch safeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (safeSwitch == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.divider;
            Divider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.infoBox;
            InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
            if (infoBox == null) {
                break missingId;
            }

            id = R.id.loadingProgressBar;
            ContentLoadingProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.toasterLoadingProgressBar;
            ToasterLoadingProgressBar toasterLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (toasterLoadingProgressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast requires rootView to be the
            // layout's ConstraintLayout root, otherwise it throws ClassCastException.
            return new AccountsAdvancedBankingActivityBinding((ConstraintLayout) rootView,
                    safeSwitch, appBarLayout, group, divider, infoBox, loadingProgressBar, toasterLoadingProgressBar, toolbar);
        }
        // Turns the numeric id into its resource name so the exception message identifies the
        // missing view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
