package fr.lantabex.pulsar.sdk.utils.webview.ymodule
