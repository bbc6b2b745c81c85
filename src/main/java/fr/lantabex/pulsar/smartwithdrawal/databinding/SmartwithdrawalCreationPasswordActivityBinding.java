/*
 * Binds the password creation screen layout, holding an info box, title, subtitle and hint texts,
 * an icon, a CodePin input, a toolbar and a RecyclerView list. The inflate methods produce the
 * views from the layout resource and pass the root to bind. bind checks the eight children one
 * after another and either returns the holder or throws a NullPointerException naming the first
 * one absent. The icon, pin input, toolbar and list ids are the same constants the confirmation
 * password binding uses.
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
import fr.lantabex.pulsar.ui.widget.InfoBox;

/** View for corresponding pin password creation UI. */
public final class SmartwithdrawalCreationPasswordActivityBinding implements ViewBinding {
    /**
     * The cast in bind makes this the same object as the view passed in, so the layout's root must
     * be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final InfoBox infoBox;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView hint;

    @NonNull
    public final CodePin pinInput;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final RecyclerView list;

    private SmartwithdrawalCreationPasswordActivityBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull InfoBox infoBox, @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull ImageView icon, @NonNull TextView hint, @NonNull CodePin pinInput,
            @NonNull MaterialToolbar toolbar, @NonNull RecyclerView list) {
        this.rootLayout = rootLayout;
        this.infoBox = infoBox;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.hint = hint;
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
     * Lookups go through ViewBindings.findChildViewById, which searches the descendants of
     * rootView but not rootView itself, so none of the eight ids may belong to the root.
     */
    @NonNull
    public static SmartwithdrawalCreationPasswordActivityBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up; its final value is what the error message
        // reports.
        int id;
        missingId: {
            id = R.id.v;
            InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
            if (infoBox != null) {
                id = R.id.w;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.x;
                    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                    if (subtitle != null) {
                        id = R.id.A;
                        ImageView icon = ViewBindings.findChildViewById(rootView, id);
                        if (icon != null) {
                            id = R.id.D;
                            TextView hint = ViewBindings.findChildViewById(rootView, id);
                            if (hint != null) {
                                // Searched only after the info box, the three texts and the icon
                                // were found, so a missing pin input is reported only when none of
                                // those is also missing.
                                id = R.id.N;
                                CodePin pinInput = ViewBindings.findChildViewById(rootView, id);
                                if (pinInput != null) {
                                    id = R.id.S0;
                                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                        id = R.id.V0;
                                        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                                        if (list != null) {
                                            return new SmartwithdrawalCreationPasswordActivityBinding(
                                                    (ConstraintLayout) rootView, infoBox, title,
                                                    subtitle, icon, hint, pinInput, toolbar, list);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Built on the failure path only. For example, a layout missing just the hint leaves id at
        // R.id.D, and the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SmartwithdrawalCreationPasswordActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static SmartwithdrawalCreationPasswordActivityBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the layout's own root, which bind needs.
        // addView then attaches it when asked and throws if parent is null.
        View root = inflater.inflate(R.layout.i, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
