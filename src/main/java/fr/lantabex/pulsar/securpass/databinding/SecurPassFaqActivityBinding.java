package fr.lantabex.pulsar.securpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.securpass.R;
import fr.lantabex.pulsar.ui.widget.CommonContentLoadingProgressBar;

/**
 * Binding for R.layout.secur_pass_faq_activity. bind returns an instance only when every view below is found.
 */
public final class SecurPassFaqActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView faq;

  @NonNull
  public final CommonContentLoadingProgressBar faqLoader;

  private SecurPassFaqActivityBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView faq, @NonNull CommonContentLoadingProgressBar faqLoader) {
    this.rootView = rootView;
    this.faq = faq;
    this.faqLoader = faqLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurPassFaqActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurPassFaqActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secur_pass_faq_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurPassFaqActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.faq;
      RecyclerView faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.faq_loader;
      CommonContentLoadingProgressBar faqLoader = ViewBindings.findChildViewById(rootView, id);
      if (faqLoader == null) {
        break missingId;
      }

      return new SecurPassFaqActivityBinding((ConstraintLayout) rootView, faq, faqLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
