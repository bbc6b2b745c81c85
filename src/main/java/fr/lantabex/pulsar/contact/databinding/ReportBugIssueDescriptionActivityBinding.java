package fr.lantabex.pulsar.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import fr.lantabex.pulsar.contact.R;

/**
 * Bindings for the report bug description screen: the description field with its error, the attached pictures and the docked send button.
 */
public final class ReportBugIssueDescriptionActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final TextInputEditText descriptionInput;

    @NonNull
    public final TextView reportBugErrorDescription;

    @NonNull
    public final RecyclerView picturesRecyclerView;

    @NonNull
    public final MaterialCardView dock;

    @NonNull
    public final MaterialButton sendButton;

    private ReportBugIssueDescriptionActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull ScrollView scrollView, @NonNull ComposeView composeView, @NonNull TextInputEditText descriptionInput, @NonNull TextView reportBugErrorDescription, @NonNull RecyclerView picturesRecyclerView, @NonNull MaterialCardView dock, @NonNull MaterialButton sendButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.composeView = composeView;
        this.descriptionInput = descriptionInput;
        this.reportBugErrorDescription = reportBugErrorDescription;
        this.picturesRecyclerView = picturesRecyclerView;
        this.dock = dock;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportBugIssueDescriptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportBugIssueDescriptionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.report_bug_issue_description_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportBugIssueDescriptionActivityBinding bind(@NonNull View root) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(root, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(root, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.description_input;
            TextInputEditText descriptionInput = ViewBindings.findChildViewById(root, id);
            if (descriptionInput == null) {
                break missingId;
            }

            id = R.id.report_bug_error_description;
            TextView reportBugErrorDescription = ViewBindings.findChildViewById(root, id);
            if (reportBugErrorDescription == null) {
                break missingId;
            }

            id = R.id.pictures_recycler_view;
            RecyclerView picturesRecyclerView = ViewBindings.findChildViewById(root, id);
            if (picturesRecyclerView == null) {
                break missingId;
            }

            id = R.id.dock;
            MaterialCardView dock = ViewBindings.findChildViewById(root, id);
            if (dock == null) {
                break missingId;
            }

            id = R.id.send_button;
            MaterialButton sendButton = ViewBindings.findChildViewById(root, id);
            if (sendButton == null) {
                break missingId;
            }

            return new ReportBugIssueDescriptionActivityBinding((ConstraintLayout) root, toolbar, scrollView, composeView, descriptionInput, reportBugErrorDescription, picturesRecyclerView, dock, sendButton);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
