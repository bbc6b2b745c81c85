/*
 * Binds a search result row, a LinearLayout root, to its single label TextView, and throws a
 * NullPointerException naming search_result_label if that view is absent.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;

public final class AggregationBankSearchResultItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView label;

  private AggregationBankSearchResultItemBinding(LinearLayout rootView, TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  public static AggregationBankSearchResultItemBinding bind(View rootView) {
    // With only one required view, a direct check is enough and no labelled block is needed to
    // carry the failed id.
    int id = R.id.search_result_label;
    TextView label = ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast happens after the lookup, so a missing label is reported before a wrong root type
    // would be.
    return new AggregationBankSearchResultItemBinding((LinearLayout) rootView, label);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
