/*
 * Binds the settings_activity layout, whose root is a MotionLayout, to seven typed child fields.
 * inflate builds the layout and passes its root to bind. bind resolves each child by id in order,
 * stops at the first one absent and throws with that view's resource name, and builds the instance
 * only when all are found. firstView and secondView are typed as plain View, so callers get no
 * widget-specific methods from them.
 */
package fr.lantabex.pulsar.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.settings.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class SettingsActivityBinding implements ViewBinding {
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final ContentLoadingProgressBar loadingProgressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ToasterLoadingProgressBar toasterLoadingProgressBar;

    @NonNull
    public final TextView textView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Filled by bind from the view whose id is R.id.divider, so the field name and the layout id
     * differ; a change to that id must also be made in the lookup.
     */
    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    /**
     * bind passes arguments in this exact order; firstView and secondView share the type View, so
     * swapping them would still compile but store each view in the other field.
     */
    private SettingsActivityBinding(@NonNull MotionLayout rootView, @NonNull View firstView,
            @NonNull View secondView, @NonNull ContentLoadingProgressBar loadingProgressBar,
            @NonNull RecyclerView recyclerView, @NonNull TextView textView,
            @NonNull ToasterLoadingProgressBar toasterLoadingProgressBar, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.loadingProgressBar = loadingProgressBar;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.toasterLoadingProgressBar = toasterLoadingProgressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the MotionLayout root itself rather than the
        // parent; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.settings_activity, parent, false);
        // A null parent with attachToParent true fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsActivityBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress so the error after a break names the missing
        // view.
        int id;
        missingId: {
            // The divider lookup comes first, so if that view is missing, nothing else is searched
            // and the exception names R.id.divider, not firstView.
            id = R.id.divider;
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = R.id.secondView;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            id = R.id.loadingProgressBar;
            ContentLoadingProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.toasterLoadingProgressBar;
            ToasterLoadingProgressBar toasterLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (toasterLoadingProgressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; rootView must be a MotionLayout, or
            // the cast throws ClassCastException.
            return new SettingsActivityBinding((MotionLayout) rootView, firstView, secondView,
                    loadingProgressBar, recyclerView, textView, toasterLoadingProgressBar, toolbar);
        }
        // Resolves the failing id to its resource name for a readable message; the method never
        // returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
