package fr.lantabex.pulsar.greencoach.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.greencoach.R;
import fr.lantabex.pulsar.ui.chart.bar.NeoBalanceBarChart;

/**
 * A {@link androidx.viewbinding.ViewBinding} for the balance_bar_chart.xml file.
 * <p>
 * It contains:
 * <ul>
 * <li>
 * A root {@link androidx.constraintlayout.widget.ConstraintLayout}
 * </li>
 * <li>
 * A {@link fr.lantabex.pulsar.ui.chart.bar.NeoBalanceBarChart}
 * </li>
 * </ul>
 * </p>
 */
public final class BalanceBarChartBinding implements ViewBinding {

    /**
     * The root {@link ConstraintLayout}.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The balance bar chart.
     */
    @NonNull
    public final NeoBalanceBarChart chart;

    /**
     * Private constructor to instantiate a new binding based on the linked XML file balance_bar_chart.xml.
     *
     * @param rootView {@link ConstraintLayout} instance for the view.
     * @param chart    {@link NeoBalanceBarChart} instance.
     */
    private BalanceBarChartBinding(@NonNull final ConstraintLayout rootView,
                                   @NonNull final NeoBalanceBarChart chart) {
        this.rootView = rootView;
        this.chart = chart;
    }

    /**
     * Method used to bind the view for the linked XML balance_bar_chart.xml file.
     *
     * @param rootView root view to be binded.
     * @return the binding.
     */
    @NonNull
    public static BalanceBarChartBinding bind(@NonNull final View rootView) {
        //noinspection SwitchIntDef,UnusedAssignment
        int id;
        // There is only one lookup, so a break always reports the chart's id.
        missingId:
        {
            id = R.id.g;
            // A view with this id of another type throws ClassCastException, not the missing-view
            // exception.
            final NeoBalanceBarChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException after the
            // chart is found.
            return new BalanceBarChartBinding((ConstraintLayout) rootView, chart);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
