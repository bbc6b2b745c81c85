package fr.lantabex.pulsar.login

import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.login.ui.login.identifier.LoginIdentifierContract
import fr.lantabex.pulsar.login.ui.login.identifier.LoginIdentifierPresenter
import fr.lantabex.pulsar.sdk.authentication.datasource.AuthenticationRegister
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import org.junit.Assert.assertEquals
import org.junit.Test

class LoginIdentifierPresenterTest {

    /** Submitting an identifier is allowed only while the field holds one: toggled on each change of emptiness. */
    @Test
    fun validationFollowsWhetherAnIdentifierIsTyped() {
        val calls = mutableListOf<Call>()
        val presenter = LoginIdentifierPresenter(
            TrampolineSchedulers,
            untouched<LoginUseCase>(),
            untouched<LoginUserManager>(),
            configuration(),
            untouched<AuthenticationRegister>()
        ).also { it.attachView(recording<LoginIdentifierContract.View>(calls)) }

        listOf("A", "AB", "", "").forEach(presenter::onIdentifierChanged)

        assertEquals(
            listOf(Call("enableValidation", listOf(true)), Call("enableValidation", listOf(false))),
            calls
        )
    }

    /** Spaces alone are no identifier, so they leave submitting off. */
    @Test
    fun blankTextLeavesValidationOff() {
        val calls = mutableListOf<Call>()
        val presenter = LoginIdentifierPresenter(
            TrampolineSchedulers,
            untouched<LoginUseCase>(),
            untouched<LoginUserManager>(),
            configuration(),
            untouched<AuthenticationRegister>()
        ).also { it.attachView(recording<LoginIdentifierContract.View>(calls)) }

        presenter.onIdentifierChanged("   ")

        assertEquals(emptyList<Call>(), calls)
    }
}
