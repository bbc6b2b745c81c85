package fr.lantabex.pulsar.app

import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.profilesdk.ui.model.Email
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.error.DefinitionParameterException
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.error.NoParameterFoundException
import org.koin.core.parameter.ParametersHolder
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every definition of the Koin graph that PulsarApp starts can be created: each presenter, view model, use case,
 * repository and API that the screens get resolves (those created with the screen's own parameters aside).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
class KoinGraphTest {

    /** PulsarApp started Koin: stop it so that the next test class starts from nothing. */
    @After
    fun tearDown() {
        stopKoin()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun `every definition of the app's graph resolves`() {
        startProviders(RuntimeEnvironment.getApplication())
        val koin = GlobalContext.get()
        // The e-mail incitement screen opens once the flow has chosen an e-mail.
        koin.get<ProfileSdkUseCase>().setSelectedMedia(Email())
        val rootScope = koin.scopeRegistry.rootScope.scopeQualifier
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == rootScope }
            .mapNotNull { definition ->
                val error = runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }.exceptionOrNull()
                val root = error?.let { generateSequence(it) { cause -> cause.cause }.last() }
                if (root == null || isScreenParameter(root)) null else "$definition\n    -> $root"
            }
        assertTrue("${failures.size} definitions fail:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    /**
     * What a screen hands to the definition (`parametersOf(...)`) is missing here: a parameter read by index, or one
     * read by type (a value, an enum or a screen's input class, which no module declares).
     */
    private fun isScreenParameter(root: Throwable): Boolean = when (root) {
        is NoParameterFoundException, is DefinitionParameterException -> true
        is IndexOutOfBoundsException -> root.stackTrace.any { it.className == ParametersHolder::class.java.name }
        is NoBeanDefFoundException -> Regex("type '([^']+)'").find(root.message.orEmpty())?.groupValues?.get(1)
            ?.let { name -> runCatching { Class.forName(name) }.getOrNull() }
            ?.let { type -> type.isEnum || type.name.startsWith("java.") || ".ui." in type.name } ?: false
        else -> false
    }
}
