/*
 * Binds the accounts screen layout, holding a progress bar, an app bar, a RecyclerView list and a
 * toolbar. inflate and inflateAndAttach turn the layout resource into views and pass the root to
 * bind. bind looks up the four required children in order and returns the holder, or throws a
 * NullPointerException naming the first one absent.
 */
package fr.lantabex.pulsar.smartwithdrawal.databinding;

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

import fr.lantabex.pulsar.smartwithdrawal.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

/** View for corresponding Smart withdrawal accounts UI. */
public final class SmartwithdrawalAccountsActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MaterialToolbar toolbar;

    private SmartwithdrawalAccountsActivityBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ContentLoadingProgressBar progressBar, @NonNull AppBarLayout appBar,
            @NonNull RecyclerView list, @NonNull MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.appBar = appBar;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Child lookups run through ViewBindings.findChildViewById, which searches below rootView
     * rather than rootView itself. The labelled block lets every failed branch fall through to the
     * single throw after it.
     */
    @NonNull
    public static SmartwithdrawalAccountsActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.i;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.m;
                AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
                if (appBar != null) {
                    id = R.id.O;
                    RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                    if (list != null) {
                        id = R.id.S0;
                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            return new SmartwithdrawalAccountsActivityBinding(
                                    (ConstraintLayout) rootView, progressBar, appBar, list, toolbar);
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
     * Inflates with no parent and no attachment, so the returned root is detached and must be
     * placed in a hierarchy by the caller.
     */
    @NonNull
    public static SmartwithdrawalAccountsActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static SmartwithdrawalAccountsActivityBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root, which bind needs;
        // the parent, if given, still supplies layout parameters during inflation.
        View root = inflater.inflate(R.layout.e, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
