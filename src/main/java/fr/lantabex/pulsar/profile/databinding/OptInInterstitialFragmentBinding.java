package fr.lantabex.pulsar.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.profile.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * Binding of opt_in_interstitial_fragment.xml. Each field is required, and bind throws on the first absent view.
 */
public final class OptInInterstitialFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView content;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialButton interstitialAccepted;

  @NonNull
  public final MaterialButton interstitialRefused;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final ImageView picto;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToasterLoadingProgressBar toaster;

  private OptInInterstitialFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView body, @NonNull TextView content, @NonNull MaterialCardView dock, @NonNull LinearLayout errorLayout, @NonNull TextView errorText, @NonNull MaterialButton interstitialAccepted, @NonNull MaterialButton interstitialRefused, @NonNull ContentLoadingProgressBar loader, @NonNull LinearLayout mainContent, @NonNull ImageView picto, @NonNull MaterialButton retryButton, @NonNull TextView title, @NonNull ToasterLoadingProgressBar toaster) {
    this.rootView = rootView;
    this.body = body;
    this.content = content;
    this.dock = dock;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.interstitialAccepted = interstitialAccepted;
    this.interstitialRefused = interstitialRefused;
    this.loader = loader;
    this.mainContent = mainContent;
    this.picto = picto;
    this.retryButton = retryButton;
    this.title = title;
    this.toaster = toaster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptInInterstitialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptInInterstitialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.opt_in_interstitial_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptInInterstitialFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dock;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.interstitial_accepted;
      MaterialButton interstitialAccepted = ViewBindings.findChildViewById(rootView, id);
      if (interstitialAccepted == null) {
        break missingId;
      }

      id = R.id.interstitial_refused;
      MaterialButton interstitialRefused = ViewBindings.findChildViewById(rootView, id);
      if (interstitialRefused == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.picto;
      ImageView picto = ViewBindings.findChildViewById(rootView, id);
      if (picto == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toaster;
      ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
      if (toaster == null) {
        break missingId;
      }

      return new OptInInterstitialFragmentBinding((LinearLayout) rootView, body, content, dock, errorLayout, errorText, interstitialAccepted, interstitialRefused, loader, mainContent, picto, retryButton, title, toaster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
