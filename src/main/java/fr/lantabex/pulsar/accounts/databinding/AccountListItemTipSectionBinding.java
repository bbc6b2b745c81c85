/*
 * Binds a section whose LinearLayout root holds a RecyclerView and a title TextView. bind looks up
 * the list first and the title second, and throws with the resource name of the first one missing.
 * Otherwise it casts the root and builds the binding.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;

public final class AccountListItemTipSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView title;

    private AccountListItemTipSectionBinding(@NonNull LinearLayout rootView,
                                             @NonNull RecyclerView list,
                                             @NonNull TextView title) {
        this.rootView = rootView;
        this.list = list;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountListItemTipSectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The list is searched before the title, so if both are missing the error names
            // R.id.L3.
            id = R.id.L3;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.S4;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new AccountListItemTipSectionBinding((LinearLayout) rootView,
                    list,
                    title
            );
        }
        // Reached only through a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
