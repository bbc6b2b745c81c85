/*
 * Exposes the views of a card layout whose root is a MaterialCardView. bind resolves five children
 * in order and throws with the resource name of the first one missing. It reuses the root itself
 * as accountPromoClientCard, and the constructor then stores each view in a final field.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.accounts.R;

/**
 * View binding for an account list item promo client card.
 */
public final class AccountListItemPromoClientBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

  @NonNull
  public final ImageView options;

  @NonNull
  public final ImageView illustration;

    /**
     * Always the same object as the private root, because bind passes the cast root for it.
     */
    @NonNull
    public final MaterialCardView accountPromoClientCard;

    @NonNull
    public final ConstraintLayout accountPromoClientContent;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    /**
     * promoClientContent comes before promoClientCard here, although the fields are declared the
     * other way round; the assignments below match by name, not by position.
     */
    private AccountListItemPromoClientBinding(@NonNull MaterialCardView rootView, @NonNull ImageView options, @NonNull ImageView illustration,
                                              @NonNull ConstraintLayout promoClientContent,
                                              @NonNull MaterialCardView promoClientCard,
                                              @NonNull ImageView icon,
                                              @NonNull ImageView image,
                                              @NonNull TextView text) {
        this.rootView = rootView;
        this.options = options;
        this.illustration = illustration;
        this.accountPromoClientCard = promoClientCard;
        this.accountPromoClientContent = promoClientContent;
        this.icon = icon;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountListItemPromoClientBinding bind(@NonNull View rootView) {
        // This lookup runs before the root cast, so a view missing under R.id.u0 is reported even
        // when the root has the wrong type.
        int id = R.id.u0;
        ConstraintLayout promoClientContent = ViewBindings.findChildViewById(rootView, id);
        if (promoClientContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast comes after the first lookup but before the rest, so a wrong root type fails
        // with ClassCastException only once R.id.u0 has been found.
        MaterialCardView promoClientCard = (MaterialCardView) rootView;

        id = R.id.i2;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.n3;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // R.id.S4 resolves to a TextView here, while other bindings in this package resolve the
        // same id in their own roles. This works because each search stays under its own root.
        id = R.id.S4;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.illustration;
        ImageView illustration = ViewBindings.findChildViewById(rootView, id);
        if (illustration == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.options;
        ImageView options = ViewBindings.findChildViewById(rootView, id);
        if (options == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast a second time for the private field, and both casts yield the same
        // instance.
        return new AccountListItemPromoClientBinding((MaterialCardView) rootView, options, illustration,
                promoClientContent,
                promoClientCard,
                icon,
                image,
                text
        );
    }
}
