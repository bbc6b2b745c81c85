/*
 * Binds the password confirmation screen layout, holding a message text, an icon, a CodePin input,
 * a toolbar and a RecyclerView list. The inflate methods inflate the layout resource, optionally
 * add the root to a parent, and hand it to bind. bind resolves the five required children in order
 * or throws a NullPointerException naming the first absent one.
 */
package fr.lantabex.pulsar.smartwithdrawal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.smartwithdrawal.R;
import fr.lantabex.pulsar.ui.widget.CodePin;

/** View for corresponding pin password confirmation UI. */
public final class SmartwithdrawalConfirmationPasswordActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView message;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CodePin pinInput;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final RecyclerView list;

    private SmartwithdrawalConfirmationPasswordActivityBinding(
            @NonNull ConstraintLayout rootLayout, @NonNull TextView message,
            @NonNull ImageView icon, @NonNull CodePin pinInput, @NonNull MaterialToolbar toolbar,
            @NonNull RecyclerView list) {
        this.rootLayout = rootLayout;
        this.message = message;
        this.icon = icon;
        this.pinInput = pinInput;
        this.toolbar = toolbar;
        this.list = list;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run in the order message, icon, pin input, toolbar, list. The icon, pin input,
     * toolbar and list ids are the same constants the creation password binding looks up.
     */
    @NonNull
    public static SmartwithdrawalConfirmationPasswordActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.q;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message != null) {
                id = R.id.A;
                ImageView icon = ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = R.id.N;
                    CodePin pinInput = ViewBindings.findChildViewById(rootView, id);
                    if (pinInput != null) {
                        id = R.id.S0;
                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            // The list is the final check, so a missing list is reported only
                            // after the four earlier children were all found.
                            id = R.id.V0;
                            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                            if (list != null) {
                                // The root cast assumes a ConstraintLayout root; another root type
                                // throws ClassCastException instead of the missing-view error.
                                return new SmartwithdrawalConfirmationPasswordActivityBinding(
                                        (ConstraintLayout) rootView, message, icon, pinInput,
                                        toolbar, list);
                            }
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
     * Returns a detached root; the caller must place it in a hierarchy.
     */
    @NonNull
    public static SmartwithdrawalConfirmationPasswordActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static SmartwithdrawalConfirmationPasswordActivityBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view the layout's own root, which bind
        // requires; the parent, if any, only lends layout parameters before addView.
        View root = inflater.inflate(R.layout.g, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
