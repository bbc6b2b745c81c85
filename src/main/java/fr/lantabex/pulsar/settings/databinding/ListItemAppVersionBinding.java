/*
 * Wraps a layout whose root is a single TextView: bind casts the given view directly, with no
 * child lookups, so passing any other kind of view throws ClassCastException.
 */
package fr.lantabex.pulsar.settings.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemAppVersionBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ListItemAppVersionBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAppVersionBinding bind(@NonNull View rootView) {
        return new ListItemAppVersionBinding((TextView) rootView);
    }
}
