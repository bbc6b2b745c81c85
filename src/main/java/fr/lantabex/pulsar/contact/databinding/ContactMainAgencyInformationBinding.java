/*
 * Binds the agency information block included in the contact main screen. There is no inflate
 * method, so instances come from bind on a view found by an enclosing binding, as
 * ContactMainActivityBinding does. bind resolves six children in order, wraps the last one in a
 * UserProfileShimmeringCardViewBinding, and casts the root to ConstraintLayout only when it builds
 * the result.
 */
package fr.lantabex.pulsar.contact.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.contact.R;
import fr.lantabex.pulsar.sdk.databinding.UserProfileShimmeringCardViewBinding;

public final class ContactMainAgencyInformationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView agencyIcon;

    /**
     * A ConstraintLayout Group, whose visibility is applied to the views it references.
     */
    @NonNull
    public final Group detailsGroup;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final ImageView chevronIcon;

    /**
     * A nested binding rather than a View, built from the child found under R.id.Z0.
     */
    @NonNull
    public final UserProfileShimmeringCardViewBinding shimmerCard;

    /**
     * The constructor has three consecutive parameters of different view types, but nameText and
     * addressText are both TextViews, so keep the order matching the call in bind.
     */
    private ContactMainAgencyInformationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
                                                @NonNull ImageView agencyIcon, @NonNull Group detailsGroup,
                                                @NonNull TextView addressText, @NonNull ImageView chevronIcon,
                                                @NonNull UserProfileShimmeringCardViewBinding shimmerCard) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.agencyIcon = agencyIcon;
        this.detailsGroup = detailsGroup;
        this.addressText = addressText;
        this.chevronIcon = chevronIcon;
        this.shimmerCard = shimmerCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactMainAgencyInformationBinding bind(@NonNull View root) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            // Searches start from this block's root, so ids here resolve only inside the included
            // layout. The enclosing screen also looks up R.id.a, but from its own root, where it
            // expects a MaterialCardView.
            id = R.id.a;
            TextView nameText = ViewBindings.findChildViewById(root, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.B;
            ImageView agencyIcon = ViewBindings.findChildViewById(root, id);
            if (agencyIcon == null) {
                break missingId;
            }

            id = R.id.J;
            Group detailsGroup = ViewBindings.findChildViewById(root, id);
            if (detailsGroup == null) {
                break missingId;
            }

            id = R.id.Y;
            TextView addressText = ViewBindings.findChildViewById(root, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.f0;
            ImageView chevronIcon = ViewBindings.findChildViewById(root, id);
            if (chevronIcon == null) {
                break missingId;
            }

            id = R.id.Z0;
            // Found as a plain View, then wrapped below only once it is known to be non-null.
            View shimmerCard = ViewBindings.findChildViewById(root, id);
            if (shimmerCard == null) {
                break missingId;
            }
            UserProfileShimmeringCardViewBinding binding_shimmerCard = UserProfileShimmeringCardViewBinding.bind(shimmerCard);

            // The root cast runs last, so a root of the wrong type fails only after all six
            // lookups succeed.
            return new ContactMainAgencyInformationBinding((ConstraintLayout) root, nameText, agencyIcon, detailsGroup,
                    addressText, chevronIcon, binding_shimmerCard);
        }
        // The message names the inner id; an enclosing bind that called this one sees the
        // exception pass straight through.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
