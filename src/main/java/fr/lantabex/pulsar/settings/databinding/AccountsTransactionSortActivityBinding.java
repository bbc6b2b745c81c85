/*
 * Gives typed access to the fifteen required child views of the accounts_transaction_sort_activity
 * layout plus its ConstraintLayout root. inflate creates the layout and hands its root to bind,
 * which looks up each child by id in a fixed order and stops at the first one absent. When every
 * lookup succeeds, bind passes all the children to the private constructor. Because construction
 * happens only after that, a returned binding never carries a null field, and a failed lookup
 * throws with the missing view's resource name instead.
 */
package fr.lantabex.pulsar.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.settings.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class AccountsTransactionSortActivityBinding implements ViewBinding {
    /**
     * Layout root, returned by getRoot; it is a different view from contentLayout even though both
     * have the same type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialCardView cardView;

    /**
     * A nested ConstraintLayout found by its own id in bind; its absence stops binding like any
     * other required child.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ContentLoadingProgressBar loadingProgressBar;

    @NonNull
    public final RadioButton firstRadioButton;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final RadioButton secondRadioButton;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final ToasterLoadingProgressBar toasterLoadingProgressBar;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Parameters come in a different order from the field declarations (contentLayout before
     * cardView, scrollView before radioGroup), and several share a type, so bind must pass
     * arguments in exactly this order or views would be stored in the wrong fields without any
     * compile error.
     */
    private AccountsTransactionSortActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton button,
            @NonNull ConstraintLayout contentLayout, @NonNull MaterialCardView cardView,
            @NonNull ContentLoadingProgressBar loadingProgressBar,
            @NonNull RadioButton firstRadioButton, @NonNull TextView firstTextView,
            @NonNull RadioButton secondRadioButton, @NonNull TextView secondTextView,
            @NonNull TextView thirdTextView, @NonNull ScrollView scrollView,
            @NonNull RadioGroup radioGroup, @NonNull TextView fourthTextView,
            @NonNull ToasterLoadingProgressBar toasterLoadingProgressBar, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.button = button;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.loadingProgressBar = loadingProgressBar;
        this.firstRadioButton = firstRadioButton;
        this.firstTextView = firstTextView;
        this.secondRadioButton = secondRadioButton;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.scrollView = scrollView;
        this.radioGroup = radioGroup;
        this.fourthTextView = fourthTextView;
        this.toasterLoadingProgressBar = toasterLoadingProgressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountsTransactionSortActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent: the inflated root gets no parent-derived layout params and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountsTransactionSortActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root instead of the parent;
        // parent, when given, is used only to generate layout params here.
        View root = inflater.inflate(R.layout.accounts_transaction_sort_activity, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so they share bind's missing-view check and exception.
        return bind(root);
    }

    @NonNull
    public static AccountsTransactionSortActivityBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so after a break it identifies the first
        // missing view.
        int id;
        // Each null lookup breaks out of this block past the constructor call; e.g. if
        // firstRadioButton is absent, the first five lookups succeed, id becomes
        // R.id.firstRadioButton, and the remaining nine lookups are skipped, so the exception
        // names that id.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.loadingProgressBar;
            ContentLoadingProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.firstRadioButton;
            RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (firstRadioButton == null) {
                break missingId;
            }

            id = R.id.firstTextView;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.secondRadioButton;
            RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (secondRadioButton == null) {
                break missingId;
            }

            id = R.id.secondTextView;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.thirdTextView;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.fourthTextView;
            TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) {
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

            // Runs only after all fifteen lookups returned views; the cast demands that rootView
            // be a ConstraintLayout, otherwise it throws ClassCastException.
            return new AccountsTransactionSortActivityBinding((ConstraintLayout) rootView,
                    appBarLayout, button, contentLayout, cardView, loadingProgressBar,
                    firstRadioButton, firstTextView, secondRadioButton, secondTextView,
                    thirdTextView, scrollView, radioGroup, fourthTextView, toasterLoadingProgressBar, toolbar);
        }
        // Converts the last attempted id to its resource name so the message shows which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is thrown rather than returned as null, which keeps bind's @NonNull return
        // promise.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
