package fr.lantabex.pulsar.docupload.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class ScaledDimensionsTest {

    @Test
    fun `an image larger than the maximum on both sides keeps its ratio with the short side at the maximum`() {
        assertEquals(1333 to 1000, calculateScaledDimensions(widthBitmap = 4000, heightBitmap = 3000, maxValue = 1000))
        assertEquals(500 to 3000, calculateScaledDimensions(widthBitmap = 500, heightBitmap = 3000, maxValue = 1000))
    }
}
