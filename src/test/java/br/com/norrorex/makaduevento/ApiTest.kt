/*
 * Robolectric tests of the Retrofit client against a local MockWebServer: each test enqueues
 * canned replies, makes calls through provideRetrofit and then inspects the recorded requests.
 * They cover which auth headers are sent depending on the stored user, the scheme of the default
 * address, the logout that the empty-GUID user triggers, and, by reflection over every service
 * interface, that each method's verb, path and body match its annotations and that its wrapped
 * reply parses to the declared type.
 */
package br.com.norrorex.makaduevento

import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideBaseUrl
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideRetrofit
import br.com.norrorex.makaduevento.data.repository.chat.remote.ChatRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.comment.CommentRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.content.remote.ContentRetrofitRepository
import br.com.norrorex.makaduevento.data.repository.event.remote.EventRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.eventRating.EventRatingRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.generalInfo.generalInfo.GeneralInfoRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.hamburguer.remote.loadMenuConsumer.HamburguerRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.interactive.InteractiveRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.notification.NotificationRetrofitRepository
import br.com.norrorex.makaduevento.data.repository.papers.remote.PaperRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.participants.remote.ParticipantsRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.post.remote.PostRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.speakers.remote.SpeakersRetrofitRepository
import br.com.norrorex.makaduevento.data.repository.sponsor.remote.SponsorRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.support.SupportRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.talks.remote.TalkRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.timeline.remote.TimelineRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.user.login.LoginRetrofitInterface
import br.com.norrorex.makaduevento.ui.screen.login.LoginActivity
import br.com.norrorex.makaduevento.utils.getStringSharedPreferences
import br.com.norrorex.makaduevento.utils.updateSharedPreferences

import com.google.gson.GsonBuilder

import io.reactivex.Observable

import java.lang.reflect.ParameterizedType
import java.security.MessageDigest

import okhttp3.HttpUrl
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

