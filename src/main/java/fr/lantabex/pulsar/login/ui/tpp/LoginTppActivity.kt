/*
 * Handles an incoming deep link that starts a third-party product login. initContent2 sets the
 * binding root as content and then calls onActivityCreated, which finishes with RESULT_CANCELED
 * unless the launch intent carries a URI and the presenter reports the feature enabled.
 * handleDeepLink reads the query parameters and a bank code taken from the host, stores
 * TppParameters through the presenter, and launches LoginActivity through loginLauncher. The login
 * result comes back to handleLoginResult, which switches layouts, opens any returned redirect URI
 * in a new task, and finishes the task affinity.
 */
package fr.lantabex.pulsar.login.ui.tpp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.LoginTppActivityBinding
import fr.lantabex.pulsar.login.domain.login.AuthenticationType
import fr.lantabex.pulsar.login.ui.login.LoginActivity
import fr.lantabex.pulsar.sdk.authentication.datasource.model.TppParameters
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Activité qui gère le chemin de connexion pour le produit tiers.
 *
 * S'occupe de la gestion de l'url de redirection et du paramétrage de l'application.
 * Elle va ensuite lancer l'activité de connexion puis finir l'affinité des 2 activitées si la
 * redirection a été prise en compte.
 */
internal class LoginTppActivity :
    MvpActivity<LoginTppContract.View, LoginTppContract.Presenter>(),
    LoginTppContract.View {

    companion object {}

    override val presenter by inject<LoginTppContract.Presenter>()

    /**
     * Inflated on first access, which setContentView in initContent2 triggers.
     */
    private val binding: LoginTppActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        LoginTppActivityBinding.inflate(layoutInflater)
    }
    private var tppConfirmed = false

    override fun initContent2(savedInstanceState: Bundle?) {
        val view = binding.root
        setContentView(view)
        onActivityCreated(savedInstanceState)
    }

    fun isTppConfirmed() = tppConfirmed

    /**
     * Registered as a property initializer so that registration happens while the activity is
     * being constructed, as AndroidX requires before the activity is started.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleLoginResult(it.resultCode, it.data)
        }

    private fun finishWithCancel() {
        // The result is set before finishAffinity so that the caller receives RESULT_CANCELED.
        setResult(RESULT_CANCELED)
        finishAffinity()
    }

    private fun handleDeepLink(uri: Uri) {
        // A missing client_id or redirect_uri throws IllegalStateException through error(), and a
        // host shorter than 9 characters makes substring throw. The catch below turns any of these
        // into a disabled button and an on-screen message, so the activity stays open instead of
        // cancelling.
        try {
            val clientId = uri.getQueryParameter("client_id")
                ?: error("Client ID manquant")
            val redirectUri = uri.getQueryParameter("redirect_uri")
                ?: error("URI de redirection manquante")
            val loginHint = uri.getQueryParameter("login_hint")
            val state = uri.getQueryParameter("state")
            // Le code établissement est extrait de l'hôte (caractères 4 à 9)
            val bankCode = uri.host?.substring(4, 9)
                ?: error("Code établissement manquant")

            val redirectBaseUri = "${uri.scheme}://${uri.host}${uri.path}"
            val data =
                TppParameters(
                    uri = redirectBaseUri,
                    clientId = clientId,
                    redirectUri = redirectUri,
                    state = state,
                )

            Timber.d("TPP connection: login=$loginHint, bank code=$bankCode,parameters=$data")

            // The parameters are handed to the presenter before LoginActivity is launched.
            presenter.startTppLogin(data)
            loginLauncher.launch(
                Intent(this, LoginActivity::class.java).apply {
                    // The login extra is only added when the link has a login_hint.
                    loginHint?.let {
                        putExtra("EXTRA_USER_LOGIN", it)
                    }
                    putExtra("EXTRA_BANK_CODE", bankCode)
                    // The authentication type travels as the enum ordinal, so the receiving side
                    // must read it back using the same enum order.
                    putExtra("EXTRA_AUTHENTICATION_TYPE", AuthenticationType.TPP_AISP.ordinal)
                },
            )
        } catch (t: Throwable) {
            binding.firstButton.isEnabled = false
            binding.firstTextView.text = t.message ?: getString(R.string.login_tpp_default_error)
        }
    }

    /**
     * The result code is never inspected. Whether login succeeded or was cancelled, the second
     * layout is shown and the affinity is finished, after first opening EXTRA_REDIRECT with
     * ACTION_VIEW when it is present.
     */
    override fun handleLoginResult(resultCode: Int, data: Intent?) {
        binding.firstLayout.visibility = View.GONE
        binding.secondLayout.visibility = View.VISIBLE
        data
            ?.getStringExtra("EXTRA_REDIRECT")
            ?.run {
                Timber.d("Redirect uri is $this")
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(this)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    },
                )
                finishAffinity()
            } ?: run {
            finishAffinity()
        }
    }

    private fun onActivityCreated(savedInstanceState: Bundle?) {
        // Both a missing URI and a disabled feature lead to the same cancelled finish.
        if (intent.data != null && presenter.isTppEnabled()) {
            try {
                handleDeepLink(intent.data!!)
            } catch (t: Throwable) {
                finishWithCancel()
            }
        } else {
            finishWithCancel()
        }
    }
}
