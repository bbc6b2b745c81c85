package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.accounts.R;

/**
 * Holds the close button of activity_currency_details, the screen telling that a foreign currency
 * account has no detail to show. Its root is a LinearLayout.
 */
public final class ActivityCurrencyDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton closeButton;

  private ActivityCurrencyDetailsBinding(LinearLayout rootView, MaterialButton closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCurrencyDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCurrencyDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_currency_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCurrencyDetailsBinding bind(View rootView) {
    int id = R.id.closeButton;
    MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityCurrencyDetailsBinding((LinearLayout) rootView, closeButton);
  }
}
