package fr.lantabex.pulsar.directdebit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import fr.lantabex.pulsar.directdebit.R;

public final class DirectDebitMainActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout directDebitTabs;

    @NonNull
    public final ViewPager2 viewPager;

    private DirectDebitMainActivityBinding(@NonNull LinearLayout rootView, @NonNull TabLayout directDebitTabs, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.directDebitTabs = directDebitTabs;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectDebitMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectDebitMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.direct_debit_main_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirectDebitMainActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ddTabs;
            TabLayout directDebitTabs = ViewBindings.findChildViewById(rootView, id);
            if (directDebitTabs == null) {
                break missingId;
            }
            id = R.id.ddViewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            return new DirectDebitMainActivityBinding((LinearLayout) rootView, directDebitTabs, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
