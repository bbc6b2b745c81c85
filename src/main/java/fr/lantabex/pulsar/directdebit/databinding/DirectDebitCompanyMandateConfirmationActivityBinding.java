/*
 * Inflates or binds a ConstraintLayout confirmation screen and also exposes the root as the public
 * result field. The screen has an app bar, a toolbar, a card container, a RecyclerView of fields,
 * three MaterialButtons and a loading bar. inflate builds the view tree from R.layout.m and hands
 * it to bind. bind finds the seven child views by id, casts the root and constructs the binding; a
 * missing id ends in an exception naming it.
 */
package fr.lantabex.pulsar.directdebit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.directdebit.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class DirectDebitCompanyMandateConfirmationActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialButton cancel;

    @NonNull
    public final MaterialButton confirm;

    @NonNull
    public final MaterialCardView container;

    @NonNull
    public final RecyclerView fields;

    @NonNull
    public final MaterialButton previous;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    /**
     * Same object as the private root; bind passes it twice.
     */
    @NonNull
    public final ConstraintLayout result;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Three parameters are MaterialButtons (cancel, confirm, previous) and two are
     * ConstraintLayouts. Swapping any of these in bind's call would still compile and silently
     * misplace views, so positions must stay in step.
     */
    private DirectDebitCompanyMandateConfirmationActivityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull MaterialButton cancel,
            @NonNull MaterialButton confirm,
            @NonNull MaterialCardView container,
            @NonNull RecyclerView fields,
            @NonNull MaterialButton previous,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull ConstraintLayout result,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.cancel = cancel;
        this.confirm = confirm;
        this.container = container;
        this.fields = fields;
        this.previous = previous;
        this.progressBar = progressBar;
        this.result = result;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectDebitCompanyMandateConfirmationActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches (last argument false), so the returned view is the layout root.
     * When attachToParent is true, the root is added to parent afterwards, so parent must then be
     * non-null.
     */
    @NonNull
    public static DirectDebitCompanyMandateConfirmationActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.m, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go i, l, n, o, u, R, g0, then the root cast, then I0. A wrong root class therefore
     * throws a ClassCastException before a missing I0 would be reported.
     */
    @NonNull
    public static DirectDebitCompanyMandateConfirmationActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.i;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.l;
            MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.n;
            MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.o;
            MaterialCardView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.u;
            RecyclerView fields = ViewBindings.findChildViewById(rootView, id);
            if (fields == null) {
                break missingId;
            }

            id = R.id.R;
            MaterialButton previous = ViewBindings.findChildViewById(rootView, id);
            if (previous == null) {
                break missingId;
            }

            // progressBar must be a ContentLoadingProgressBar (the fr.lantabex.pulsar.ui.widget
            // class imported here), since the generic lookup casts to the local type.
            id = R.id.g0;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            ConstraintLayout result = (ConstraintLayout) rootView;

            id = R.id.I0;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new DirectDebitCompanyMandateConfirmationActivityBinding(
                    result, appBar, cancel, confirm, container, fields,
                    previous, progressBar, result, toolbar);
        }
        // Reached only on a break. For example, with R.id.u absent, appBar through container are
        // found, id is u, and the message carries the resource name of u.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
