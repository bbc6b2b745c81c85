package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.accounts.R;

/**
 * Holds the action button of the synthesis "news and tips" row (layout account_list_item_news_and_tips), under a FrameLayout
 * root.
 */
public final class AccountListItemNewsAndTipsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final MaterialButton actionButton;

  private AccountListItemNewsAndTipsBinding(FrameLayout rootView, MaterialButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AccountListItemNewsAndTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AccountListItemNewsAndTipsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_list_item_news_and_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountListItemNewsAndTipsBinding bind(View rootView) {
    int id = R.id.actionButton;
    MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AccountListItemNewsAndTipsBinding((FrameLayout) rootView, actionButton);
  }
}
