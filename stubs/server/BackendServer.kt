// Stand-in for the app's backend server (AuthApi, CommonApi and the sync socket), which can't be
// had here. A small HTTP server on this machine (the JDK's HttpServer, with a small WebSocket
// endpoint for the sync socket) that keeps what the app sends and returns it. (okhttp's
// MockWebServer extends a JUnit class, which the main classpath doesn't have.) Codes it "mails" are random and written to its log.
// start() points the app at it through the system properties qualeren.api.url and
// qualeren.socket.url.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartReader
import okio.Buffer

class BackendServer {

    /** One entity kind: its path under v2/sync/, its file in the full-sync zip, its type code. */
    class Kind(val path: String, val file: String?, val code: Int)

    private class User(val id: Int, var email: String, var name: String, val createdAt: Long)

    private class Record(var body: JsonObject, var changedAt: Long, var deletedAt: Long?, val createdAt: Long = changedAt)

    /** One answer: status, content type and body. */
    private class Reply(val code: Int, val type: String, val bytes: ByteArray)

    /**
     * Binds to the loopback address on a port the system picks, so apiUrl and socketUrl are known
     * only once this exists and start() publishes them; unlike a remote backend, only this machine
     * can reach it.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val socketHub = SocketHub { jwt -> accessTokens[jwt] }
    private val random = SecureRandom()
    private val json = Json { ignoreUnknownKeys = true }

    private val users = ConcurrentHashMap<String, User>()
    private val codes = ConcurrentHashMap<String, String>()
    private val accessTokens = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    /**
     * Users, codes, tokens, records, media and schemes are kept only in these maps, keyed by
     * e-mail and then by kind path and uuid. Unlike a backend with a database, nothing survives
     * the end of the process.
     */
    private val data = ConcurrentHashMap<String, MutableMap<String, MutableMap<String, Record>>>()
    private val media = ConcurrentHashMap<String, Pair<String, ByteArray>>()
    private val schemes = ConcurrentHashMap<String, String>()
    private var nextId = 1

    /** Everything the server would have mailed or noted, one line each. */
    val log: MutableList<String> = CopyOnWriteArrayList()

    val apiUrl: String get() = "http://127.0.0.1:${server.address.port}/api/"
    val socketUrl: String get() = "ws://127.0.0.1:${socketHub.port}/ws/own_channel"

    fun start(): BackendServer {
        server.createContext("/") { exchange -> answer(exchange) }
        server.start()
        socketHub.start()
        System.setProperty("qualeren.api.url", apiUrl)
        System.setProperty("qualeren.socket.url", socketUrl)
        note("listening at $apiUrl")
        return this
    }

    fun shutdown() {
        socketHub.stop()
        server.stop(0)
        System.clearProperty("qualeren.api.url")
        System.clearProperty("qualeren.socket.url")
    }

    /** The latest code mailed to [email], read back from the log. */
    fun lastCodeFor(email: String): String? =
        log.lastOrNull { it.startsWith("mail to $email: code ") }?.substringAfterLast(' ')

    /** Expires an access token, as the real server does after a while. */
    fun expireAccessToken(token: String) {
        accessTokens.remove(token)
    }

    /** What the server keeps of one kind (its path under v2/sync/) for [email]. */
    fun stored(email: String, path: String): List<JsonObject> =
        synchronized(this) { records(email, KINDS.first { it.path == path }).values.map { present(it) } }

    private fun note(line: String) {
        log.add(line)
        println("[BackendServer] $line")
    }

