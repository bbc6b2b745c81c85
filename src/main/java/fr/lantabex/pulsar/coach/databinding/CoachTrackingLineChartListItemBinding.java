/*
 * Wraps a list item whose ConstraintLayout root holds a single NeoLineChart. Binding works on a
 * view that already exists: bind finds the chart by R.id.lineChart and throws if the chart is
 * absent.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.coach.R;
import fr.lantabex.pulsar.ui.chart.line.NeoLineChart;

public final class CoachTrackingLineChartListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NeoLineChart lineChart;

  private CoachTrackingLineChartListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NeoLineChart lineChart) {
    this.rootView = rootView;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With only one lookup, the only possible missing-view message names the lineChart id. A root
   * that is not a ConstraintLayout fails at the cast instead.
   */
  @NonNull
  public static CoachTrackingLineChartListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lineChart;
      NeoLineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      return new CoachTrackingLineChartListItemBinding((ConstraintLayout) rootView, lineChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
