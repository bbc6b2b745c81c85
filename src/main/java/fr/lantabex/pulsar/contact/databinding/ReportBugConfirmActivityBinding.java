package fr.lantabex.pulsar.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.contact.R;

/**
 * Bindings for the report bug confirmation screen: go on with the report or contact the advisor.
 */
public final class ReportBugConfirmActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialCardView dock;

    @NonNull
    public final MaterialButton reportBugButton;

    @NonNull
    public final MaterialButton contactAdvisorButton;

    private ReportBugConfirmActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull ScrollView scrollView, @NonNull MaterialCardView dock, @NonNull MaterialButton reportBugButton, @NonNull MaterialButton contactAdvisorButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.dock = dock;
        this.reportBugButton = reportBugButton;
        this.contactAdvisorButton = contactAdvisorButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportBugConfirmActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportBugConfirmActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.report_bug_confirm_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportBugConfirmActivityBinding bind(@NonNull View root) {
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

            id = R.id.dock;
            MaterialCardView dock = ViewBindings.findChildViewById(root, id);
            if (dock == null) {
                break missingId;
            }

            id = R.id.report_bug_button;
            MaterialButton reportBugButton = ViewBindings.findChildViewById(root, id);
            if (reportBugButton == null) {
                break missingId;
            }

            id = R.id.contact_advisor_button;
            MaterialButton contactAdvisorButton = ViewBindings.findChildViewById(root, id);
            if (contactAdvisorButton == null) {
                break missingId;
            }

            return new ReportBugConfirmActivityBinding((ConstraintLayout) root, toolbar, scrollView, dock, reportBugButton, contactAdvisorButton);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
