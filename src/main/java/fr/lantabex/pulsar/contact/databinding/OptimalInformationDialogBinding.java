package fr.lantabex.pulsar.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.contact.R;

/**
 * Bindings for the optimal information sheet: the list of its rows.
 */
public final class OptimalInformationDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView optimalInformationContent;

    private OptimalInformationDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView optimalInformationContent) {
        this.rootView = rootView;
        this.optimalInformationContent = optimalInformationContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OptimalInformationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptimalInformationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.optimal_information_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptimalInformationDialogBinding bind(@NonNull View root) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.optimal_information_content;
            RecyclerView optimalInformationContent = ViewBindings.findChildViewById(root, id);
            if (optimalInformationContent == null) {
                break missingId;
            }

            return new OptimalInformationDialogBinding((LinearLayout) root, optimalInformationContent);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
