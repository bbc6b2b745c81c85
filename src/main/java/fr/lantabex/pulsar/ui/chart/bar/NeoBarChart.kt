/*
 * Declares a LinearLayout subclass with no members and a protected constructor.
 */
package fr.lantabex.pulsar.ui.chart.bar

import android.widget.LinearLayout

class NeoBarChart protected constructor(): LinearLayout(null)
