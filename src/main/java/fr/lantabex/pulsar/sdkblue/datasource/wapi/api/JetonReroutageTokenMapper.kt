package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.jetonreroutage.JetonReroutageSjrResponseBlueWapi

import io.reactivex.rxjava3.functions.Function

/**
 * Transform <code>JetonReroutageSjrResponseBlueWapi</code> into <code>String</code> token.
 */
internal object JetonReroutageTokenMapper : Function<JetonReroutageSjrResponseBlueWapi, String> {
    /**
     * @param it <code>JetonReroutageSjrResponseBlueWapi</code>
     * @return <code>String</code>, empty when there is no token
     */
    override fun apply(it: JetonReroutageSjrResponseBlueWapi): String {
        // A null token becomes "", so the Single never has to emit null, which RxJava 3 rejects.
        return it.jeton.orEmpty()
    }
}
