package fr.lantabex.pulsar.greencoach.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.greencoach.R;

/**
 * A {@link androidx.viewbinding.ViewBinding} for the banner_item.xml file.
 * <p>
 * It contains:
 * <ul>
 * <li>
 * A root {@link com.google.android.material.card.MaterialCardView}
 * </li>
 * <li>
 * An {@link android.widget.ImageView}
 * </li>
 * <li>
 * A {@link android.widget.TextView} for the first passage of text
 * </li>
 * <li>
 * A second {@link android.widget.TextView} for the second passage of text
 * </li>
 * <li>
 * A second {@link android.widget.ImageView}
 * </li>
 * </ul>
 * </p>
 */
public final class BannerItemBinding implements ViewBinding {

    /**
     * The root {@link MaterialCardView}.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * The image of the banner item.
     */
    @NonNull
    public final ImageView image;

    /**
     * The title of the banner item.
     */
    @NonNull
    public final TextView title;

    /**
     * The subtitle of the banner item.
     */
    @NonNull
    public final TextView subtitle;

    /**
     * The trailing picto of the banner item.
     */
    @NonNull
    public final ImageView trailingPicto;

    /**
     * Private constructor to instantiate a new binding based on the linked XML file banner_item.xml.
     *
     * @param rootView     {@link MaterialCardView} instance for the view.
     * @param image        first {@link ImageView} instance.
     * @param title        first {@link TextView} instance.
     * @param subtitle     second {@link TextView} instance.
     * @param icon         second {@link ImageView} instance.
     */
    private BannerItemBinding(@NonNull final MaterialCardView rootView,
                              @NonNull final ImageView image,
                              @NonNull final TextView title,
                              @NonNull final TextView subtitle,
                              @NonNull final ImageView icon) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.trailingPicto = icon;
    }

    /**
     * Method used to bind the view for the linked XML banner_item.xml file.
     *
     * @param rootView root view to be binded.
     * @return the binding.
     */
    @NonNull
    public static BannerItemBinding bind(@NonNull final View rootView) {
        //noinspection SwitchIntDef,UnusedAssignment
        int id;
        // Lookups run image, title, subtitle, icon. The first missing view exits here, and id
        // names it in the exception.
        missingId:
        {
            id = R.id.u;
            final ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.F;
            final TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.I;
            final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.K;
            // image and icon are both ImageViews found by different ids. Only the id decides which
            // field gets which view.
            final ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Two ImageViews and two TextViews are passed by position. Swapping a same-typed pair
            // compiles but misbinds the fields.
            return new BannerItemBinding((MaterialCardView) rootView, image, title, subtitle, icon);
        }
        // This is only reached by a break, so id is the lookup that came back null.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
