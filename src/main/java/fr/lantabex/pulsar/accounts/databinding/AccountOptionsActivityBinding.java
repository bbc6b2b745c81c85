/*
 * Binds a screen layout made of an app bar, a toolbar and a RecyclerView under a ConstraintLayout
 * root. Unlike the item bindings, this one can also inflate the layout: both inflate overloads end
 * in bind. bind looks up the three children, throws for the first one missing, and constructs the
 * binding.
 */
package fr.lantabex.pulsar.accounts.databinding;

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

import fr.lantabex.pulsar.accounts.R;

/**
 * View binding for the account options activity layout.
 */
public final class AccountOptionsActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * All four views are of distinct types, so a misordered call here would fail to compile.
     */
    private AccountOptionsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
                                          @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the new tree stands alone.
     */
    @NonNull
    public static AccountOptionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountOptionsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot is always false for the inflater. A given parent still lets it build layout
        // parameters for the root, and attaching is done separately below.
        View root = inflater.inflate(R.layout.r, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, on the same root the inflater returned.
        return bind(root);
    }

    /**
     * Binds an already inflated activity layout. The root must be a ConstraintLayout containing
     * the app bar, recyclerView and toolbar, or the first missing id is reported.
     */
    @NonNull
    public static AccountOptionsActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.W;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.L3;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.X4;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new AccountOptionsActivityBinding((ConstraintLayout) rootView, appBar, recyclerView, toolbar);
        }
        // Example: with the app bar present but nothing under R.id.L3, id is R.id.L3 here, and the
        // NullPointerException message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
