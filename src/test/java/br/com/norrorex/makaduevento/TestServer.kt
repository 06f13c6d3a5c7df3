package br.com.norrorex.makaduevento

import android.os.Looper

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

const val LOGGED_USER_KEY = "M_SP_LOGGED_USERb5576f8b-699c-4eb1-9955-3120ea25113arelease"

/** A MockWebServer that answers each path with its body, the app's base URL pointed at it. */
fun startServer(bodies: Map<String, String> = mapOf()): MockWebServer {
    val server = MockWebServer()
    server.dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) =
            MockResponse().setBody(bodies[request.path] ?: """{"response":null}""")
    }
    server.start()
    System.setProperty("makaduevento.baseUrl", server.url("/").toString())
    return server
}

/** Runs the main looper until the condition holds, for ten seconds at most. */
fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    assertTrue(condition())
}
