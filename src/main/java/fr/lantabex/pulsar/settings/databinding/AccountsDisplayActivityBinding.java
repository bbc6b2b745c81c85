/*
 * Exposes a ConstraintLayout root through the ViewBinding contract; it has no factory methods or
 * child fields, only getRoot returning the stored field.
 */
package fr.lantabex.pulsar.settings.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AccountsDisplayActivityBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
