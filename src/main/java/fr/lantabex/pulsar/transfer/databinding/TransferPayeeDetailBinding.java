/*
 * Maps a payee detail screen to typed final fields. The screen has a toolbar, a scrolling area of
 * ItemTitleWithValue rows, three MaterialButtons, a container for the edit buttons, and loader and
 * toaster widgets. The inflate overloads create the layout and call bind. bind resolves fourteen
 * children in a fixed nested order and casts the root for contentLayout. The private constructor
 * then resolves one more child, payeeDetailScrollContent, on its own. A missing view in either
 * place throws NullPointerException with the same message format, so no binding is returned unless
 * all fifteen lookups succeed.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ItemTitleWithValue;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class TransferPayeeDetailBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppBarLayout appBar;

    public final MaterialButton firstButton;

    public final MaterialCardView cardView;

    public final ConstraintLayout contentLayout;

    public final ContentLoadingProgressBar transferPayeeDetailLoader;

    public final MaterialButton secondButton;

    public final ConstraintLayout buttonEditionPayeeDetailContainer;

    public final ScrollView scrollView;

    public final ItemTitleWithValue secondValueItem;

    public final MaterialButton transferPayeeMakeTransfer;

    public final ItemTitleWithValue thirdValueItem;

    public final MaterialToolbar toolbar;

    public final ToasterLoadingProgressBar transferPayeeDetailToaster;

    public final ItemTitleWithValue valueItem;

    public final ItemTitleWithValue transferPayeeTitular;

  /**
   * Unlike every other field, this one is filled by a lookup inside the constructor rather than
   * passed in from bind.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout payeeDetailScrollContent;

    /**
     * Holds three MaterialButton parameters (firstButton, secondButton, transferPayeeMakeTransfer)
     * and four ItemTitleWithValue ones. An argument in the wrong slot among these would compile
     * and quietly bind the wrong view, so the call in bind must match this order exactly.
     */
    private TransferPayeeDetailBinding(ConstraintLayout rootView, AppBarLayout appBar,
                                       MaterialCardView cardView,
                                       ConstraintLayout contentLayout,
                                       ConstraintLayout buttonEditionPayeeDetailContainer,
                                       ScrollView scrollView,
                                       MaterialToolbar toolbar,
                                       ItemTitleWithValue valueItem,
                                       MaterialButton firstButton,
                                       ContentLoadingProgressBar transferPayeeDetailLoader,
                                       ToasterLoadingProgressBar transferPayeeDetailToaster,
                                       MaterialButton secondButton,
                                       ItemTitleWithValue secondValueItem,
                                       MaterialButton transferPayeeMakeTransfer,
                                       ItemTitleWithValue thirdValueItem,
                                       ItemTitleWithValue transferPayeeTitular) {
        this.rootView = rootView;
    // Uses the already-stored rootView. It runs only after bind has found all fourteen of its
    // children, so this id is the last one that can be reported missing.
    this.payeeDetailScrollContent = ViewBindings.findChildViewById(rootView, R.id.payeeDetailScrollContent);
    if (this.payeeDetailScrollContent == null) {
        // Throwing here leaves the half-built object unreachable, so no binding with a null
        // payeeDetailScrollContent is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.payeeDetailScrollContent)));
    }
        this.appBar = appBar;
        this.firstButton = firstButton;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.transferPayeeDetailLoader = transferPayeeDetailLoader;
        this.secondButton = secondButton;
        this.buttonEditionPayeeDetailContainer = buttonEditionPayeeDetailContainer;
        this.scrollView = scrollView;
        this.secondValueItem = secondValueItem;
        this.transferPayeeMakeTransfer = transferPayeeMakeTransfer;
        this.thirdValueItem = thirdValueItem;
        this.toolbar = toolbar;
        this.transferPayeeDetailToaster = transferPayeeDetailToaster;
        this.valueItem = valueItem;
        this.transferPayeeTitular = transferPayeeTitular;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each found view is assigned to a typed local, so a view with the right id but the wrong
     * class fails with ClassCastException. Lookups are nested, so they stop at the first null.
     */
    public static TransferPayeeDetailBinding bind(View rootView) {
        // Reassigned before every lookup and never after, so at the throw it holds the id that
        // came back null. For example, if appBar, cardView, the button container and scrollView
        // are found but the toolbar is not, id keeps the toolbar's value.
        int id;
        id = R.id.x;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.L;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                // The cast happens after appBar and cardView are found, so a root of another type
                // only fails here when those two exist.
                ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                id = R.id.X1;
                // Unlike contentLayout, buttonEditionPayeeDetailContainer is a separate ConstraintLayout found inside
                // the root.
                ConstraintLayout buttonEditionPayeeDetailContainer = ViewBindings.findChildViewById(rootView, id);
                if (buttonEditionPayeeDetailContainer != null) {
                    id = R.id.q2;
                    ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                    if (scrollView != null) {
                        id = R.id.P3;
                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = R.id.w5;
                            ItemTitleWithValue valueItem = ViewBindings.findChildViewById(rootView, id);
                            if (valueItem != null) {
                                id = R.id.A5;
                                MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
                                if (firstButton != null) {
                                    id = R.id.B5;
                                    ContentLoadingProgressBar transferPayeeDetailLoader = ViewBindings.findChildViewById(rootView, id);
                                    if (transferPayeeDetailLoader != null) {
                                        id = R.id.C5;
                                        ToasterLoadingProgressBar transferPayeeDetailToaster = ViewBindings.findChildViewById(rootView, id);
                                        if (transferPayeeDetailToaster != null) {
                                            id = R.id.D5;
                                            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
                                            if (secondButton != null) {
                                                id = R.id.E5;
                                                ItemTitleWithValue secondValueItem = ViewBindings.findChildViewById(rootView, id);
                                                if (secondValueItem != null) {
                                                    id = R.id.K5;
                                                    MaterialButton transferPayeeMakeTransfer = ViewBindings.findChildViewById(rootView, id);
                                                    if (transferPayeeMakeTransfer != null) {
                                                        id = R.id.L5;
                                                        ItemTitleWithValue thirdValueItem = ViewBindings.findChildViewById(rootView, id);
                                                        if (thirdValueItem != null) {
                                                            id = R.id.O5;
                                                            ItemTitleWithValue transferPayeeTitular = ViewBindings.findChildViewById(rootView, id);
                                                            if (transferPayeeTitular != null) {
                                                                // Arguments follow the constructor's parameter
                                                                // order, which differs from the field order. The
                                                                // constructor still performs its own lookup after
                                                                // this call.
                                                                return new TransferPayeeDetailBinding((ConstraintLayout) rootView, appBar, cardView, contentLayout, buttonEditionPayeeDetailContainer, scrollView, toolbar, valueItem, firstButton, transferPayeeDetailLoader, transferPayeeDetailToaster, secondButton, secondValueItem, transferPayeeMakeTransfer, thirdValueItem, transferPayeeTitular);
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
                }
            }
        }
        // Covers only the chain above; the constructor throws its own message for
        // payeeDetailScrollContent. getResourceName renders id as package:type/name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * No parent is given, so no layout params are generated from a container and nothing is
     * attached.
     */
    public static TransferPayeeDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TransferPayeeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // false is passed even when attaching, because attachment is done by hand below. A true
        // flag with a null parent throws in addView.
        View root = inflater.inflate(R.layout.L, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Called after addView, so a missing view throws with the root already inside parent.
        return bind(root);
    }
}