@RunWith(RobolectricTestRunner::class)
class ApiTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Property initializers and init run in declaration order, so the server is started before
     * init reads its URL; JUnit builds a new instance per test and tearDown shuts each one down.
     */
    private val server = MockWebServer().apply { start() }

    init {
        // Set for every test; defaultAddressIsEncrypted clears it to reach the default address.
        System.setProperty("makaduevento.baseUrl", server.url("/").toString())
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * A null user stores nothing; each call uses one enqueued empty-list reply and blocks until
     * that reply arrives.
     */
    private fun loadEventsWith(storedUser: String?) {
        storedUser?.let { context.updateSharedPreferences(LOGGED_USER_KEY, it) }
        server.enqueue(MockResponse().setBody("""{"response":[]}"""))
        provideRetrofit(context).create(EventRetrofitInterface::class.java).loadEvents().blockingFirst()
    }

    @Test
    fun tokenIsTheLoggedUserOrTodaysHash() {
        loadEventsWith(null)
        // Without a stored user the expected token is the SHA-256 of today's date written as eight
        // digits, day, month and four-digit year.
        val today = MessageDigest.getInstance("SHA-256").digest(DateTime().toString("ddMMyyyy").toByteArray())
        var request = server.takeRequest()
        // The token is compared as lowercase hex, two digits per byte.
        assertEquals(today.joinToString("") { String.format("%02x", it) }, request.getHeader("M_token"))
        assertEquals("1", request.getHeader("M_version"))
        assertTrue(request.getHeader("M_whitelabel")!!.isNotEmpty())

        // Once a user is stored, that string itself is expected as the token.
        loadEventsWith("user-7")
        request = server.takeRequest()
        assertEquals("user-7", request.getHeader("M_token"))
        assertEquals("1", request.getHeader("M_version"))
    }

    @Test
    fun defaultAddressIsEncrypted() {
        // With the property cleared, provideBaseUrl falls back to its default address.
        System.clearProperty("makaduevento.baseUrl")
        assertEquals("https", HttpUrl.get(provideBaseUrl()).scheme())
    }

    @Test
    fun emptyGuidLogsOutAndSendsNoHeaders() {
        // Expects this stored user to produce a request with no token or version header, an
        // emptied stored user and LoginActivity as the next started activity.
        loadEventsWith("00000000-0000-0000-0000-000000000000")
        val request = server.takeRequest()
        assertNull(request.getHeader("M_token"))
        assertNull(request.getHeader("M_version"))
        assertEquals("", getStringSharedPreferences(context, LOGGED_USER_KEY))
        assertEquals(LoginActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
    }

    @Test
    fun everyCallSendsItsVerbPathAndBodyAndParsesItsReply() {
        // serializeNulls writes null fields too, so the expected body lists every field of the
        // argument.
        val gson = GsonBuilder().serializeNulls().create()
        val interfaces = listOf(
            ChatRetrofitInterface::class, CommentRetrofitInterface::class, ContentRetrofitRepository::class,
            EventRetrofitInterface::class, EventRatingRetrofitInterface::class, GeneralInfoRetrofitInterface::class,
            HamburguerRetrofitInterface::class, InteractiveRetrofitInterface::class, NotificationRetrofitRepository::class,
            PaperRetrofitInterface::class, ParticipantsRetrofitInterface::class, PostRetrofitInterface::class,
            SpeakersRetrofitRepository::class, SponsorRetrofitInterface::class, SupportRetrofitInterface::class,
            TalkRetrofitInterface::class, TimelineRetrofitInterface::class, LoginRetrofitInterface::class
        ).map { it.java }
        val retrofit = provideRetrofit(context)
        var calls = 0
        // Every declared method of every interface is invoked once, and each call consumes the
        // reply enqueued for it, in order.
        for (api in interfaces) for (method in api.declaredMethods) {
            val args = method.parameterTypes.mapIndexed { i, type ->
                val queryMap = method.parameterAnnotations[i].any { it is QueryMap }
                when {
                    // Strings become "id1", which also replaces each {name} placeholder in the
                    // expected path.
                    type == String::class.java -> "id1"
                    // A non-query map carries one entry with non-ASCII text, which must come back
                    // unchanged in the JSON body.
                    type == HashMap::class.java -> if (queryMap) HashMap<String, Int>() else hashMapOf("text" to "Olá")
                    type == List::class.java -> listOf<Any>()
                    type == RequestBody::class.java -> RequestBody.create(null, "json-part")
                    // Multipart parts carry a small file named a.png under the field "image".
                    type == MultipartBody.Part::class.java -> MultipartBody.Part.createFormData("image", "a.png", RequestBody.create(null, "png"))
                    else -> gson.fromJson("{}", type)
                }
            }
            // Takes the payload type inside the wrapper: Observable<DefaultWrapperGET<List<X>>>
            // gives List<X>, whose raw class is List.
            val replyType = (method.genericReturnType as ParameterizedType).actualTypeArguments[0]
                .let { (it as ParameterizedType).actualTypeArguments[0] }
            val replyClass = (if (replyType is ParameterizedType) replyType.rawType else replyType) as Class<*>
            // Each reply is the smallest JSON of the reply's class: a list with one empty object,
            // true, 3, "ok" or an empty object.
            val reply = when {
                Collection::class.java.isAssignableFrom(replyClass) -> "[{}]"
                replyClass == java.lang.Boolean::class.java -> "true"
                replyClass == java.lang.Integer::class.java -> "3"
                replyClass == String::class.java -> "\"ok\""
                else -> "{}"
            }
            // Wrapped under "response", the field name both wrapper classes declare.
            server.enqueue(MockResponse().setBody("""{"response":$reply}"""))

            val wrapper = (method.invoke(retrofit.create(api), *args.toTypedArray()) as Observable<*>).blockingFirst()
            // Read by reflection because the wrapper class differs between methods; a Kotlin val
            // is backed by a private field with its own name.
            val response = wrapper.javaClass.getDeclaredField("response").apply { isAccessible = true }.get(wrapper)
            // Reflection returns boxed values, which is why Boolean and Integer are matched by
            // their boxed classes.
            assertTrue("$api.${method.name} reply", replyClass.isInstance(response))

            val request = server.takeRequest()
            val (verb, path) = verbAndPath(method)
            assertEquals("$api.${method.name}", verb, request.method)
            // The annotation path loses any leading slash and has its placeholders replaced, so
            // events/{eventId}/papers is expected as /events/id1/papers.
            assertEquals("$api.${method.name}", "/" + path.trim().removePrefix("/").replace(Regex("\\{\\w+\\}"), "id1"), request.path)
            val body = request.body.readUtf8()
            val bodyIndex = method.parameterAnnotations.indexOfFirst { annotations -> annotations.any { it is Body } }
            // Only methods with a @Body parameter have their exact JSON body compared.
            if (bodyIndex >= 0) assertEquals(gson.toJson(args[bodyIndex]), body)
            // For multipart calls only the presence of the text part's content is checked.
            if (RequestBody::class.java in method.parameterTypes) assertTrue(body.contains("json-part"))
            calls++
        }
        // Ties the test to the exact number of service methods, so adding or removing one changes
        // this count.
        assertEquals(67, calls)
    }

    /**
     * firstNotNullOf throws when a method carries none of the four verb annotations.
     */
    private fun verbAndPath(method: java.lang.reflect.Method): Pair<String, String> = method.annotations.firstNotNullOf {
        when (it) {
            is GET -> "GET" to it.value
            is POST -> "POST" to it.value
            is PUT -> "PUT" to it.value
            is DELETE -> "DELETE" to it.value
            else -> null
        }
    }
}
