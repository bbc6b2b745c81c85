/*
 * Wraps a layout whose root is itself a single TextView, so bind only casts the given view and
 * performs no child lookups, and getRoot returns that TextView.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for an account list item footer message.
 */
public final class AccountListItemFooterMessageBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private AccountListItemFooterMessageBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountListItemFooterMessageBinding bind(@NonNull View rootView) {
        // A root of any other type fails here with ClassCastException.
        return new AccountListItemFooterMessageBinding((TextView) rootView);
    }
}
