/*
 * Pairs the deletion success view and presenter, adding nothing beyond their base contracts.
 */
package fr.lantabex.pulsar.profile.ui.media.landline.delete

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface DeleteLandLineSuccessContract {
    interface View : BaseView<Presenter>

    interface Presenter : BasePresenter<View>
}
