package fr.lantabex.pulsar.docupload.configuration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DocUploadConfigurationTest {

    @Test
    fun `the module is named docupload and its upload feature ships off`() {
        val configuration = getModuleConfiguration()
        assertEquals("docupload", configuration.name)
        assertEquals(mapOf(DocUploadFeatures.DOC_UPLOAD_ENABLED to false), configuration.featureMap.toMap())
        assertNull(DocUploadFeatures.DOC_UPLOAD_ENABLED.paramKey)
    }
}
