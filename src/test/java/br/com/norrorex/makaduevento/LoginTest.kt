/*
 * Robolectric tests drive the login screen and the event list against a MockWebServer from
 * startServer, which answers each configured path with its JSON body and every other path with
 * {"response":null}. Each test starts its own server, fills fields and clicks a button through
 * submit, then uses waitFor to run the main looper while the app's asynchronous calls finish.
 * assertLoggedInAndListOpened checks the three effects a successful login or sign-up must leave
 * together: EventListActivity started, the user id stored in shared preferences under
 * LOGGED_USER_KEY, and the user's record saved in Realm. The recorded request body is checked
 * last, after the screen has reacted.
 */
package br.com.norrorex.makaduevento

import android.widget.Button
import android.widget.EditText
import android.widget.ListView

import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.login.LoginActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.utils.getStringSharedPreferences

import io.realm.Realm

import okhttp3.mockwebserver.MockWebServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Application context, shared by the preference reads and the string lookup.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every test must assign this before anything else, because tearDown shuts it down
     * unconditionally.
     */
    private lateinit var server: MockWebServer

    @After
    fun tearDown() = server.shutdown()

    /**
     * setup() takes the activity through create, start and resume, so its views exist before the
     * fields are filled; the activity is returned so the caller can inspect what it started.
     */
    private fun submit(button: Int, vararg fields: Pair<Int, String>): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        fields.forEach { (id, text) -> activity.findViewById<EditText>(id)!!.setText(text) }
        activity.findViewById<Button>(button)!!.performClick()
        return activity
    }

    private fun assertLoggedInAndListOpened(activity: LoginActivity, id: String, name: String) {
        // peek leaves the start queued, and nextStartedActivity on the next line consumes it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(EventListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(id, getStringSharedPreferences(context, LOGGED_USER_KEY))
        val realm = Realm.getDefaultInstance()
        // single() fails unless exactly one stored user has this id.
        assertEquals(name, realm.where(UserResponseDTO::class.java).equalTo("id", id).findAll().single().name)
        realm.close()
    }

    @Test
    fun logInByEmail() {
        server = startServer(mapOf("/users/login" to """{"response":{"id":"u-login","name":"Ana"}}"""))
        val activity = submit(R.id.bt_login, R.id.et_login_email to "ana@example.com", R.id.et_login_password to "123456")
        assertLoggedInAndListOpened(activity, "u-login", "Ana")
        assertEquals("""{"email":"ana@example.com","password":"123456"}""", server.takeRequest().body.readUtf8())
    }

    @Test
    fun wrongPasswordShowsMessageAndStays() {
        // With no bodies, the login call gets {"response":null}, which the screen must treat as a
        // wrong password.
        server = startServer()
        val activity = submit(R.id.bt_login, R.id.et_login_email to "ana@example.com", R.id.et_login_password to "errada")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.str_error_message_password_incorrect), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        // The preference reads back as empty, so no user id was stored after the failure.
        assertEquals("", getStringSharedPreferences(context, LOGGED_USER_KEY))
    }

    @Test
    fun signUp() {
        server = startServer(mapOf("/users" to """{"response":{"id":"u-new","name":"Bia"}}"""))
        val activity = submit(R.id.bt_sign_up, R.id.et_login_name to "Bia", R.id.et_login_email to "bia@example.com",
            R.id.et_login_password to "segredo")
        assertLoggedInAndListOpened(activity, "u-new", "Bia")
        assertEquals("""{"name":"Bia","email":"bia@example.com","password":"segredo"}""", server.takeRequest().body.readUtf8())
    }

    @Test
    fun eventListStoresTheTappedEventAndOpensMainActivity() {
        server = startServer(mapOf("/events/byWhiteLabel" to
            """{"response":[{"id":"e1","name":"Congresso"},{"id":"e2","name":"Simpósio"}]}"""))
        val activity = Robolectric.buildActivity(EventListActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.lv_events)!!
        // The list fills asynchronously, so the test waits for both events before reading it.
        waitFor { list.adapter?.count == 2 }
        assertEquals(listOf("Congresso", "Simpósio"), (0..1).map { list.adapter.getItem(it) })

        // Position 1 selects the second event, e2.
        list.performItemClick(null, 1, 1)
        assertEquals("e2", context.getSelectedEventId())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
