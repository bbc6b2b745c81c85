package fr.lantabex.pulsar.requestblue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.requestblue.R;

/**
 * View binding for the requestsblue_subscriptionlist_content layout: the views its screen looks up.
 */
public final class RequestsblueSubscriptionlistContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView multiSignatureTitle;

  @NonNull
  public final RecyclerView multiSignatureList;

  @NonNull
  public final TextView monoSignatureTitle;

  @NonNull
  public final RecyclerView monoSignatureList;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final MaterialButton submitButton;

  private RequestsblueSubscriptionlistContentBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollview, @NonNull TextView subtitle, @NonNull TextView multiSignatureTitle, @NonNull RecyclerView multiSignatureList, @NonNull TextView monoSignatureTitle, @NonNull RecyclerView monoSignatureList, @NonNull MaterialCardView dock, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.scrollview = scrollview;
    this.subtitle = subtitle;
    this.multiSignatureTitle = multiSignatureTitle;
    this.multiSignatureList = multiSignatureList;
    this.monoSignatureTitle = monoSignatureTitle;
    this.monoSignatureList = monoSignatureList;
    this.dock = dock;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestsblueSubscriptionlistContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestsblueSubscriptionlistContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.requestsblue_subscriptionlist_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestsblueSubscriptionlistContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.multi_signature_title;
      TextView multiSignatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (multiSignatureTitle == null) {
        break missingId;
      }

      id = R.id.multi_signature_list;
      RecyclerView multiSignatureList = ViewBindings.findChildViewById(rootView, id);
      if (multiSignatureList == null) {
        break missingId;
      }

      id = R.id.mono_signature_title;
      TextView monoSignatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (monoSignatureTitle == null) {
        break missingId;
      }

      id = R.id.mono_signature_list;
      RecyclerView monoSignatureList = ViewBindings.findChildViewById(rootView, id);
      if (monoSignatureList == null) {
        break missingId;
      }

      id = R.id.dock;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new RequestsblueSubscriptionlistContentBinding((ConstraintLayout) rootView, scrollview, subtitle, multiSignatureTitle, multiSignatureList, monoSignatureTitle, monoSignatureList, dock, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