    private fun answer(exchange: HttpExchange) {
        val reply = try {
            val url = ("http://127.0.0.1:${server.address.port}" + exchange.requestURI.toString()).toHttpUrl()
            val raw = exchange.requestBody.readBytes()
            synchronized(this) { handle(exchange.requestMethod, url, { exchange.requestHeaders.getFirst(it) }, raw) }
        } catch (e: Exception) {
            error(400, e.toString())
        }
        exchange.responseHeaders.set("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.code, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        exchange.responseBody.use { it.write(reply.bytes) }
    }

    private fun handle(method: String, url: HttpUrl, header: (String) -> String?, raw: ByteArray): Reply {
        if (url.encodedPath.startsWith("/media/") && method == "GET") {
            val file = media[url.pathSegments.last()] ?: return error(404, "no such file")
            return Reply(200, file.first, file.second)
        }
        val path = url.encodedPath.removePrefix("/api/").trimEnd('/')
        val body = String(raw, Charsets.UTF_8)
        val input: JsonElement? = if (body.isBlank() || header("Content-Type")?.startsWith("multipart") == true) {
            null
        } else {
            runCatching { json.parseToJsonElement(body) }.getOrNull()
        }

        when (path) {
            "token/refresh" -> {
                val email = refreshTokens.remove(input.str("refresh")) ?: return error(401, "refresh token is not valid")
                val (access, refresh) = issueTokens(email)
                return ok(buildJsonObject { put("access", access); put("refresh", refresh) })
            }
            "v2/users/authorization/email/request_code" -> {
                val email = input.str("email")
                if (!users.containsKey(email)) return error(560, "no user with this e-mail")
                return mailCode(email)
            }
            "v2/users/registration/email/request_code" -> {
                val email = input.str("email")
                if (users.containsKey(email)) return error(559, "a user with this e-mail exists")
                return mailCode(email)
            }
            "v2/users/authorization/email", "v2/users/registration/email" -> {
                val email = input.str("email")
                if (codes[email] == null || codes[email] != input.str("confirmationCode")) return error(556, "wrong code")
                codes.remove(email)
                val user = users.getOrPut(email) { User(nextId++, email, "", System.currentTimeMillis()) }
                val (access, refresh) = issueTokens(email)
                return ok(buildJsonObject {
                    put("accessToken", access)
                    put("refreshToken", refresh)
                    put("isFullProfile", user.name.isNotBlank())
                })
            }
            "v2/users/authorization/firebase", "v2/users/registration/firebase" ->
                return error(400, "firebase tokens can't be verified here")
        }

        // Everything below needs a signed-in user.
        val email = header("Authorization")?.removePrefix("JWT ")?.let { accessTokens[it] }
            ?: return error(401, "not authenticated")
        val user = users[email] ?: return error(401, "not authenticated")

        when (path) {
            "users/profile", "v2/users/profile" -> {
                if (method == "PUT") user.name = input.str("name")
                return ok(profile(user))
            }
            "v2/users/profile/email/change/send" -> return mailCode(input.str("email"))
            "v2/users/profile/email/change/complete" -> {
                val newEmail = input.str("email")
                if (codes[newEmail] == null || codes[newEmail] != input.str("confirmationCode")) return error(556, "wrong code")
                if (users.containsKey(newEmail)) return error(422, "a user with this e-mail exists")
                codes.remove(newEmail)
                users.remove(email)
                user.email = newEmail
                users[newEmail] = user
                data.remove(email)?.let { data[newEmail] = it }
                accessTokens.replaceAll { _, v -> if (v == email) newEmail else v }
                refreshTokens.replaceAll { _, v -> if (v == email) newEmail else v }
                return ok(null)
            }
            "v2/users/profile/remove/send" -> return mailCode(email)
            "v2/users/profile/remove/complete" -> {
                if (codes[email] == null || codes[email] != input.str("confirmationCode")) return error(556, "wrong code")
                codes.remove(email)
                users.remove(email)
                data.remove(email)
                accessTokens.values.removeAll { it == email }
                refreshTokens.values.removeAll { it == email }
                note("profile $email removed")
                return ok(null)
            }
            "payments/subscriptions/validate", "payments/subscriptions/restore",
            "payments/subscriptions/huawei/validate", "payments/subscriptions/huawei/restore" ->
                // No store can confirm a purchase here: the answer is always an inactive subscription.
                return ok(buildJsonObject {
                    put("user", user.id)
                    put("status", 0)
                    put("expiryDt", 0)
                    put("purchaseToken", input.str("purchaseToken"))
                })
            "media/images", "media/files" -> return upload(header("Content-Type")!!, raw, path == "media/images")
            "v2/sync/seed_common_entities" -> {
                note("seed common entities for $email at ${input.str("updatedAt")}")
                return ok(null)
            }
            "v2/sync/full" -> return fullSync(email, url.queryParameter("updated_from")?.toLong() ?: 0L,
                url.queryParameter("exclude_deleted") == "true", url.queryParameterValues("entity_types").mapNotNull { it?.toInt() })
            "v2/sync/updated_entity_types" -> {
                val from = url.queryParameter("updated_from")?.toLong() ?: 0L
                val wanted = url.queryParameterValues("entity_types").mapNotNull { it?.toInt() }
                val changed = KINDS.filter { kind ->
                    kind.code >= 0 && (wanted.isEmpty() || kind.code in wanted) && records(email, kind).values.any { it.changedAt >= from }
                }.map { it.code }
                return ok(JsonArray(changed.map { JsonPrimitive(it) }))
            }
        }

        val segments = path.removePrefix("v2/sync/").split('/')
        val kind = KINDS.firstOrNull { path.startsWith("v2/sync/") && it.path == segments[0] }
            ?: return error(404, "no such path: $path")
        val records = records(email, kind)
        return when {
            segments.size == 3 && segments[2] == "save_scheme" && method == "PATCH" -> {
                schemes[segments[1]] = body
                ok(null)
            }
            segments.size == 2 && method == "DELETE" -> {
                val record = records[segments[1]] ?: return error(404, "no such ${kind.path}")
                record.deletedAt = System.currentTimeMillis()
                record.changedAt = record.deletedAt!!
                // A book takes its characters, scenes, notes and worlds with it: the app drops them
                // with the book once this answers (BookRepository.hardDeleteByUuid), sending none.
                if (kind.path == "books") for (path in listOf("characters", "scenes", "notes", "worlds")) {
                    this.records(email, KINDS.first { it.path == path }).values
                        .filter { it.deletedAt == null && (it.body["book"] as? JsonPrimitive)?.content == segments[1] }
                        .forEach { it.deletedAt = record.deletedAt; it.changedAt = record.changedAt }
                }
                pushUpdate(email, kind)
                // A delete answers 204 No Content, which the app takes as done.
                Reply(204, "application/json", ByteArray(0))
            }
            segments.size == 1 && method == "POST" -> {
                // A row of a book the server doesn't hold is refused naming the book, as the app's
                // uploads read a 404 (CharacterSyncManager.recoverMissingBook): it sends the book again.
                val books = records(email, KINDS.first { it.path == "books" })
                input!!.jsonArray.firstNotNullOfOrNull { (it.jsonObject["book"] as? JsonPrimitive)?.takeIf { it.isString && it.content.isNotEmpty() && it.content !in books }?.content }
                    ?.let { return Reply(404, "application/json", buildJsonObject { put("detail", "No BookModel matches uuid=$it"); put("reason", "BookModel") }.toString().toByteArray()) }
                val saved = input!!.jsonArray.map { item ->
                    val obj = item.jsonObject
                    val uuid = obj.str("uuid")
                    val now = System.currentTimeMillis()
                    val record = Record(obj, now, null, records[uuid]?.createdAt ?: now)
                    records[uuid] = record
                    present(record)
                }
                pushUpdate(email, kind)
                ok(JsonArray(saved))
            }
            segments.size == 1 && method == "GET" -> {
                val from = url.queryParameter("updated_from")?.toLong()
                val excludeDeleted = url.queryParameter("exclude_deleted") == "true"
                val matching = records.values.filter { (from == null || it.changedAt >= from) && !(excludeDeleted && it.deletedAt != null) }
                val offset = url.queryParameter("offset")?.toInt() ?: 0
                val limit = url.queryParameter("limit")?.toInt() ?: matching.size
                ok(buildJsonObject {
                    put("count", matching.size)
                    put("results", JsonArray(matching.drop(offset).take(limit).map { present(it) }))
                })
            }
            else -> error(405, "$method not allowed on $path")
        }
    }

    private fun records(email: String, kind: Kind): MutableMap<String, Record> =
        data.getOrPut(email) { ConcurrentHashMap() }.getOrPut(kind.path) { LinkedHashMap() }

    /** The stored object as sent, with createdAt, deletedAt and the media URLs the server knows of. */
    private fun present(record: Record): JsonObject = JsonObject(record.body.mapKeys { (key, _) ->
        // Sections and their elements name their parent in snake case when sent, camel case when read.
        key.replace(Regex("_([a-z])")) { it.groupValues[1].uppercase() }
    }.toMutableMap().apply {
        put("createdAt", JsonPrimitive(record.createdAt))
        put("deletedAt", record.deletedAt?.let { JsonPrimitive(it) } ?: JsonNull)
        // A picture's image, a book's cover and a note's file name a stored media uuid; its URL goes beside it.
        for (key in listOf("image", "cover", "file")) {
            val media = record.body[key]
            if (media is JsonPrimitive && media.isString && this@BackendServer.media.containsKey(media.content)) {
                put(key + "Url", JsonPrimitive(apiUrl.removeSuffix("api/") + "media/" + media.content))
            }
        }
    })

    private fun fullSync(email: String, from: Long, excludeDeleted: Boolean, wanted: List<Int>): Reply {
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { out ->
            for (kind in KINDS) {
                if (kind.file == null || (wanted.isNotEmpty() && kind.code !in wanted)) continue
                val rows = records(email, kind).values.filter { it.changedAt >= from && !(excludeDeleted && it.deletedAt != null) }
                out.putNextEntry(ZipEntry(kind.file))
                out.write(JsonArray(rows.map { present(it) }).toString().toByteArray(Charsets.UTF_8))
                out.closeEntry()
            }
        }
        return Reply(200, "application/zip", zip.toByteArray())
    }

    private fun upload(contentType: String, raw: ByteArray, image: Boolean): Reply {
        val boundary = contentType.substringAfter("boundary=").trim('"')
        var uuid = ""
        var type = "application/octet-stream"
        var bytes = ByteArray(0)
        MultipartReader(Buffer().write(raw), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: ""
                if (disposition.contains("name=\"uuid\"")) {
                    uuid = part.body.readUtf8()
                } else {
                    type = part.headers["Content-Type"] ?: type
                    bytes = part.body.readByteArray()
                }
            }
        }
        media[uuid] = type to bytes
        val id = nextId++
        val fileUrl = apiUrl.removeSuffix("api/") + "media/" + uuid
        note("stored ${bytes.size} bytes of $type as $uuid")
        return ok(buildJsonObject {
            put("id", id)
            put("uuid", uuid)
            put("url", fileUrl)
            if (image) {
                val picture = runCatching { ImageIO.read(bytes.inputStream()) }.getOrNull()
                put("width", picture?.width ?: 0)
                put("height", picture?.height ?: 0)
            }
        })
    }

