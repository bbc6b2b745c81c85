/*
 * Gives typed access to a tip item whose root is a FrameLayout containing a card, caption, icon
 * and text. bind finds the four children in a fixed order inside a labeled block and throws for
 * the first missing one. It then casts the root and passes everything to the private constructor.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.accounts.R;

/**
 * Holds final references only, and instances come solely from bind, since the constructor is
 * private.
 */
public final class AccountListItemTipBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView caption;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    /**
     * The parameter order caption, icon, card, text differs from the field order, and bind follows
     * this constructor order.
     */
    private AccountListItemTipBinding(@NonNull FrameLayout rootView,
                                      @NonNull TextView caption,
                                      @NonNull ImageView icon,
                                      @NonNull MaterialCardView card,
                                      @NonNull TextView text) {
        this.rootView = rootView;
        this.card = card;
        this.caption = caption;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountListItemTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.p1;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = R.id.i2;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The card is a child looked up under R.id.a3, not the root, which is a FrameLayout.
            id = R.id.a3;
            MaterialCardView itemTipCard = ViewBindings.findChildViewById(rootView, id);
            if (itemTipCard == null) {
                break missingId;
            }

            id = R.id.S4;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Cast only after all four lookups succeed, so missing views are reported before a
            // root of the wrong type.
            FrameLayout itemTipContent = (FrameLayout) rootView;

            return new AccountListItemTipBinding(itemTipContent,
                    caption,
                    icon,
                    itemTipCard,
                    text
            );
        }
        // id holds whichever of the four ids failed first, for example R.id.a3 when the caption
        // and icon exist but the card does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
