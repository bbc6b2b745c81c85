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
import com.google.android.material.checkbox.MaterialCheckBox;

import fr.lantabex.pulsar.documentsblue.R;

/**
 * Holds the root and the child views of documentsblue_eula_activity.
 */
public final class DocumentsblueEulaActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton acceptButton;

  public final MaterialCheckBox acceptCheckBox;

  public final MaterialCardView dock;

  public final ScrollView scrollView;

  private DocumentsblueEulaActivityBinding(ConstraintLayout rootView, MaterialButton acceptButton, MaterialCheckBox acceptCheckBox, MaterialCardView dock, ScrollView scrollView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptCheckBox = acceptCheckBox;
    this.dock = dock;
    this.scrollView = scrollView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DocumentsblueEulaActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DocumentsblueEulaActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.documentsblue_eula_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DocumentsblueEulaActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.accept_button;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.accept_check_box;
      MaterialCheckBox acceptCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (acceptCheckBox == null) {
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

      return new DocumentsblueEulaActivityBinding((ConstraintLayout) rootView, acceptButton, acceptCheckBox, dock, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
