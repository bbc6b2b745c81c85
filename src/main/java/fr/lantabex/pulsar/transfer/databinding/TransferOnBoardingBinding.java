/*
 * Maps an onboarding screen to typed final fields. The screen has a toolbar, title and body text,
 * a payee RecyclerView inside a NestedScrollView, a footer, a continue button in a card, and two
 * loading widgets. The inflate overloads produce the layout root and pass it to bind. bind checks
 * eleven child ids one after another and casts the root itself for contentLayout. The first child
 * it cannot find aborts construction with a NullPointerException naming that id. The resulting
 * object is immutable and only carries view references for the caller to drive.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class TransferOnBoardingBinding implements ViewBinding {

    /**
     * Returned by getRoot as a ConstraintLayout, so callers can use constraint-specific APIs
     * without casting.
     */
    private final ConstraintLayout rootView;

    public final AppBarLayout appBar;

    public final MaterialButton actionButton;

    public final MaterialCardView buttonOnBoardingContinueContainer;

    public final ConstraintLayout contentLayout;

    public final ContentLoadingProgressBar transferOnBoardingLoader;

    public final TextView bodyText;

    public final RecyclerView transferOnBoardingPayeeList;

    public final RelativeLayout footerLayout;

    public final NestedScrollView transferContentReady;

    public final TextView titleText;

    public final MaterialToolbar toolbar;

    public final ToasterLoadingProgressBar transferOnBoardingToaster;

    /**
     * titleText and bodyText share the type TextView and sit sixth and tenth in this list. An
     * argument mix-up in bind would compile and show each text in the other's place, so the call
     * must keep this exact order.
     */
    private TransferOnBoardingBinding(ConstraintLayout rootView, AppBarLayout appBar,
                                      MaterialButton actionButton, MaterialCardView buttonOnBoardingContinueContainer,
                                      ConstraintLayout contentLayout,
                                      TextView titleText, MaterialToolbar toolbar,
                                      NestedScrollView transferContentReady,
                                      ContentLoadingProgressBar transferOnBoardingLoader,
                                      TextView bodyText,
                                      RecyclerView transferOnBoardingPayeeList,
                                      RelativeLayout footerLayout,
                                      ToasterLoadingProgressBar transferOnBoardingToaster) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.buttonOnBoardingContinueContainer = buttonOnBoardingContinueContainer;
        this.transferOnBoardingLoader = transferOnBoardingLoader;
        this.bodyText = bodyText;
        this.transferOnBoardingPayeeList = transferOnBoardingPayeeList;
        this.footerLayout = footerLayout;
        this.transferContentReady = transferContentReady;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.transferOnBoardingToaster = transferOnBoardingToaster;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in the nested order below, and each runs only after the previous one is
     * non-null. The first missing view is therefore the one reported. Assigning a found view to a
     * local of the wrong class fails with ClassCastException instead.
     */
    public static TransferOnBoardingBinding bind(View rootView) {
        // Holds the id currently being looked up. It is reassigned before every lookup and never
        // after, so at the throw it names the lookup that failed. For example, if titleText,
        // toolbar and transferContentReady are found but transferOnBoardingLoader is not, id keeps
        // the loader's value.
        int id;
        id = R.id.w;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.W;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = R.id.X;
                MaterialCardView buttonOnBoardingContinueContainer = ViewBindings.findChildViewById(rootView, id);
                if (buttonOnBoardingContinueContainer != null) {
                    // contentLayout is the root cast, not a child lookup, so it always equals
                    // getRoot(). A root of another type throws ClassCastException only if appBar,
                    // actionButton and buttonOnBoardingContinueContainer were found first.
                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                    id = R.id.n2;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.P3;
                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = R.id.l4;
                            NestedScrollView transferContentReady = ViewBindings.findChildViewById(rootView, id);
                            if (transferContentReady != null) {
                                id = R.id.r5;
                                ContentLoadingProgressBar transferOnBoardingLoader = ViewBindings.findChildViewById(rootView, id);
                                if (transferOnBoardingLoader != null) {
                                    id = R.id.s5;
                                    TextView bodyText = ViewBindings.findChildViewById(rootView, id);
                                    if (bodyText != null) {
                                        id = R.id.t5;
                                        RecyclerView transferOnBoardingPayeeList = ViewBindings.findChildViewById(rootView, id);
                                        if (transferOnBoardingPayeeList != null) {
                                            id = R.id.u5;
                                            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (footerLayout != null) {
                                                id = R.id.v5;
                                                ToasterLoadingProgressBar transferOnBoardingToaster = ViewBindings.findChildViewById(rootView, id);
                                                if (transferOnBoardingToaster != null) {
                                                    // rootView is cast a second time here; the result is
                                                    // the same object as contentLayout.
                                                    return new TransferOnBoardingBinding((ConstraintLayout) rootView, appBar, actionButton, buttonOnBoardingContinueContainer, contentLayout, titleText, toolbar, transferContentReady, transferOnBoardingLoader, bodyText, transferOnBoardingPayeeList, footerLayout, transferOnBoardingToaster);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached through a null lookup. getResourceName converts the numeric id into a
        // readable package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates without a parent, so no layout params are derived from a container and nothing is
     * attached.
     */
    public static TransferOnBoardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TransferOnBoardingBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToParent is applied by hand after inflating, which is why false is passed here
        // even when attaching is requested. A true flag with a null parent fails in addView.
        View root = inflater.inflate(R.layout.J, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView, so a missing child throws while the root is already in parent.
        return bind(root);
    }
}
