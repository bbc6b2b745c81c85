/*
 * Binds an already inflated layout tree with a ConstraintLayout root to thirteen typed child
 * views: three labels, a helper text, two edit-text and input-layout pairs, two buttons, a divider
 * and two project progress widgets. The class offers only bind, with no inflate method, so the
 * caller must inflate the tree elsewhere and pass its root. bind checks each ID in a fixed order
 * and the private constructor stores the results. Every public field is final and non-null once
 * bind returns.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.Divider;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class AggregationAccountConfigurationFragmentBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as ConstraintLayout to match the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final MaterialButton deleteButton;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final TextInputEditText inputText;

    @NonNull
    public final TextInputLayout labelInputLayout;

    @NonNull
    public final ContentLoadingProgressBar loadingBar;

    @NonNull
    public final TextInputEditText confirmInputText;

    @NonNull
    public final TextInputLayout ownerInputLayout;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final Divider divider;

    @NonNull
    public final ToasterLoadingProgressBar toaster;

    /**
     * Private; bind is the only caller, so every argument has already been found and type-checked
     * by the time it runs.
     */
    private AggregationAccountConfigurationFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView firstLabel, @NonNull TextView secondLabel,
            @NonNull TextView thirdLabel, @NonNull MaterialButton deleteButton,
            @NonNull TextView helperText, @NonNull TextInputEditText inputText,
            @NonNull TextInputLayout labelInputLayout, @NonNull ContentLoadingProgressBar loadingBar,
            @NonNull TextInputEditText confirmInputText,
            @NonNull TextInputLayout ownerInputLayout, @NonNull MaterialButton cancelButton,
            @NonNull Divider divider, @NonNull ToasterLoadingProgressBar toaster) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.deleteButton = deleteButton;
        this.helperText = helperText;
        this.inputText = inputText;
        this.labelInputLayout = labelInputLayout;
        this.loadingBar = loadingBar;
        this.confirmInputText = confirmInputText;
        this.ownerInputLayout = ownerInputLayout;
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.toaster = toaster;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * bind reads IDs and inflates nothing, so it works on any tree that contains these IDs under a
     * ConstraintLayout root.
     */
    @NonNull
    public static AggregationAccountConfigurationFragmentBinding bind(@NonNull View rootView) {
        // Looks up every required child view; a missing one breaks out to report its ID.
        int id;
        // A null result jumps past the return with id set to the ID that failed; views already
        // found before that point are discarded.
        missingId: {
            id = R.id.a;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.h;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.c0;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.o1;
            MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.O1;
            TextView helperText = ViewBindings.findChildViewById(rootView, id);
            if (helperText == null) {
                break missingId;
            }

            id = R.id.E2;
            // The two edit texts and the two input layouts are found by separate IDs. Nothing here
            // ties an edit text to its enclosing layout, so exchanging two IDs of the same class
            // in the layout would silently swap the fields.
            TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.F2;
            TextInputLayout labelInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (labelInputLayout == null) {
                break missingId;
            }

            id = R.id.K2;
            // loadingBar and toaster use project widget classes, so the layout must declare those
            // classes or subclasses under these IDs, or the assignment cast fails.
            ContentLoadingProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.s3;
            TextInputEditText confirmInputText = ViewBindings.findChildViewById(rootView, id);
            if (confirmInputText == null) {
                break missingId;
            }

            id = R.id.t3;
            TextInputLayout ownerInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (ownerInputLayout == null) {
                break missingId;
            }

            id = R.id.c4;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // The divider is a required project view; removing it from the layout makes every bind
            // of this class throw.
            id = R.id.o4;
            Divider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.U4;
            ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
            if (toaster == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed. A root that is not a
            // ConstraintLayout throws ClassCastException here, after the child checks have passed.
            return new AggregationAccountConfigurationFragmentBinding((ConstraintLayout) rootView,
                    firstLabel, secondLabel, thirdLabel, deleteButton, helperText, inputText,
                    labelInputLayout, loadingBar, confirmInputText, ownerInputLayout, cancelButton,
                    divider, toaster);
        }
        // The exception is thrown before any binding exists, so callers never receive a partly
        // filled instance.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
