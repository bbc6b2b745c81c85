package fr.lantabex.pulsar.documentsblue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

import fr.lantabex.pulsar.documentsblue.R;

/**
 * Holds the root and the child views of documents_hub_activity.
 */
public final class DocumentsHubActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerViewMenuItem;

  public final ToasterLoadingProgressBar toaster;

  private DocumentsHubActivityBinding(ConstraintLayout rootView, RecyclerView recyclerViewMenuItem, ToasterLoadingProgressBar toaster) {
    this.rootView = rootView;
    this.recyclerViewMenuItem = recyclerViewMenuItem;
    this.toaster = toaster;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DocumentsHubActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DocumentsHubActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.documents_hub_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DocumentsHubActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view_menu_item;
      RecyclerView recyclerViewMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMenuItem == null) {
        break missingId;
      }

      id = R.id.toaster;
      ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
      if (toaster == null) {
        break missingId;
      }

      return new DocumentsHubActivityBinding((ConstraintLayout) rootView, recyclerViewMenuItem, toaster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
