package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.subscriptionmanagement.R;

/**
 * Binding of the acknowledgement thank page.
 */
public final class ConfirmReceiptThankActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView mentionTwoTextView;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final MaterialButton closeButton;

  private ConfirmReceiptThankActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView scrollView, @NonNull TextView mentionTwoTextView, @NonNull MaterialCardView dock, @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.mentionTwoTextView = mentionTwoTextView;
    this.dock = dock;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmReceiptThankActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmReceiptThankActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirm_receipt_thank_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmReceiptThankActivityBinding bind(@NonNull View rootView) {
    // A missing child throws a NullPointerException naming its id.
    int id;
    missingId: {
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.mention_two_text_view;
      TextView mentionTwoTextView = ViewBindings.findChildViewById(rootView, id);
      if (mentionTwoTextView == null) {
        break missingId;
      }
      id = R.id.dock;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }
      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      return new ConfirmReceiptThankActivityBinding((ConstraintLayout) rootView, scrollView, mentionTwoTextView, dock, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
