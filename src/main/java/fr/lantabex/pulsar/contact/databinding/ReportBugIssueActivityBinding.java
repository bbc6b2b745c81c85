package fr.lantabex.pulsar.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import fr.lantabex.pulsar.contact.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

/**
 * Bindings for the report bug topic screen: the topic and subtopic fields with their errors, the docked continue button and the loader.
 */
public final class ReportBugIssueActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final TextInputEditText topicField;

    @NonNull
    public final TextView reportBugErrorTopic;

    @NonNull
    public final LinearLayout reportBugSubtopicsLayout;

    @NonNull
    public final TextInputEditText subtopicField;

    @NonNull
    public final TextView reportBugErrorSubtopic;

    @NonNull
    public final MaterialCardView dock;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final ContentLoadingProgressBar loader;

    private ReportBugIssueActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull ScrollView scrollView, @NonNull ComposeView composeView, @NonNull TextInputEditText topicField, @NonNull TextView reportBugErrorTopic, @NonNull LinearLayout reportBugSubtopicsLayout, @NonNull TextInputEditText subtopicField, @NonNull TextView reportBugErrorSubtopic, @NonNull MaterialCardView dock, @NonNull MaterialButton continueButton, @NonNull ContentLoadingProgressBar loader) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.composeView = composeView;
        this.topicField = topicField;
        this.reportBugErrorTopic = reportBugErrorTopic;
        this.reportBugSubtopicsLayout = reportBugSubtopicsLayout;
        this.subtopicField = subtopicField;
        this.reportBugErrorSubtopic = reportBugErrorSubtopic;
        this.dock = dock;
        this.continueButton = continueButton;
        this.loader = loader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportBugIssueActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportBugIssueActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.report_bug_issue_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportBugIssueActivityBinding bind(@NonNull View root) {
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

            id = R.id.topic_field;
            TextInputEditText topicField = ViewBindings.findChildViewById(root, id);
            if (topicField == null) {
                break missingId;
            }

            id = R.id.report_bug_error_topic;
            TextView reportBugErrorTopic = ViewBindings.findChildViewById(root, id);
            if (reportBugErrorTopic == null) {
                break missingId;
            }

            id = R.id.report_bug_subtopics_layout;
            LinearLayout reportBugSubtopicsLayout = ViewBindings.findChildViewById(root, id);
            if (reportBugSubtopicsLayout == null) {
                break missingId;
            }

            id = R.id.subtopic_field;
            TextInputEditText subtopicField = ViewBindings.findChildViewById(root, id);
            if (subtopicField == null) {
                break missingId;
            }

            id = R.id.report_bug_error_subtopic;
            TextView reportBugErrorSubtopic = ViewBindings.findChildViewById(root, id);
            if (reportBugErrorSubtopic == null) {
                break missingId;
            }

            id = R.id.dock;
            MaterialCardView dock = ViewBindings.findChildViewById(root, id);
            if (dock == null) {
                break missingId;
            }

            id = R.id.continue_button;
            MaterialButton continueButton = ViewBindings.findChildViewById(root, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.loader;
            ContentLoadingProgressBar loader = ViewBindings.findChildViewById(root, id);
            if (loader == null) {
                break missingId;
            }

            return new ReportBugIssueActivityBinding((ConstraintLayout) root, toolbar, scrollView, composeView, topicField, reportBugErrorTopic, reportBugSubtopicsLayout, subtopicField, reportBugErrorSubtopic, dock, continueButton, loader);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
