package fr.lantabex.pulsar.directdebit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.directdebit.R;

public final class DirectDebitCompanyMandateItemLabelDetailStickerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView detail;

    @NonNull
    public final TextView sticker;

    private DirectDebitCompanyMandateItemLabelDetailStickerBinding(@NonNull View rootView, @NonNull TextView title, @NonNull TextView detail, @NonNull TextView sticker) {
        this.rootView = rootView;
        this.title = title;
        this.detail = detail;
        this.sticker = sticker;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectDebitCompanyMandateItemLabelDetailStickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectDebitCompanyMandateItemLabelDetailStickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.q, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirectDebitCompanyMandateItemLabelDetailStickerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ddTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.ddDetail;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }
            id = R.id.ddSticker;
            TextView sticker = ViewBindings.findChildViewById(rootView, id);
            if (sticker == null) {
                break missingId;
            }
            return new DirectDebitCompanyMandateItemLabelDetailStickerBinding((View) rootView, title, detail, sticker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
