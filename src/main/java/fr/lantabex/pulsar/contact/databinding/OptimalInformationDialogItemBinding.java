package fr.lantabex.pulsar.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.contact.R;

/**
 * Bindings for one schedule row of the optimal information dialog: the day and its hours.
 */
public final class OptimalInformationDialogItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dayText;

    @NonNull
    public final TextView hoursText;

    private OptimalInformationDialogItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dayText,
                                                @NonNull TextView hoursText) {
        this.rootView = rootView;
        this.dayText = dayText;
        this.hoursText = hoursText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OptimalInformationDialogItemBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.optimal_information_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptimalInformationDialogItemBinding bind(@NonNull View root) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.day_text;
            TextView dayText = ViewBindings.findChildViewById(root, id);
            if (dayText == null) {
                break missingId;
            }

            id = R.id.hours_text;
            TextView hoursText = ViewBindings.findChildViewById(root, id);
            if (hoursText == null) {
                break missingId;
            }

            return new OptimalInformationDialogItemBinding((LinearLayout) root, dayText, hoursText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
