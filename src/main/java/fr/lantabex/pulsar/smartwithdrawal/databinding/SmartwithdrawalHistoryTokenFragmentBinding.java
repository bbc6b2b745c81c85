package fr.lantabex.pulsar.smartwithdrawal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.smartwithdrawal.R;

/**
 * View binding for the smartwithdrawal_history_token_fragment layout: the views its screen looks up.
 */
public final class SmartwithdrawalHistoryTokenFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView informationIcon;

  @NonNull
  public final TextView informationTitle;

  @NonNull
  public final RecyclerView recyclerViewPendingToken;

  private SmartwithdrawalHistoryTokenFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView informationIcon, @NonNull TextView informationTitle, @NonNull RecyclerView recyclerViewPendingToken) {
    this.rootView = rootView;
    this.informationIcon = informationIcon;
    this.informationTitle = informationTitle;
    this.recyclerViewPendingToken = recyclerViewPendingToken;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartwithdrawalHistoryTokenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartwithdrawalHistoryTokenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smartwithdrawal_history_token_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartwithdrawalHistoryTokenFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.information_icon;
      ImageView informationIcon = ViewBindings.findChildViewById(rootView, id);
      if (informationIcon == null) {
        break missingId;
      }

      id = R.id.information_title;
      TextView informationTitle = ViewBindings.findChildViewById(rootView, id);
      if (informationTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view_pending_token;
      RecyclerView recyclerViewPendingToken = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPendingToken == null) {
        break missingId;
      }

      return new SmartwithdrawalHistoryTokenFragmentBinding((ConstraintLayout) rootView, informationIcon, informationTitle, recyclerViewPendingToken);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
