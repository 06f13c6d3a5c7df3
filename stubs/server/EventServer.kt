/*
 * Stand-in for the event backend, which can't be had here: a MockWebServer dispatcher, for the
 * app's start, that signs up and logs in users and serves the events and their papers from
 * events.json beside it. A request whose M_token is neither a known user's id nor the SHA-256 of
 * today's ddMMyyyy is refused with 401.
 */
package stubs

import br.com.norrorex.makaduevento.utils.hashSHA256

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.io.File
import java.util.UUID

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

import org.joda.time.DateTime

class EventServer(dataFile: File = File("stubs/server/events.json")) : Dispatcher() {

    private val data = JsonParser().parse(dataFile.readText()).asJsonObject
    private val users: JsonArray = data.getAsJsonArray("users")

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val token = request.getHeader("M_token")
        if (token != hashSHA256(DateTime().toString("ddMMyyyy")) && users.none { it.asJsonObject["id"].asString == token }) {
            return MockResponse().setResponseCode(401)
        }
        val body = request.body.readUtf8().let { if (it.isEmpty()) JsonObject() else JsonParser().parse(it).asJsonObject }
        val path = request.path!!.substringAfter("/api/")
        val response: JsonElement = when {
            request.method == "POST" && path == "users/login" -> users.map { it.asJsonObject }
                .firstOrNull { it["email"] == body["email"] && it["password"] == body["password"] }
                ?.let { reply(it) } ?: JsonNull.INSTANCE
            request.method == "POST" && path == "users" -> body.deepCopy().apply { addProperty("id", UUID.randomUUID().toString()) }
                .also { users.add(it) }.let { reply(it) }
            path == "events/byWhiteLabel" -> data["events"]
            path.matches(Regex("events/[^/]+/papers")) -> data.getAsJsonObject("papers")[path.split("/")[1]] ?: JsonArray()
            else -> return MockResponse().setResponseCode(404)
        }
        return MockResponse().setBody(JsonObject().apply { add("response", response) }.toString())
    }

    private fun reply(user: JsonObject) = JsonObject().apply {
        add("id", user["id"])
        add("name", user["name"])
    }
}
