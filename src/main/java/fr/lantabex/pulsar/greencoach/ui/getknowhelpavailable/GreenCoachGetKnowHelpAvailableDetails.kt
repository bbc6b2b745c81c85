/*
 * Describes the rows of the help screen as four closed kinds. Each kind holds string or drawable
 * resource ids and a click callback, and the activity maps each kind to its own item adapter.
 */
package fr.lantabex.pulsar.greencoach.ui.getknowhelpavailable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed interface GreenCoachGetKnowHelpAvailableDetails {

    /**
     * These data classes include the callback in equals, and lambdas compare by identity, so two
     * rows with the same ids but separate lambda instances are not equal.
     */
    data class GreenCoachAvailableDetailsActionItemPicto(
        @DrawableRes val icon: Int,
        @StringRes val text: Int,
        val callback: () -> Unit
    ) : GreenCoachGetKnowHelpAvailableDetails

    data class GreenCoachAvailableDetailsActionActionItem(
        @StringRes val text: Int,
        val callback: () -> Unit
    ) : GreenCoachGetKnowHelpAvailableDetails

    data class AdItem(
        @DrawableRes val image: Int,
        @StringRes val description: Int,
        @StringRes val clickableText: Int,
        val callback: () -> Unit
    ) : GreenCoachGetKnowHelpAvailableDetails

    data class ButtonItem(
        @StringRes val text: Int,
        val callback: () -> Unit
    ) : GreenCoachGetKnowHelpAvailableDetails
}
