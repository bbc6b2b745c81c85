/*
 * One detected text block, exposing its lines as a mutable list.
 */
package fr.lantabex.pulsar.sdk.platform

import fr.lantabex.pulsar.sdk.ocrcamerautils.model.LineDetection

interface TextDetection {
    fun getLines(): MutableList<LineDetection>
}
