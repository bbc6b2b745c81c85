/*
 * Turns a third-party AISP deep link into TppParameters for the presenter, then either shows a
 * chooser of apps able to open the same link or launches LoginActivity directly. The progress bar
 * stays up until one of these paths dismisses it and swaps the two layouts. The login result
 * returns through resultLauncher to handleLoginResult, which ends the task and opens any redirect
 * URI that comes back. A missing URI, a disabled feature or a failed parse cancels instead.
 */
package fr.lantabex.pulsar.login.ui.tpp.aisp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.login.configuration.isPlugAppToAppPartProEnabled
import fr.lantabex.pulsar.login.databinding.LoginAispActivityBinding
import fr.lantabex.pulsar.login.domain.login.AuthenticationType
import fr.lantabex.pulsar.login.ui.login.LoginActivity
import fr.lantabex.pulsar.login.ui.tpp.adapter.TppAppItemAdapter
import fr.lantabex.pulsar.login.ui.tpp.utils.buildChooserList
import fr.lantabex.pulsar.login.ui.tpp.utils.filterResolveInfos
import fr.lantabex.pulsar.sdk.authentication.datasource.model.TppParameters
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Provides support for TPP AISP service.
 */
class LoginAispActivity :
	MvpActivity<LoginAispContract.View, LoginAispContract.Presenter>(),
	LoginAispContract.View {

	override val presenter: LoginAispContract.Presenter by inject()
	private val viewBinding: LoginAispActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
		LoginAispActivityBinding.inflate(layoutInflater)
	}
	private val informationProvider: InformationProvider by inject()

	private val itemsAdapter = GenericRecyclerViewAdapter<TppAppItemAdapter>()

	private var backAllowed = false

	/**
	 * Registered in the property initializer because AndroidX requires launchers to be registered
	 * before the activity is started; every login result is routed to handleLoginResult.
	 */
	private val resultLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			handleLoginResult(result.resultCode, result.data)
		}

	override val isKeepAliveEnabled: Boolean
		get() = backAllowed

	/**
	 * Called when the login activity has terminated.
	 */
	override fun handleLoginResult(resultCode: Int, data: Intent?) {
		// The result code is not read: once the progress bar is dismissed the layouts are swapped,
		// an EXTRA_REDIRECT string is opened with ACTION_VIEW if present, and the task is finished
		// either way.
		viewBinding.progressBar.dismiss {
			viewBinding.firstLinearLayout.visibility = View.GONE
			viewBinding.secondLinearLayout.visibility = View.VISIBLE
			data?.getStringExtra("EXTRA_REDIRECT")?.let { tppUri ->
				Timber.d("Redirect uri is $tppUri")
				// NEW_TASK keeps the redirect target outside the task that finishAffinity closes
				// just after.
				val redirectIntent = Intent(Intent.ACTION_VIEW, Uri.parse(tppUri)).apply {
					addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				}
				startActivity(redirectIntent)
				finishAffinity()
			} ?: finishAffinity()
		}
	}

	override fun initContent2(savedInstanceState: Bundle?) {
		// The view is set up first so the progress bar is on screen during parsing.
		initView(savedInstanceState)
		val uri = intent.data
		if (uri != null && presenter.isTppEnabled()) {
			// runCatching turns any check thrown while parsing, such as a missing client_id or a
			// host shorter than 9 characters, into a cancelled finish.
			runCatching {
				initAuthenticationData(uri)
			}.onFailure {
				finishWithCancel()
			}
		} else {
			finishWithCancel()
		}
	}

	private fun initView(savedInstanceState: Bundle?) {
		with(viewBinding) {
			setContentView(root)
			recyclerView.adapter = itemsAdapter

			progressBar.showMessageResource()
		}
	}

	private fun initAuthenticationData(aispIntentUri: Uri) {
		val clientId = aispIntentUri.getQueryParameter("client_id") ?: error("Client ID manquant")
		val redirectUri = aispIntentUri.getQueryParameter("redirect_uri") ?: error("URI de redirection manquante")
		val login = aispIntentUri.getQueryParameter("login_hint")
		val state = aispIntentUri.getQueryParameter("state")
		val bankCode = aispIntentUri.extractBankCode()
		val tppCallbackUri = "${aispIntentUri.scheme}://${aispIntentUri.host}${aispIntentUri.path}"
		// toBoolean is true only for "true" in any case, so a value such as "yes" yields false,
		// while an absent parameter leaves null for orTrue to resolve.
		val chooseApp = aispIntentUri.getQueryParameter("bpce_display_chooser_app")?.toBoolean().orTrue()
		val parameters = TppParameters(tppCallbackUri, clientId, redirectUri, state)
		Timber.d("TPP connection: login=$login, bank code=$bankCode, parameters=$parameters")

		// The parameters are stored before either branch below can open the login screen.
		presenter.startTppLogin(parameters)

		val showPopup = chooseApp && pulsarConfiguration.isPlugAppToAppPartProEnabled
		val activities = filterResolveInfos(
			showPopup,
			Intent(Intent.ACTION_VIEW, aispIntentUri),
			aispIntentUri,
			packageManager,
			packageName,
			this,
			informationProvider
		)

		// With candidate apps, the chooser replaces the progress bar and its callback starts the
		// same login as the empty case; the page-load tag is sent only on this path.
		if (activities.isNotEmpty()) {
			val itemAdapter = buildChooserList(activities, this) {
				startLoginActivity(login, bankCode)
			}
			viewBinding.progressBar.dismiss {
				viewBinding.secondLinearLayout.visibility = View.GONE
				viewBinding.firstLinearLayout.visibility = View.VISIBLE
				itemsAdapter.replaceAllItems(itemAdapter)
			}
			tagManager.tag("apptoapp_application_Pageload_apptoapp_choixapplicationaouvrir")
		} else {
			startLoginActivity(login, bankCode)
		}
	}

	private fun Uri.extractBankCode() =
		host.let { url ->
			checkNotNull(url) { "Code établissement manquant" }
			// Keeps host characters 4 to 8: for the host abcd12345.x this gives 12345, a slice
			// containing non-digits gives an empty code, and a host shorter than 9 characters
			// throws.
			url.substring(4, 9).takeIf("^[0-9]+$".toRegex()::matches).orEmpty()
		}

	private fun startLoginActivity(login: String?, bankCode: String) {
		val loginIntent = Intent(this, LoginActivity::class.java).apply {
			login?.let { putExtra("EXTRA_USER_LOGIN", it) }
			putExtra("EXTRA_BANK_CODE", bankCode)
			// The authentication type travels as an enum ordinal, so reordering AuthenticationType
			// changes what the receiver reads.
			putExtra("EXTRA_AUTHENTICATION_TYPE", AuthenticationType.TPP_AISP.ordinal)
		}
		resultLauncher.launch(loginIntent)
	}

	private fun finishWithCancel() {
		setResult(RESULT_CANCELED)
		finishAffinity()
	}

	companion object
}
