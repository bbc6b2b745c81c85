// Stand-in for AppDynamics' InstrumentationCallbacks (the agent's lifecycle, touch and click hooks; not served by
// Maven Central). Lifecycle hooks record nothing; the click hooks set the listener, as the calls they replace did.
package com.appdynamics.eumagent.runtime;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public final class InstrumentationCallbacks {

    private InstrumentationCallbacks() {
    }

    /** Sets the click listener on the view. */
    public static void C(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /** Sets the click listener on the view. */
    public static void D(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /** Sets the click listener on the view. */
    public static void setOnClickListenerCalled(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /** Opens the connection's input stream. */
    public static InputStream c(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    // Lifecycle and touch hooks of activities and fragments: nothing is recorded.

    public static void a(Object component, MotionEvent event) {
    }

    public static void f(Object component, Configuration configuration) {
    }

    public static void g(Object component, Bundle savedInstanceState) {
    }

    public static void g(Object component, Configuration configuration) {
    }

    public static void h(Object component, Bundle savedInstanceState) {
    }

    public static void h(Object component) {
    }

    public static void i(Object component) {
    }

    public static void j(Object component) {
    }

    public static void k(Object component) {
    }

    public static void l(Object component) {
    }

    public static void m(Object component) {
    }

    public static void n(Object component) {
    }

    public static void o(Object component) {
    }

    public static void p(Object component) {
    }

    public static void q(Object component) {
    }

    public static void r(Object component) {
    }

    public static void s(Object component) {
    }

    public static void t(Object component) {
    }
}
