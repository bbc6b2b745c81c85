package fr.lantabex.pulsar.sdk.utils.resourcefactory.string

import fr.lantabex.pulsar.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StringFactoryTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun `factories resolve resources, drop null parts and put the separator between parts only`() {
        assertEquals(context.getString(R.string.sdk_action_close), R.string.sdk_action_close.fromResources.resolveString(context))
        assertEquals("ab", concat("a", null, "b".fromText()).resolveString(context))
        assertEquals("a, b", joinParts(", ", "a", null, "b").resolveString(context))
        assertEquals("x", fromText("x") interpret context)
        assertEquals("", null.fromNullableText().resolveString(context))
    }
}
