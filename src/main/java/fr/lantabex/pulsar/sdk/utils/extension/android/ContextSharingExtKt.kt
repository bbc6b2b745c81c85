package fr.lantabex.pulsar.sdk.utils.extension.android

import android.content.Context
import android.content.Intent
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString

/**
 * Print a [WebView]
 *
 * @receiver Context
 * @param webView WebView
 * @param jobName String
 */
private fun Context.printDocument(
    webView: WebView,
    jobName: String
) {
    // Default print attributes leave size and layout for the user to pick in the print dialog.
    val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
    printManager.print(
        jobName,
        webView.createPrintDocumentAdapter(jobName),
        PrintAttributes.Builder().build()
    )
}

/**
 * Create a [WebView] and print an HTML string
 *
 * @param jobName StringFactory
 * @param htmlToPrint StringFactory
 * @receiver Context
 */
fun Context.printHtml(jobName: StringFactory, htmlToPrint: StringFactory) {
    // The page loads asynchronously, so printing waits for onPageFinished, when the content has
    // been rendered.
    var webView: WebView? = WebView(this)
    webView?.webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            printDocument(view, jobName.resolveString(this@printHtml))
            webView = null
        }

        // Returning false lets the WebView handle navigations itself instead of handing them to
        // another app.
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean = false
    }

    // With a null base URL, relative links and resources in the HTML cannot be resolved.
    webView?.loadDataWithBaseURL(

        null,
        htmlToPrint.resolveString(this),
        "text/HTML", "UTF-8",
        null
    )

}

/**
 * Partager un texte vers une autre application
 *
 * @param intentTitle StringFactory
 * @param subject StringFactory
 * @param text StringFactory
 */
fun Context.shareText(
    intentTitle: StringFactory,
    subject: StringFactory,
    text: StringFactory
) {
    // The chooser lets the user pick the target app each time instead of reusing a default.
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, text.resolveString(this))
    intent.putExtra(Intent.EXTRA_SUBJECT, subject.resolveString(this))
    startActivity(
        Intent.createChooser(
            intent,
            intentTitle.resolveString(this)
        )
    )
}
