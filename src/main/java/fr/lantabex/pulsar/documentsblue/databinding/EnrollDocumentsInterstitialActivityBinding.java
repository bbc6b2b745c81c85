package fr.lantabex.pulsar.documentsblue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

import fr.lantabex.pulsar.documentsblue.R;

/**
 * Holds the root and the child views of enroll_documents_interstitial_activity.
 */
public final class EnrollDocumentsInterstitialActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialCardView dock;

  public final ConstraintLayout interstitialContent;

  public final ToasterLoadingProgressBar loader;

  public final MaterialButton primaryButton;

  public final ScrollView scrollView;

  public final MaterialButton secondaryButton;

  private EnrollDocumentsInterstitialActivityBinding(ConstraintLayout rootView, MaterialCardView dock, ConstraintLayout interstitialContent, ToasterLoadingProgressBar loader, MaterialButton primaryButton, ScrollView scrollView, MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.dock = dock;
    this.interstitialContent = interstitialContent;
    this.loader = loader;
    this.primaryButton = primaryButton;
    this.scrollView = scrollView;
    this.secondaryButton = secondaryButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EnrollDocumentsInterstitialActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EnrollDocumentsInterstitialActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.enroll_documents_interstitial_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EnrollDocumentsInterstitialActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dock;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.interstitial_content;
      ConstraintLayout interstitialContent = ViewBindings.findChildViewById(rootView, id);
      if (interstitialContent == null) {
        break missingId;
      }

      id = R.id.loader;
      ToasterLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new EnrollDocumentsInterstitialActivityBinding((ConstraintLayout) rootView, dock, interstitialContent, loader, primaryButton, scrollView, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
