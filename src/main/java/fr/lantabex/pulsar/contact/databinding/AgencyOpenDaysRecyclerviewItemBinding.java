/*
 * Holds typed references to the views of one open-days list row, so callers do not repeat id
 * lookups. The static bind method takes a row view that is already inflated. It finds five
 * required children by id in a fixed order, then either builds the binding or throws a
 * NullPointerException naming the first id it could not find. The row root is stored both as
 * rootView and as itemLayout.
 */
package fr.lantabex.pulsar.contact.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.contact.R;

public final class AgencyOpenDaysRecyclerviewItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dayName;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TextView hoursText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView extraText;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private AgencyOpenDaysRecyclerviewItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayName,
                                                  @NonNull ConstraintLayout itemLayout, @NonNull TextView hoursText,
                                                  @NonNull TextView statusText, @NonNull Guideline guideline,
                                                  @NonNull TextView extraText) {
        this.rootView = rootView;
        this.dayName = dayName;
        this.itemLayout = itemLayout;
        this.hoursText = hoursText;
        this.statusText = statusText;
        this.guideline = guideline;
        this.extraText = extraText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind, cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static AgencyOpenDaysRecyclerviewItemBinding bind(@NonNull View root) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup stores its id first and then breaks out of this labelled block if the view
        // is absent, so after the block id holds exactly the id that failed. For example, if the
        // hours and status views are both missing, only the hours id is reported, because the
        // search stops there.
        missingId:
        {
            id = R.id.C;
            TextView dayName = ViewBindings.findChildViewById(root, id);
            if (dayName == null) {
                break missingId;
            }

            // The root itself is the item layout. The cast throws ClassCastException, before any
            // later lookup, if the root is not a ConstraintLayout.
            ConstraintLayout itemLayout = (ConstraintLayout) root;

            id = R.id.K;
            TextView hoursText = ViewBindings.findChildViewById(root, id);
            if (hoursText == null) {
                break missingId;
            }

            id = R.id.L;
            TextView statusText = ViewBindings.findChildViewById(root, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.R;
            Guideline guideline = ViewBindings.findChildViewById(root, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.b0;
            TextView extraText = ViewBindings.findChildViewById(root, id);
            if (extraText == null) {
                break missingId;
            }

            return new AgencyOpenDaysRecyclerviewItemBinding((ConstraintLayout) root, dayName, itemLayout, hoursText,
                    statusText, guideline, extraText);
        }
        // Reached only through a break. getResourceName turns the numeric id into the
        // package:type/entry form used in the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
