/*
 * Maps a new-payee screen to typed final fields. The screen has a camera PreviewView under a
 * GraphicOverlay, an IbanEditText inside a TextInputLayout, a status TextView, an action button
 * and a toolbar. Either inflate overload builds the layout and hands its root to bind. bind looks
 * up eleven children in a fixed order and throws NullPointerException at the first one that is
 * absent. Only a fully found set reaches the private constructor. The root serves as both rootView
 * and newPayeeOcrRootLayout. The binding only holds references and never changes the views it
 * exposes.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.sdk.ocrcamerautils.ui.GraphicOverlay;
import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.edittext.IbanEditText;

public final class TransferNewPayeeOcrBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, whose return type is narrowed to ConstraintLayout
     * so callers need no cast.
     */
    private final ConstraintLayout rootView;

    public final AppBarLayout appBar;

    public final MaterialButton actionButton;

    public final MaterialCardView cardView;

    public final ConstraintLayout newPayeeOcrRootLayout;

    public final IbanEditText ibanInput;

    public final TextInputLayout inputLayout;

    public final GraphicOverlay graphicOverlay;

    public final PreviewView previewView;

    public final TextView statusText;

    public final MaterialToolbar toolbar;

    public final View topView;

    public final View bottomView;

    /**
     * Private, so bind is the only way to build one. The parameter order differs from the field
     * order, and topView and bottomView are both plain View, so swapping those two arguments in
     * bind would still compile and quietly exchange the fields.
     */
    private TransferNewPayeeOcrBinding(ConstraintLayout rootView,
                                       AppBarLayout appBar,
                                       MaterialButton actionButton,
                                       MaterialCardView cardView,
                                       View topView,
                                       View bottomView,
                                       GraphicOverlay graphicOverlay,
                                       ConstraintLayout newPayeeOcrRootLayout,
                                       PreviewView previewView,
                                       MaterialToolbar toolbar,
                                       TextInputLayout inputLayout,
                                       IbanEditText ibanInput,
                                       TextView statusText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.topView = topView;
        this.bottomView = bottomView;
        this.graphicOverlay = graphicOverlay;
        this.newPayeeOcrRootLayout = newPayeeOcrRootLayout;
        this.previewView = previewView;
        this.toolbar = toolbar;
        this.inputLayout = inputLayout;
        this.ibanInput = ibanInput;
        this.statusText = statusText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup result is assigned to a typed local. A view that carries the right id but has
     * another class throws ClassCastException there, not the NullPointerException below. Each
     * lookup sits inside the null check of the one before it, so lookups stop at the first gap.
     */
    public static TransferNewPayeeOcrBinding bind(View rootView) {
        // id is overwritten just before each lookup, so when control falls out of the nested
        // checks it still holds the id that came back null. For example, if appBar and
        // actionButton are found but cardView is not, id keeps the value set for cardView and the
        // message names that resource.
        int id;
        id = R.id.x;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.c0;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = R.id.g0;
                MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
                if (cardView != null) {
                    id = R.id.J0;
                    View topView = ViewBindings.findChildViewById(rootView, id);
                    if (topView != null) {
                        id = R.id.K0;
                        View bottomView = ViewBindings.findChildViewById(rootView, id);
                        if (bottomView != null) {
                            id = R.id.g1;
                            GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
                            if (graphicOverlay != null) {
                                // The root is the content layout itself, so it is cast rather than
                                // looked up, and newPayeeOcrRootLayout is the same object as getRoot(). A
                                // root that is not a ConstraintLayout throws ClassCastException
                                // here, but only after the six lookups above succeed.
                                ConstraintLayout newPayeeOcrRootLayout = (ConstraintLayout) rootView;
                                id = R.id.C2;
                                PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
                                if (previewView != null) {
                                    id = R.id.P3;
                                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                        id = R.id.E5;
                                        TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (inputLayout != null) {
                                            id = R.id.F5;
                                            IbanEditText ibanInput = ViewBindings.findChildViewById(rootView, id);
                                            if (ibanInput != null) {
                                                id = R.id.N5;
                                                TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                if (statusText != null) {
                                                    // The argument order must follow the constructor's
                                                    // parameter list, not the field declarations.
                                                    return new TransferNewPayeeOcrBinding((ConstraintLayout) rootView, appBar, actionButton, cardView, topView, bottomView, graphicOverlay, newPayeeOcrRootLayout, previewView, toolbar, inputLayout, ibanInput, statusText);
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
        // Reached only when a lookup returns null. getResourceName turns the int id into a
        // package:type/name string, which is then appended to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Builds the layout with no parent and without attaching it, so the root's layout params are
     * not generated against any container.
     */
    public static TransferNewPayeeOcrBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TransferNewPayeeOcrBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for the root from parent
        // while leaving attachment to the next step. If attachToParent is true and parent is null,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.I, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added, so if a child is missing the exception is
        // thrown with the view already attached to parent.
        return bind(root);
    }
}
