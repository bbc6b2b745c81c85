package fr.lantabex.pulsar.checkbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.checkbook.R;

/**
 * View binding for the checkbook type choice screen: the list and the contact-advisor dock.
 */
public final class CheckbookTypeChoiceActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final MaterialButton contactAdvisorButton;

  private CheckbookTypeChoiceActivityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MaterialCardView dock, @NonNull MaterialButton contactAdvisorButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.dock = dock;
    this.contactAdvisorButton = contactAdvisorButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckbookTypeChoiceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckbookTypeChoiceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkbook_type_choice_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckbookTypeChoiceActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.dock;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.contact_advisor_button;
      MaterialButton contactAdvisorButton = ViewBindings.findChildViewById(rootView, id);
      if (contactAdvisorButton == null) {
        break missingId;
      }

      return new CheckbookTypeChoiceActivityBinding((LinearLayout) rootView, recyclerView, dock, contactAdvisorButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
