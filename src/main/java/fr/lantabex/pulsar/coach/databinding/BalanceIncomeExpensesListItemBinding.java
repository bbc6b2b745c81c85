/*
 * Binds a layout whose root is a ConstraintLayout holding one required bar chart, found by R.id.n.
 * Only bind is offered, so the caller inflates the view itself and passes its root in. If the
 * chart is missing, bind throws a NullPointerException with that id's resource name.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.coach.R;
import fr.lantabex.pulsar.ui.chart.bar.NeoBalanceBarChart;

public final class BalanceIncomeExpensesListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NeoBalanceBarChart incomeAndExpensesChart;

  private BalanceIncomeExpensesListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NeoBalanceBarChart incomeAndExpensesChart) {
    this.rootView = rootView;
    this.incomeAndExpensesChart = incomeAndExpensesChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceIncomeExpensesListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.n;
      NeoBalanceBarChart incomeAndExpensesChart = ViewBindings.findChildViewById(rootView, id);
      if (incomeAndExpensesChart == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any other type throws
      // ClassCastException here.
      return new BalanceIncomeExpensesListItemBinding((ConstraintLayout) rootView, incomeAndExpensesChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
