package fr.lantabex.pulsar.checkbook.domain.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CheckbookOrderRequestTest {

    @Test
    fun `an order becomes a request with its family, format, quantity and delivery code`() {
        val order = CheckbookOrder(
            type = CheckbookFormatType(familyType = "FAM", familyLabel = "Famille", code = "F1", label = "Format 1"),
            quantity = 3,
            deliveryMode = CheckbookDeliveryMode(code = "AG", label = "Agence", delay = 5)
        )
        val characteristics = order.toRequestBapi().characteristics!!
        assertEquals("FAM", characteristics.family?.code)
        assertEquals("Format 1", characteristics.format?.label)
        assertEquals(3, characteristics.checkbookCount)
        assertEquals("AG", characteristics.expeditionType?.code)
        assertNull(characteristics.accountId?.id)
    }
}
