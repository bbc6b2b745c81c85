/*
 * Starts building a Tealium instance on an IO coroutine as soon as the wrapper is constructed;
 * tealium stays null until createTealiumInstance returns, so every reader must handle null.
 */
package fr.lantabex.pulsar.sdk.utils.analytics.tealium

import android.app.Application
import com.tealium.library.Tealium
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.RandomManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TealiumWrapper(
    app: Application,
    private val pulsarConf: PulsarConfiguration,
    private val randomManager: RandomManager
) {

    private val application: Application = app

    @Volatile
    var tealium: Tealium? = null

    init {
        initTealium()
    }

    private fun initTealium() {
        val coroutineScope = CoroutineScope(Dispatchers.IO)

        coroutineScope.launch {
            tealium = createTealiumInstance(application, pulsarConf, randomManager)
        }
    }
}
