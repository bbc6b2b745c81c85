package fr.lantabex.pulsar.docupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.docupload.R;

/**
 * View binding for the document type choice screen.
 */
public final class DocTypeDocumentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayout typeDocumentInputLayout;

  @NonNull
  public final TextInputEditText typeDocumentInputEdit;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final MaterialButton nextButton;

  private DocTypeDocumentFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull NestedScrollView scrollView, @NonNull TextInputLayout typeDocumentInputLayout, @NonNull TextInputEditText typeDocumentInputEdit, @NonNull MaterialCardView dock, @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.typeDocumentInputLayout = typeDocumentInputLayout;
    this.typeDocumentInputEdit = typeDocumentInputEdit;
    this.dock = dock;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocTypeDocumentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocTypeDocumentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.doc_type_document_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocTypeDocumentFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.type_document_input_layout;
      TextInputLayout typeDocumentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeDocumentInputLayout == null) {
        break missingId;
      }

      id = R.id.type_document_input_edit;
      TextInputEditText typeDocumentInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (typeDocumentInputEdit == null) {
        break missingId;
      }

      id = R.id.dock;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new DocTypeDocumentFragmentBinding((LinearLayout) rootView, toolbar, scrollView, typeDocumentInputLayout, typeDocumentInputEdit, dock, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
