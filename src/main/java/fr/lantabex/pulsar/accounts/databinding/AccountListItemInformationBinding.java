/*
 * Exposes the views of an account information row laid out in a ConstraintLayout. bind checks ten
 * children in a fixed order and throws a NullPointerException naming the first id it cannot find,
 * so either every field is set or no binding exists. The root is cast last, in the constructor
 * call, so missing children are reported before a root of the wrong type.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.accounts.R;

/**
 * View binding for an account list item information.
 */
public final class AccountListItemInformationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

    @NonNull
    public final MaterialButton accountOption;

    /**
     * A ConstraintLayout helper view that is required at bind time like any visible child, so
     * removing it from the layout makes bind throw.
     */
    @NonNull
    public final Barrier accountOptionBarrier;

    @NonNull
    public final ImageView iconSign;

    @NonNull
    public final ImageView iconWarning;

    @NonNull
    public final TextView labelSign;

    @NonNull
    public final TextView labelWarning;

    /**
     * Arguments are positional. The first four after the root are close, action, title and
     * subtitle, followed by the six views looked up under short ids. title, subtitle, labelSign
     * and labelWarning are all TextView, so reordering them would still compile and mix them up.
     */
    private AccountListItemInformationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close, @NonNull MaterialButton action, @NonNull TextView title, @NonNull TextView subtitle,
                                              @NonNull MaterialButton accountOption,
                                              @NonNull Barrier accountOptionBarrier,
                                              @NonNull ImageView iconSign,
                                              @NonNull ImageView iconWarning,
                                              @NonNull TextView labelSign,
                                              @NonNull TextView labelWarning) {
        this.rootView = rootView;
        this.close = close;
        this.action = action;
        this.title = title;
        this.subtitle = subtitle;
        this.accountOption = accountOption;
        this.accountOptionBarrier = accountOptionBarrier;
        this.iconSign = iconSign;
        this.iconWarning = iconWarning;
        this.labelSign = labelSign;
        this.labelWarning = labelWarning;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each missing view throws right where it is detected, with no labeled block. Only the first
     * missing id in this lookup order is reported.
     */
    @NonNull
    public static AccountListItemInformationBinding bind(@NonNull View rootView) {
        int id = R.id.z;
        MaterialButton itemAccountOption = ViewBindings.findChildViewById(rootView, id);
        if (itemAccountOption == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // findChildViewById is generic, so the Barrier type is checked by an implicit cast on
        // assignment; a view of another class under this id raises ClassCastException instead of
        // yielding null.
        id = R.id.m0;
        Barrier itemAccountOptionBarrier = ViewBindings.findChildViewById(rootView, id);
        if (itemAccountOptionBarrier == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.N0;
        ImageView itemIconSign = ViewBindings.findChildViewById(rootView, id);
        if (itemIconSign == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.v2;
        ImageView itemIconWarning = ViewBindings.findChildViewById(rootView, id);
        if (itemIconWarning == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.U2;
        TextView itemLabelSign = ViewBindings.findChildViewById(rootView, id);
        if (itemLabelSign == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Other bindings in this package also resolve R.id.S4. Each search stays within the tree
        // under its own rootView, so reusing the id across layouts does not collide.
        id = R.id.S4;
        TextView itemLabelWarning = ViewBindings.findChildViewById(rootView, id);
        if (itemLabelWarning == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The order of these checks, not the constructor order, decides which missing view is
        // reported first.
        id = R.id.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.action;
        MaterialButton action = ViewBindings.findChildViewById(rootView, id);
        if (action == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Checked last of all, so a missing close view is reported only when the nine views before
        // it exist.
        id = R.id.close;
        ImageView close = ViewBindings.findChildViewById(rootView, id);
        if (close == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The ConstraintLayout cast runs only after all ten lookups have succeeded.
        return new AccountListItemInformationBinding((ConstraintLayout) rootView, close, action, title, subtitle,
                itemAccountOption,
                itemAccountOptionBarrier,
                itemIconSign,
                itemIconWarning,
                itemLabelSign,
                itemLabelWarning
        );
    }

}
