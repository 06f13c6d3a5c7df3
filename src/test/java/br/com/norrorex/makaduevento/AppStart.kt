package br.com.norrorex.makaduevento

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import br.com.norrorex.makaduevento.ui.screen.login.LoginActivity

import java.io.File

import okhttp3.mockwebserver.MockWebServer

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

import stubs.EventServer

/**
 * The start (not a test; run by `mvn test -Dtest=AppStart`): serves the stand-in backend of stubs/
 * on this machine, points the app at it and opens the launcher under Robolectric, the app's host
 * here; prints what the screen shows and saves target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.ifEmpty { view.hint ?: "" }.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }.filter { it.isNotBlank() }

    @Test
    fun start() {
        val server = MockWebServer()
        server.dispatcher = EventServer()
        server.start()
        System.setProperty("makaduevento.baseUrl", server.url("/api/").toString())

        val root = Robolectric.buildActivity(LoginActivity::class.java).setup().get().window.decorView
        println("Makadu Evento, backend at ${server.url("/api/")}: ${texts(root)}")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.shutdown()
    }
}
