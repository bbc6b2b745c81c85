/*
 * Binds a list row whose root is a FrameLayout holding a single PieChart. The caller passes in an
 * inflated row. bind finds the chart by id or throws, naming the missing id.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.coach.R;
import fr.lantabex.pulsar.ui.chart.pie.PieChart;

public final class TopCategoriesPieChartListItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final PieChart pieChart;

  private TopCategoriesPieChartListItemBinding(FrameLayout rootView, PieChart pieChart) {
    this.rootView = rootView;
    this.pieChart = pieChart;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a single required view there is nothing to order, so a plain check replaces the
   * labeled-break pattern used for several lookups.
   */
  public static TopCategoriesPieChartListItemBinding bind(View rootView) {
    int id = R.id.pie_chart;
    PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
    if (pieChart == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TopCategoriesPieChartListItemBinding((FrameLayout) rootView, pieChart);
  }
}
