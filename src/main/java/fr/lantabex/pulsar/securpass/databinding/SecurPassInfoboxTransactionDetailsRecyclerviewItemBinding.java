package fr.lantabex.pulsar.securpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.securpass.R;
import fr.lantabex.pulsar.ui.widget.InfoBox;

/**
 * Binding for R.layout.secur_pass_infobox_transaction_details_recyclerview_item. bind returns an instance only when every view below is found.
 */
public final class SecurPassInfoboxTransactionDetailsRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InfoBox infoBox;

  private SecurPassInfoboxTransactionDetailsRecyclerviewItemBinding(@NonNull ConstraintLayout rootView, @NonNull InfoBox infoBox) {
    this.rootView = rootView;
    this.infoBox = infoBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurPassInfoboxTransactionDetailsRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurPassInfoboxTransactionDetailsRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secur_pass_infobox_transaction_details_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurPassInfoboxTransactionDetailsRecyclerviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_box;
      InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      return new SecurPassInfoboxTransactionDetailsRecyclerviewItemBinding((ConstraintLayout) rootView, infoBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
