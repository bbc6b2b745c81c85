/*
 * Holds typed references to a VAT summary row layout with a divider, a label and a value text,
 * created only by bind from an already inflated ConstraintLayout root.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.Divider;

public final class VatSummaryNoVatRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Divider divider;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  private VatSummaryNoVatRowBinding(@NonNull ConstraintLayout rootView, @NonNull Divider divider,
      @NonNull TextView labelText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.divider = divider;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the divider, label and value in that order and throws on the first absent one. The
   * ids t1, K1 and u5 are the same constants VatSummaryEntryRowBinding binds as its middle
   * divider, caption and VAT text, so both row bindings depend on views carrying these ids.
   */
  @NonNull
  public static VatSummaryNoVatRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.t1;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.K1;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.u5;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new VatSummaryNoVatRowBinding((ConstraintLayout) rootView, divider, labelText,
          valueText);
    }
    // For example, a row with a divider but no label yields the resource name of R.id.K1 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
