/*
 * Maps a payee list screen to typed final fields. The screen has a toolbar, a SearchView, a
 * paginated RecyclerView, a loader, an action button and a new-payee card. The inflate overloads
 * create the layout and pass its root to bind. bind resolves seven children in a fixed nested
 * order, with the root cast for contentLayout. The first child not found throws
 * NullPointerException naming its id. The binding keeps references only, and getRoot returns the
 * same object as contentLayout.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.recyclerview.pagination.PaginatedRecyclerView;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class TransferPayeeListBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppBarLayout appBar;

    public final MaterialButton actionButton;

    public final ConstraintLayout contentLayout;

    public final MaterialCardView newPayeeContainer;

    public final ContentLoadingProgressBar transferLoader;

    public final PaginatedRecyclerView transferPayeeList;

    /**
     * This is the AppCompat SearchView, not the framework android.widget one; a framework
     * SearchView with this id would fail the typed assignment in bind.
     */
    public final SearchView searchView;

    public final MaterialToolbar toolbar;


    /**
     * appBar, actionButton, newPayeeContainer and the two widgets after them differ in type, but rootView
     * and contentLayout are both ConstraintLayout. Keep the call in bind aligned with this order.
     */
    private TransferPayeeListBinding(ConstraintLayout rootView,
                                     AppBarLayout appBar, MaterialButton actionButton,
                                     ConstraintLayout contentLayout, MaterialCardView newPayeeContainer,
                                     SearchView searchView,
                                     MaterialToolbar toolbar,
                                     ContentLoadingProgressBar transferLoader,
                                     PaginatedRecyclerView transferPayeeList) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.newPayeeContainer = newPayeeContainer;
        this.transferLoader = transferLoader;
        this.transferPayeeList = transferPayeeList;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup runs only if the previous one found its view, and the first null decides the
     * reported id. A view of the wrong class under a matching id throws ClassCastException at the
     * assignment instead.
     */
    public static TransferPayeeListBinding bind(View rootView) {
        // Reassigned before every lookup and never after, so at the throw it names the failed one.
        // For example, if everything up to searchView is found but the toolbar is absent, id keeps
        // the toolbar's value.
        int id;
        id = R.id.x;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.D;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                // The cast runs after appBar and actionButton are found, so a non-ConstraintLayout
                // root fails here only when those two exist.
                ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                id = R.id.k2;
                MaterialCardView newPayeeContainer = ViewBindings.findChildViewById(rootView, id);
                if (newPayeeContainer != null) {
                    id = R.id.o3;
                    SearchView searchView = ViewBindings.findChildViewById(rootView, id);
                    if (searchView != null) {
                        id = R.id.P3;
                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = R.id.m5;
                            ContentLoadingProgressBar transferLoader = ViewBindings.findChildViewById(rootView, id);
                            if (transferLoader != null) {
                                id = R.id.J5;
                                PaginatedRecyclerView transferPayeeList = ViewBindings.findChildViewById(rootView, id);
                                if (transferPayeeList != null) {
                                    // The arguments must follow the constructor's parameter order.
                                    return new TransferPayeeListBinding((ConstraintLayout) rootView, appBar, actionButton, contentLayout, newPayeeContainer, searchView, toolbar, transferLoader, transferPayeeList);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup. getResourceName renders id as package:type/name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static TransferPayeeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TransferPayeeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // false is passed even when attaching, since attachment happens by hand below. A true flag
        // with a null parent throws in addView.
        View root = inflater.inflate(R.layout.N, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after addView, so a missing child throws with the root already attached to parent.
        return bind(root);
    }
}
