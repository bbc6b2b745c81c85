/*
 * Wraps a single SafeSwitch item whose root is also its only bound view, so getRoot and safeSwitch
 * return the same object.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.lantabex.pulsar.ui.widget.SafeSwitch;

public final class ConsentRgpdSwitchItemBinding implements ViewBinding {
    @NonNull
    private final SafeSwitch rootView;

    @NonNull
    public final SafeSwitch safeSwitch;

    private ConsentRgpdSwitchItemBinding(@NonNull final SafeSwitch rootView,
                                         @NonNull final SafeSwitch safeSwitch) {
        this.rootView = rootView;
        this.safeSwitch = safeSwitch;
    }

    @Override
    @NonNull
    public SafeSwitch getRoot() {
        return this.rootView;
    }
    @NonNull
    public static ConsentRgpdSwitchItemBinding bind(@NonNull final View view) {
        // No lookups are made. A null view throws NullPointerException with the message rootView,
        // and a view that is not a SafeSwitch throws ClassCastException on the cast below.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        final SafeSwitch viewSafeSwitch = (SafeSwitch) view;
        return new ConsentRgpdSwitchItemBinding(viewSafeSwitch, viewSafeSwitch);
    }
}
