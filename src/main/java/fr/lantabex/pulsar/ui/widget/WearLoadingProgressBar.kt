package fr.lantabex.pulsar.ui.widget

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Has no members of its own; the only constructor is protected.
 */
class WearLoadingProgressBar protected constructor() : ConstraintLayout(null)
