package fr.lantabex.pulsar.profilesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.profilesdk.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

/**
 * Holds the views of mobile_incitement_activity. bind either fills every field or throws, so no public field is
 * null afterwards.
 */
public final class MobileIncitementActivityBinding implements ViewBinding {

  public final MaterialToolbar toolbar;

  public final MaterialCardView dock;

  public final ScrollView scrollView;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final ContentLoadingProgressBar progressBar;

  private final ConstraintLayout rootView;

  private MobileIncitementActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull MaterialCardView dock, @NonNull ScrollView scrollView, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton, @NonNull ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.dock = dock;
    this.scrollView = scrollView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.progressBar = progressBar;
  }

  @NonNull
  public static MobileIncitementActivityBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.mobile_incitement_dock;
      MaterialCardView dock = ViewBindings.findChildViewById(view, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.incitement_primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(view, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.incitement_secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(view, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.mobile_incitement_progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      return new MobileIncitementActivityBinding((ConstraintLayout) view, toolbar, dock, scrollView, primaryButton, secondaryButton, progressBar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MobileIncitementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileIncitementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mobile_incitement_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
