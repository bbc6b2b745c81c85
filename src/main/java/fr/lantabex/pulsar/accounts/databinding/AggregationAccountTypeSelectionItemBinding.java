/*
 * Binds a tree whose root is a MaterialCardView to seven child views: a DiscreetTextView title, a
 * subtitle, two pairs of TextInputEditText and TextInputLayout, and a divider. getRoot returns the
 * card typed as MaterialCardView, and bind casts the passed root to that type once all lookups
 * succeed. The class offers only bind, so the tree must be inflated elsewhere.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;
import fr.lantabex.pulsar.ui.widget.Divider;

public final class AggregationAccountTypeSelectionItemBinding implements ViewBinding {
    /**
     * Typed as MaterialCardView rather than a generic layout, matching the cast in bind.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final DiscreetTextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextInputEditText inputText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final Divider divider;

    @NonNull
    public final TextInputEditText secondInputText;

    @NonNull
    public final TextInputLayout secondInputLayout;

    private AggregationAccountTypeSelectionItemBinding(@NonNull MaterialCardView rootView,
            @NonNull DiscreetTextView titleText, @NonNull TextView subtitleText,
            @NonNull TextInputEditText inputText, @NonNull TextInputLayout inputLayout,
            @NonNull Divider divider, @NonNull TextInputEditText secondInputText,
            @NonNull TextInputLayout secondInputLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.inputText = inputText;
        this.inputLayout = inputLayout;
        this.divider = divider;
        this.secondInputText = secondInputText;
        this.secondInputLayout = secondInputLayout;
    }

    /**
     * The covariant return type lets callers use card methods on the root without a cast.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Each call walks the tree once for each of the seven IDs; keeping the returned object avoids
     * repeating that work.
     */
    @NonNull
    public static AggregationAccountTypeSelectionItemBinding bind(@NonNull View rootView) {
        // Looks up every required child view; a missing one breaks out to report its ID.
        int id;
        missingId: {
            id = R.id.a;
            // The same ID is looked up with other view classes in sibling bindings; here it must
            // resolve to a DiscreetTextView, which works because the search is confined to this
            // root.
            DiscreetTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.i;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.p0;
            // The two input pairs are found by distinct IDs, and nothing checks that each edit
            // text sits inside its matching layout.
            TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.q0;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.r1;
            Divider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.M1;
            TextInputEditText secondInputText = ViewBindings.findChildViewById(rootView, id);
            if (secondInputText == null) {
                break missingId;
            }

            id = R.id.N1;
            TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondInputLayout == null) {
                break missingId;
            }

            // The cast ties this binding to layouts whose root is a MaterialCardView; any other
            // root throws ClassCastException.
            return new AggregationAccountTypeSelectionItemBinding((MaterialCardView) rootView,
                    titleText, subtitleText, inputText, inputLayout, divider, secondInputText,
                    secondInputLayout);
        }
        // Only the first missing ID in lookup order appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
