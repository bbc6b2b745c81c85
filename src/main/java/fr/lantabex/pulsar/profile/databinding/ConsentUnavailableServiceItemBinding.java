/*
 * Exposes a TextView as the root view of a ViewBinding through getRoot, with no bind or inflate
 * method.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ConsentUnavailableServiceItemBinding implements ViewBinding {
    @NonNull
    private TextView rootView;

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
