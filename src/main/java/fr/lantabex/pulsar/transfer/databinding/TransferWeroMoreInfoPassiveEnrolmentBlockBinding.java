/*
 * Binds a LinearLayout block holding one MaterialButton under R.id.e3.
 * TransferWeroInformationActivityBinding calls bind on the view it finds under R.id.o2.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.transfer.R;

public final class TransferWeroMoreInfoPassiveEnrolmentBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once bind returns, because bind throws when R.id.e3 is absent.
   */
  @NonNull
  public final MaterialButton enrolmentButton;

  private TransferWeroMoreInfoPassiveEnrolmentBlockBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton enrolmentButton) {
    this.rootView = rootView;
    this.enrolmentButton = enrolmentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferWeroMoreInfoPassiveEnrolmentBlockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the view if it is missing.
    int id;
    missingId: {
      // With a single lookup, the exception can only name R.id.e3. The LinearLayout cast below is
      // reached only after the button is found.
      id = R.id.e3;
      MaterialButton enrolmentButton = ViewBindings.findChildViewById(rootView, id);
      if (enrolmentButton == null) {
        break missingId;
      }

      return new TransferWeroMoreInfoPassiveEnrolmentBlockBinding((LinearLayout) rootView,
          enrolmentButton);
    }
    // id is never reassigned after its one assignment, so this always resolves the name of
    // R.id.e3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
