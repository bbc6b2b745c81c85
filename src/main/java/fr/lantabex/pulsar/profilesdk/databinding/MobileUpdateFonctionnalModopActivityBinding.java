package fr.lantabex.pulsar.profilesdk.databinding;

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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.profilesdk.R;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

/**
 * Holds the views of mobile_update_fonctionnal_modop_activity. bind either fills every field or throws, so no public field is
 * null afterwards.
 */
public final class MobileUpdateFonctionnalModopActivityBinding implements ViewBinding {

  public final MaterialToolbar toolbar;

  public final MaterialCardView dock;

  public final ScrollView scrollView;

  public final ShimmeringFrameLayout shimmeringView;

  public final TextView modopSubTitle;

  public final TextView descriptionText;

  public final MaterialButton actionButton;

  private final ConstraintLayout rootView;

  private MobileUpdateFonctionnalModopActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull MaterialCardView dock, @NonNull ScrollView scrollView, @NonNull ShimmeringFrameLayout shimmeringView, @NonNull TextView modopSubTitle, @NonNull TextView descriptionText, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.dock = dock;
    this.scrollView = scrollView;
    this.shimmeringView = shimmeringView;
    this.modopSubTitle = modopSubTitle;
    this.descriptionText = descriptionText;
    this.actionButton = actionButton;
  }

  @NonNull
  public static MobileUpdateFonctionnalModopActivityBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.modop_dock;
      MaterialCardView dock = ViewBindings.findChildViewById(view, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.modop_shimmering_view;
      ShimmeringFrameLayout shimmeringView = ViewBindings.findChildViewById(view, id);
      if (shimmeringView == null) {
        break missingId;
      }

      id = R.id.modop_sub_title;
      TextView modopSubTitle = ViewBindings.findChildViewById(view, id);
      if (modopSubTitle == null) {
        break missingId;
      }

      id = R.id.modop_text;
      TextView descriptionText = ViewBindings.findChildViewById(view, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.modop_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
      if (actionButton == null) {
        break missingId;
      }

      return new MobileUpdateFonctionnalModopActivityBinding((ConstraintLayout) view, toolbar, dock, scrollView, shimmeringView, modopSubTitle, descriptionText, actionButton);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MobileUpdateFonctionnalModopActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileUpdateFonctionnalModopActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mobile_update_fonctionnal_modop_activity, parent, false);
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
