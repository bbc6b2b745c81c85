/*
 * Wraps a single TextView item whose root is also its only bound view, so getRoot and textView
 * return the same object.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ConsentDataProtectItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    private ConsentDataProtectItemBinding(@NonNull final TextView rootView,
                                          @NonNull final TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
    @NonNull
    public static ConsentDataProtectItemBinding bind(@NonNull final View view) {
        // bind does no child lookups. A null view throws NullPointerException with the message
        // rootView, and a view that is not a TextView throws ClassCastException on the cast below.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        final TextView viewTextView = (TextView) view;
        return new ConsentDataProtectItemBinding(viewTextView, viewTextView);
    }
}
