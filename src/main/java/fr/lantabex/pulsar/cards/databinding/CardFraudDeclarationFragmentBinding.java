package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.cards.R;

/**
 * Binding of a view inflated by its caller: the root and the views that the code reads, each found by its id.
 */
public final class CardFraudDeclarationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton blockButton;

  @NonNull
  public final MaterialButton declarationButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final NestedScrollView scrollView;

  private CardFraudDeclarationFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton blockButton, @NonNull MaterialButton declarationButton, @NonNull TextView descriptionText, @NonNull MaterialCardView dock, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.blockButton = blockButton;
    this.declarationButton = declarationButton;
    this.descriptionText = descriptionText;
    this.dock = dock;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFraudDeclarationFragmentBinding bind(@NonNull View rootView) {
    // Only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.blockButton;
      MaterialButton blockButton = ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.declarationButton;
      MaterialButton declarationButton = ViewBindings.findChildViewById(rootView, id);
      if (declarationButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.dock;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new CardFraudDeclarationFragmentBinding((ConstraintLayout) rootView, blockButton, declarationButton, descriptionText, dock, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
