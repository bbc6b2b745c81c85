/*
 * Builds the typed view set for a ConstraintLayout-rooted screen that nests two included
 * sub-layouts, each wrapped in its own binding. Alongside them it holds an app bar, a list, a
 * frame, an error button, two progress widgets and a toolbar. inflate creates the tree from
 * R.layout.z and passes it to bind. bind finds each include's root as a plain View and hands it to
 * the nested class's bind, so the outer object owns the two nested bindings as final fields.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class AggregationBankAuthenticateActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the object returned by AggregationBankDecoupledBinding.bind for the included view, not
     * the view itself.
     */
    @NonNull
    public final AggregationBankDecoupledBinding decoupledBinding;

    /**
     * Built the same way from its own included view, after decoupledBinding has been bound.
     */
    @NonNull
    public final AggregationBankDecoupledErrorBinding decoupledErrorBinding;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final MaterialButton errorButton;

    @NonNull
    public final ContentLoadingProgressBar loader;

    @NonNull
    public final ToasterLoadingProgressBar toasterLoadingBar;

    @NonNull
    public final MaterialToolbar toolbar;

    private AggregationBankAuthenticateActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull AggregationBankDecoupledBinding decoupledBinding,
            @NonNull AggregationBankDecoupledErrorBinding decoupledErrorBinding,
            @NonNull AppBarLayout appBar, @NonNull RecyclerView recyclerView,
            @NonNull FrameLayout frameLayout, @NonNull MaterialButton errorButton,
            @NonNull ContentLoadingProgressBar loader,
            @NonNull ToasterLoadingProgressBar toasterLoadingBar,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.decoupledBinding = decoupledBinding;
        this.decoupledErrorBinding = decoupledErrorBinding;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.frameLayout = frameLayout;
        this.errorButton = errorButton;
        this.loader = loader;
        this.toasterLoadingBar = toasterLoadingBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AggregationBankAuthenticateActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller must place getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AggregationBankAuthenticateActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root even when a parent is given;
        // parent only contributes layout params here.
        View root = inflater.inflate(R.layout.z, parent, false);
        if (attachToParent) {
            // Attaching happens after inflation and before bind, so a bind failure leaves the view
            // already added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AggregationBankAuthenticateActivityBinding bind(@NonNull View rootView) {
        // Looks up every required child view; a missing one breaks out to report its ID.
        int id;
        missingId: {
            id = R.id.J;
            // Fetched as an untyped View because here only its presence matters; the nested bind
            // then works on that subtree.
            View decoupledBinding = ViewBindings.findChildViewById(rootView, id);
            if (decoupledBinding == null) {
                break missingId;
            }
            // Nested binding runs immediately. Anything it throws passes straight out of this
            // method, since nothing here catches it, and the outer lookups below are not reached.
            AggregationBankDecoupledBinding binding_decoupledBinding = AggregationBankDecoupledBinding.bind(decoupledBinding);

            id = R.id.K;
            View decoupledErrorBinding = ViewBindings.findChildViewById(rootView, id);
            if (decoupledErrorBinding == null) {
                break missingId;
            }
            // Same pattern as the first include: check the view is present, then delegate to the
            // nested bind.
            AggregationBankDecoupledErrorBinding binding_decoupledErrorBinding = AggregationBankDecoupledErrorBinding.bind(decoupledErrorBinding);

            id = R.id.V;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.Z;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.l1;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.D1;
            MaterialButton errorButton = ViewBindings.findChildViewById(rootView, id);
            if (errorButton == null) {
                break missingId;
            }

            id = R.id.K2;
            // The same ID and widget class back loadingBar in
            // AggregationAccountConfigurationFragmentBinding; only the field name differs between
            // the two bindings.
            ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.U4;
            ToasterLoadingProgressBar toasterLoadingBar = ViewBindings.findChildViewById(rootView, id);
            if (toasterLoadingBar == null) {
                break missingId;
            }

            id = R.id.X4;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All outer lookups and both nested bindings have succeeded by this point; a root that
            // is not a ConstraintLayout still throws ClassCastException here.
            return new AggregationBankAuthenticateActivityBinding((ConstraintLayout) rootView,
                    binding_decoupledBinding, binding_decoupledErrorBinding, appBar, recyclerView,
                    frameLayout, errorButton, loader, toasterLoadingBar, toolbar);
        }
        // Names only outer IDs: a failure inside a nested bind never reaches this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
