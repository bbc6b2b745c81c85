package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.NumberedTextView;

/**
 * Binding of a view inflated by its caller: the root and the views that the code reads, each found by its id.
 */
public final class CardFraudSignalInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callInstruction;

  @NonNull
  public final TextView firstInstruction;

  @NonNull
  public final NumberedTextView instructionsHeader;

  @NonNull
  public final TextView secondInstruction;

  @NonNull
  public final TextView thirdInstruction;

  private CardFraudSignalInstructionsBinding(@NonNull LinearLayout rootView, @NonNull TextView callInstruction, @NonNull TextView firstInstruction, @NonNull NumberedTextView instructionsHeader, @NonNull TextView secondInstruction, @NonNull TextView thirdInstruction) {
    this.rootView = rootView;
    this.callInstruction = callInstruction;
    this.firstInstruction = firstInstruction;
    this.instructionsHeader = instructionsHeader;
    this.secondInstruction = secondInstruction;
    this.thirdInstruction = thirdInstruction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFraudSignalInstructionsBinding bind(@NonNull View rootView) {
    // Only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.callInstruction;
      TextView callInstruction = ViewBindings.findChildViewById(rootView, id);
      if (callInstruction == null) {
        break missingId;
      }

      id = R.id.firstInstruction;
      TextView firstInstruction = ViewBindings.findChildViewById(rootView, id);
      if (firstInstruction == null) {
        break missingId;
      }

      id = R.id.instructionsHeader;
      NumberedTextView instructionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (instructionsHeader == null) {
        break missingId;
      }

      id = R.id.secondInstruction;
      TextView secondInstruction = ViewBindings.findChildViewById(rootView, id);
      if (secondInstruction == null) {
        break missingId;
      }

      id = R.id.thirdInstruction;
      TextView thirdInstruction = ViewBindings.findChildViewById(rootView, id);
      if (thirdInstruction == null) {
        break missingId;
      }

      return new CardFraudSignalInstructionsBinding((LinearLayout) rootView, callInstruction, firstInstruction, instructionsHeader, secondInstruction, thirdInstruction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
