package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.subscriptionmanagement.R;
import fr.lantabex.pulsar.subscriptionmanagement.databinding.CheckAndConfirmReceiptOfferShimmeringBinding;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * Binding of the offers acknowledgement screen.
 */
public final class CheckAndConfirmReceiptOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView checkAndConfirmReceiptOfferRecyclerView;

  @NonNull
  public final CheckAndConfirmReceiptOfferShimmeringBinding shimmerLayout;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final CheckBox confirmReceiptCheckbox;

  @NonNull
  public final MaterialButton confirmReceiptButton;

  @NonNull
  public final ToasterLoadingProgressBar toaster;

  private CheckAndConfirmReceiptOfferBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull RecyclerView checkAndConfirmReceiptOfferRecyclerView, @NonNull CheckAndConfirmReceiptOfferShimmeringBinding shimmerLayout, @NonNull MaterialCardView dock, @NonNull CheckBox confirmReceiptCheckbox, @NonNull MaterialButton confirmReceiptButton, @NonNull ToasterLoadingProgressBar toaster) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.checkAndConfirmReceiptOfferRecyclerView = checkAndConfirmReceiptOfferRecyclerView;
    this.shimmerLayout = shimmerLayout;
    this.dock = dock;
    this.confirmReceiptCheckbox = confirmReceiptCheckbox;
    this.confirmReceiptButton = confirmReceiptButton;
    this.toaster = toaster;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckAndConfirmReceiptOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckAndConfirmReceiptOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_and_confirm_receipt_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckAndConfirmReceiptOfferBinding bind(@NonNull View rootView) {
    // A missing child throws a NullPointerException naming its id.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.check_and_confirm_receipt_offer_recycler_view;
      RecyclerView checkAndConfirmReceiptOfferRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (checkAndConfirmReceiptOfferRecyclerView == null) {
        break missingId;
      }
      id = R.id.shimmer_layout;
      View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      CheckAndConfirmReceiptOfferShimmeringBinding binding_shimmerLayout = CheckAndConfirmReceiptOfferShimmeringBinding.bind(shimmerLayout);
      id = R.id.dock;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }
      id = R.id.confirm_receipt_checkbox;
      CheckBox confirmReceiptCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (confirmReceiptCheckbox == null) {
        break missingId;
      }
      id = R.id.confirm_receipt_button;
      MaterialButton confirmReceiptButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmReceiptButton == null) {
        break missingId;
      }
      id = R.id.toaster;
      ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
      if (toaster == null) {
        break missingId;
      }
      return new CheckAndConfirmReceiptOfferBinding((ConstraintLayout) rootView, title, description, checkAndConfirmReceiptOfferRecyclerView, binding_shimmerLayout, dock, confirmReceiptCheckbox, confirmReceiptButton, toaster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
