package fr.lantabex.pulsar.insurancesblue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.insurancesblue.R;
import fr.lantabex.pulsar.insurancesblue.databinding.InsurancesNoContentBinding;
import fr.lantabex.pulsar.insurancesblue.databinding.InsurancesShimmeringBinding;

/**
 * View binding for the insurances_contracts_fragment layout: the views its screen looks up.
 */
public final class InsurancesContractsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final InsurancesNoContentBinding noContent;

  @NonNull
  public final InsurancesShimmeringBinding shimmering;

  private InsurancesContractsFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull InsurancesNoContentBinding noContent, @NonNull InsurancesShimmeringBinding shimmering) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.noContent = noContent;
    this.shimmering = shimmering;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsurancesContractsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsurancesContractsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insurances_contracts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsurancesContractsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.no_content;
      View noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }
      InsurancesNoContentBinding noContent = InsurancesNoContentBinding.bind(noContentView);

      id = R.id.shimmering;
      View shimmeringView = ViewBindings.findChildViewById(rootView, id);
      if (shimmeringView == null) {
        break missingId;
      }
      InsurancesShimmeringBinding shimmering = InsurancesShimmeringBinding.bind(shimmeringView);

      return new InsurancesContractsFragmentBinding((FrameLayout) rootView, recyclerView, noContent, shimmering);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
