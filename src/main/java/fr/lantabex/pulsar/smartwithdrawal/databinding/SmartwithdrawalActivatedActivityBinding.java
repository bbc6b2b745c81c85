/*
 * Binds the activated-state screen layout, exposing a card, a scroll view, a button, an image,
 * amount and label texts and a toolbar. inflate and inflateAndAttach create the views from the
 * layout resource, and both end in bind, which resolves all seven children in a fixed order before
 * building the holder. If any child is absent, no holder is made and a NullPointerException names
 * the resource of the first one missing in that order.
 */
package fr.lantabex.pulsar.smartwithdrawal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.smartwithdrawal.R;

/** View for corresponding smart withdrawal activation UI. */
public final class SmartwithdrawalActivatedActivityBinding implements ViewBinding {
    /**
     * Is the view handed to bind, so getRoot returns what inflateAndAttach inflated or what an
     * outside caller passed in.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView label;

    @NonNull
    public final MaterialToolbar toolbar;

    private SmartwithdrawalActivatedActivityBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull MaterialCardView card, @NonNull ScrollView scrollView,
            @NonNull MaterialButton button, @NonNull ImageView image, @NonNull TextView amount,
            @NonNull TextView label, @NonNull MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.card = card;
        this.scrollView = scrollView;
        this.button = button;
        this.image = image;
        this.amount = amount;
        this.label = label;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The seven lookups nest one inside another, so later ids are tried only if every earlier
     * child was found. The card, scroll view and toolbar use the same id constants as the contact
     * screen binding.
     */
    @NonNull
    public static SmartwithdrawalActivatedActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.B;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card != null) {
                id = R.id.R;
                ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                if (scrollView != null) {
                    id = R.id.T;
                    MaterialButton button = ViewBindings.findChildViewById(rootView, id);
                    if (button != null) {
                        id = R.id.U;
                        ImageView image = ViewBindings.findChildViewById(rootView, id);
                        if (image != null) {
                            id = R.id.V;
                            TextView amount = ViewBindings.findChildViewById(rootView, id);
                            if (amount != null) {
                                id = R.id.W;
                                TextView label = ViewBindings.findChildViewById(rootView, id);
                                if (label != null) {
                                    // Toolbar comes last, so a layout lacking both the label and
                                    // the toolbar reports only the label's id.
                                    id = R.id.S0;
                                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                        return new SmartwithdrawalActivatedActivityBinding(
                                                (ConstraintLayout) rootView, card, scrollView,
                                                button, image, amount, label, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the stored int id into its full resource name for the message; it
        // runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SmartwithdrawalActivatedActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Both entry points go through here; with attachToParent false the parent may be null, as
     * inflate passes.
     */
    @NonNull
    public static SmartwithdrawalActivatedActivityBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind always receives the inflated layout's own root;
        // inflating with true would return the parent instead.
        View root = inflater.inflate(R.layout.f, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
