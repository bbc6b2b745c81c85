package fr.lantabex.pulsar.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.contact.R;

/**
 * Bindings for the report bug answer screen: the answer, the action accepting it and the one going on with the report.
 */
public final class ReportBugAnswerActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView answerText;

    @NonNull
    public final MaterialButton acceptButton;

    @NonNull
    public final MaterialButton notSolvedButton;

    private ReportBugAnswerActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView answerText, @NonNull MaterialButton acceptButton, @NonNull MaterialButton notSolvedButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.answerText = answerText;
        this.acceptButton = acceptButton;
        this.notSolvedButton = notSolvedButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportBugAnswerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportBugAnswerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.report_bug_answer_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportBugAnswerActivityBinding bind(@NonNull View root) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.answer_text;
            TextView answerText = ViewBindings.findChildViewById(root, id);
            if (answerText == null) {
                break missingId;
            }

            id = R.id.accept_button;
            MaterialButton acceptButton = ViewBindings.findChildViewById(root, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.not_solved_button;
            MaterialButton notSolvedButton = ViewBindings.findChildViewById(root, id);
            if (notSolvedButton == null) {
                break missingId;
            }

            return new ReportBugAnswerActivityBinding((ConstraintLayout) root, toolbar, answerText, acceptButton, notSolvedButton);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
