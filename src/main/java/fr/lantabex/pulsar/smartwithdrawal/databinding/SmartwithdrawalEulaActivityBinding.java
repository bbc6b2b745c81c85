package fr.lantabex.pulsar.smartwithdrawal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.smartwithdrawal.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

/**
 * View binding for the smartwithdrawal_eula_activity layout: the views its screen looks up.
 */
public final class SmartwithdrawalEulaActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerViewEula;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final ContentLoadingProgressBar eulaLoader;

  private SmartwithdrawalEulaActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull RecyclerView recyclerViewEula, @NonNull MaterialCardView dock, @NonNull MaterialButton acceptButton, @NonNull ContentLoadingProgressBar eulaLoader) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerViewEula = recyclerViewEula;
    this.dock = dock;
    this.acceptButton = acceptButton;
    this.eulaLoader = eulaLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartwithdrawalEulaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartwithdrawalEulaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smartwithdrawal_eula_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartwithdrawalEulaActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view_eula;
      RecyclerView recyclerViewEula = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEula == null) {
        break missingId;
      }

      id = R.id.dock;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.accept_button;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.eula_loader;
      ContentLoadingProgressBar eulaLoader = ViewBindings.findChildViewById(rootView, id);
      if (eulaLoader == null) {
        break missingId;
      }

      return new SmartwithdrawalEulaActivityBinding((ConstraintLayout) rootView, toolbar, recyclerViewEula, dock, acceptButton, eulaLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
