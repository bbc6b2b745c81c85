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
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

/**
 * Holds the views of help_activity. bind either fills every field or throws, so no public field is
 * null afterwards.
 */
public final class HelpActivityBinding implements ViewBinding {

  public final MaterialToolbar toolbar;

  public final MaterialCardView dock;

  public final ScrollView scrollView;

  public final TextView secondaryText;

  public final TextView primaryText;

  public final MaterialButton helpClose;

  public final ContentLoadingProgressBar loader;

  private final ConstraintLayout rootView;

  private HelpActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull MaterialCardView dock, @NonNull ScrollView scrollView, @NonNull TextView secondaryText, @NonNull TextView primaryText, @NonNull MaterialButton helpClose, @NonNull ContentLoadingProgressBar loader) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.dock = dock;
    this.scrollView = scrollView;
    this.secondaryText = secondaryText;
    this.primaryText = primaryText;
    this.helpClose = helpClose;
    this.loader = loader;
  }

  @NonNull
  public static HelpActivityBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.help_dock;
      MaterialCardView dock = ViewBindings.findChildViewById(view, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.help_secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(view, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.help_primary_text;
      TextView primaryText = ViewBindings.findChildViewById(view, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.help_close;
      MaterialButton helpClose = ViewBindings.findChildViewById(view, id);
      if (helpClose == null) {
        break missingId;
      }

      id = R.id.help_loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(view, id);
      if (loader == null) {
        break missingId;
      }

      return new HelpActivityBinding((ConstraintLayout) view, toolbar, dock, scrollView, secondaryText, primaryText, helpClose, loader);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_activity, parent, false);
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
