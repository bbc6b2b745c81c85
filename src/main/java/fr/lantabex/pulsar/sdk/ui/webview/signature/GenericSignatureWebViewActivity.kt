/*
 * Abstract activity that is itself the GenericWebViewContract View, typed on that contract's View
 * and Presenter.
 */
package fr.lantabex.pulsar.sdk.ui.webview.signature

import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewContract

abstract class GenericSignatureWebViewActivity : MvpActivity<GenericWebViewContract.View, GenericWebViewContract.Presenter>(), GenericWebViewContract.View
