package fr.lantabex.pulsar.docupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.ui.widget.ContentLoadingPercentageProgressBar;

import fr.lantabex.pulsar.docupload.R;

/**
 * View binding for the upload progress and result screen.
 */
public final class ProcessResultFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ContentLoadingPercentageProgressBar loader;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton firstSecondaryButton;

  @NonNull
  public final MaterialButton secondSecondaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  private ProcessResultFragmentBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView scrollView, @NonNull ContentLoadingPercentageProgressBar loader, @NonNull MaterialCardView dock, @NonNull MaterialButton primaryButton, @NonNull MaterialButton firstSecondaryButton, @NonNull MaterialButton secondSecondaryButton, @NonNull MaterialButton tertiaryButton) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.loader = loader;
    this.dock = dock;
    this.primaryButton = primaryButton;
    this.firstSecondaryButton = firstSecondaryButton;
    this.secondSecondaryButton = secondSecondaryButton;
    this.tertiaryButton = tertiaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcessResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProcessResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.process_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcessResultFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingPercentageProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.dock;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.first_secondary_button;
      MaterialButton firstSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (firstSecondaryButton == null) {
        break missingId;
      }

      id = R.id.second_secondary_button;
      MaterialButton secondSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondSecondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiary_button;
      MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      return new ProcessResultFragmentBinding((LinearLayout) rootView, scrollView, loader, dock, primaryButton, firstSecondaryButton, secondSecondaryButton, tertiaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
