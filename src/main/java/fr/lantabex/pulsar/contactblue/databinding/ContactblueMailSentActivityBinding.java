package fr.lantabex.pulsar.contactblue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.contactblue.R;

/**
 * Holds the root and the three child views of contactblue_mail_sent_activity.
 */
public final class ContactblueMailSentActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton confirmationButton;

  public final MaterialCardView dock;

  public final ScrollView scrollView;

  private ContactblueMailSentActivityBinding(ConstraintLayout rootView,
      MaterialButton confirmationButton, MaterialCardView dock, ScrollView scrollView) {
    this.rootView = rootView;
    this.confirmationButton = confirmationButton;
    this.dock = dock;
    this.scrollView = scrollView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ContactblueMailSentActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactblueMailSentActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contactblue_mail_sent_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactblueMailSentActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.confirmation_button;
      MaterialButton confirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationButton == null) {
        break missingId;
      }

      id = R.id.dock;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new ContactblueMailSentActivityBinding((ConstraintLayout) rootView, confirmationButton,
          dock, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
