/*
 * Reduces a UserCapacitiesInfo to its isIndividualEnterpriseInDoubleSubscriptionPart flag, as an
 * RxJava Function for a map step.
 */
package fr.lantabex.pulsar.login.domain.login

import fr.lantabex.pulsar.sdk.domain.model.login.UserCapacitiesInfo
import io.reactivex.rxjava3.functions.Function

internal object DoubleSubscriptionMapper : Function<UserCapacitiesInfo, Boolean> {
    override fun apply(it: UserCapacitiesInfo) =
        it.isIndividualEnterpriseInDoubleSubscriptionPart

}