    /** Tells every socket of the user that a kind changed: messageType 2 is SYNC_UPDATE. */
    private fun pushUpdate(email: String, kind: Kind) {
        val event = buildJsonObject {
            put("createdAt", System.currentTimeMillis())
            put("messageType", 2)
            put("text", "")
            put("body", buildJsonObject { put("entityType", kind.code) })
        }.toString()
        socketHub.send(email, event)
    }

    private fun mailCode(email: String): Reply {
        // Unlike a server that sends mail, the six-digit code (100000 to 999999) goes only to the
        // log and stdout, where lastCodeFor reads it back; a new request for the same address
        // replaces the old code.
        val code = (100000 + random.nextInt(900000)).toString()
        codes[email] = code
        note("mail to $email: code $code")
        return ok(null)
    }

    private fun issueTokens(email: String): Pair<String, String> {
        val access = token()
        val refresh = token()
        accessTokens[access] = email
        refreshTokens[refresh] = email
        return access to refresh
    }

    /**
     * Tokens are 48 hex characters from 24 random bytes, not signed JWTs, and carry no expiry
     * time. An access token stops working only through expireAccessToken or removal of the
     * profile. A refresh token stops working when it is spent at token/refresh or when the profile
     * is removed.
     */
    private fun token(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun profile(user: User) = buildJsonObject {
        put("id", user.id)
        put("name", user.name)
        put("email", user.email)
        put("isVerified", true)
        put("createdAt", user.createdAt)
        put("subscription", JsonNull)
    }

    private fun ok(body: JsonElement?): Reply =
        Reply(200, "application/json", (body?.toString() ?: "").toByteArray(Charsets.UTF_8))

    private fun error(code: Int, detail: String): Reply =
        Reply(code, "application/json", buildJsonObject { put("detail", detail) }.toString().toByteArray(Charsets.UTF_8))

    private fun JsonElement?.str(key: String): String =
        (this as? JsonObject)?.get(key)?.let { if (it is JsonNull) null else it.jsonPrimitive.content } ?: ""

    companion object {
        /** The type codes are the ones the app's sync use case and socket listener take. */
        val KINDS = listOf(
            Kind("appearance_features", "APPEARANCE_FEATURE.json", 0),
            Kind("appearance_feature_types", "APPEARANCE_FEATURE_TYPE.json", 1),
            Kind("books", "BOOK.json", 2),
            Kind("characters", "CHARACTER.json", 3),
            Kind("characters_relations", "CHARACTERS_RELATION.json", 4),
            Kind("characters_relation_types", "CHARACTERS_RELATION_TYPE.json", 5),
            Kind("groups", "GROUP.json", 6),
            Kind("notes", "NOTE.json", 7),
            Kind("personality_features", "PERSONALITY_FEATURE.json", 8),
            Kind("personality_feature_types", "PERSONALITY_FEATURE_TYPE.json", 9),
            Kind("scenes", "SCENE.json", 10),
            Kind("scene_tags", "SCENE_TAG.json", 11),
            Kind("worlds", "WORLD.json", 12),
            Kind("world_features", "WORLD_FEATURE.json", 13),
            Kind("world_feature_sections", "WORLD_FEATURE_SECTION.json", 14),
            Kind("world_feature_section_elements", "WORLD_FEATURE_SECTION_ELEMENT.json", 15),
            // Pictures sync on their own (after the full update), so they have no zip file.
            Kind("characters_gallery_pictures", null, -1),
        )

        /** Runs the server alone and prints where it listens. */
        @JvmStatic
        fun main(args: Array<String>) {
            BackendServer().start()
            Thread.currentThread().join()
        }
    }
}
