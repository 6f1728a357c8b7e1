/*
 * Performs one of six remote media calls chosen by `kind`: it writes a request through an
 * RpcContext and decodes the reply into a Long, a MediaInfoPayload or nothing. The same class also
 * implements several unrelated interfaces. It rethrows handler errors, casts transformer inputs to
 * zzlk and returns zzh(), and builds an RpcContext around one protocol object in h. It sends every
 * log call through formatLogMessage to one java.util.logging logger. The companion holds stateless
 * helpers: locale switching, a byte-level binary search for a dotted name, protocol-name filtering
 * and encoding, name renumbering, and deletion of marker spans around a collapsed cursor. Each
 * remote call relies on the counter client.c, which is bumped before every request and must match
 * the reply.
 */
package app.media.rpc

import G1.ExceptionHandler
import G1.HandlerException

import G3.ClientAction

import I3.LogHandler

import J3.MediaInfoPayload

import J6.LocaleUtils

import O1.EditorConnection

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.Configuration
import android.os.LocaleList
import android.text.Editable
import android.text.Selection

import com.google.android.datatransport.Transformer
import com.google.android.gms.internal.play_billing.zzlk

import java.io.EOFException
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.logging.Logger

// `kind` selects which remote call `call` performs.
class MediaRpcHelper(@JvmField val kind: Int) : R6.g_2, ClientAction, ExceptionHandler, LogHandler,
    Transformer<Any?, Any?> {

    /**
     * The no-argument form sets kind to 28, which matches no explicit branch in call, so such an
     * instance performs the pause request.
     */
    constructor() : this(28) {
        t.f_2(0)
        HashMap<Any, Any>()
    }

    /**
     * Every branch follows the same order: increment client.c, write the request named by its
     * string on client.b, then read the reply from client.a. A reply whose b is 3 is decoded by
     * R6.a_2.a and thrown. A reply whose c differs from the counter throws R6.a_2 with code 4.
     * Reply fields are then read until a field type of 0. Field 1 of type 12 becomes a
     * ServerError, and every unrecognised field is handed to S6.a_2.c instead of being read here.
     */
    override fun call(client: RpcContext): Any? {
        when (kind) {
            13 -> {
                // The counter is pre-incremented, so a fresh context with c at 0 sends 1, and the
                // reply check below compares against this same updated value.
                val seqId = ++client.c
                val message = S6.k("getPosition", 1.toByte(), seqId)
                val output = client.b
                output.W(message)
                output.Z()
                output.O()
                output.a0()
                output.X()
                (output.d as U6.d_2).c()
                val input = client.a
                val reply: S6.k = input.B()
                // An error reply still gets input.C() before the decoded error is thrown, and no
                // result fields are read.
                if (reply.b == 3.toByte()) {
                    val error = R6.a_2.a(input)
                    input.C()
                    throw error
                }
                if (reply.c != client.c) {
                    throw R6.a_2(4, "getPosition failed: out of sequence response")
                }
                input.G()
                // Stays null unless field 1 of type 12 arrives; if a value also arrives, the value
                // is returned and this is dropped.
                var serverError = null as ServerError?
                val hasValue = BooleanArray(1)
                var value = 0L
                while (true) {
                    val field: S6.d_2 = input.s()
                    val fieldType = field.a
                    if (fieldType == 0.toByte()) {
                        break
                    }
                    val fieldId = field.b
                    // Field 0 is read as the long only when its type is 10, and field 1 as a
                    // ServerError only when its type is 12; a known id with another type goes to
                    // S6.a_2.c like an unknown id.
                    if (fieldId != 0.toShort()) {
                        if (fieldId != 1.toShort()) {
                            S6.a_2.c(input, fieldType)
                        } else if (fieldType == 12.toByte()) {
                            serverError = ServerError()
                            serverError.a(input)
                        } else {
                            S6.a_2.c(input, fieldType)
                        }
                    } else if (fieldType == 10.toByte()) {
                        value = input.w()
                        hasValue[0] = true
                    } else {
                        S6.a_2.c(input, fieldType)
                    }
                    input.t()
                }
                input.H()
                input.C()
                // Checked in this order, so a reply holding both a value and a ServerError returns
                // the value, and a reply with neither ends in code 5.
                if (hasValue[0]) {
                    return java.lang.Long.valueOf(value)
                }
                if (serverError != null) {
                    throw serverError
                }
                throw R6.a_2(5, "getPosition failed: unknown result")
            }
            // Identical to the kind 13 branch apart from the request name and the message texts.
            14 -> {
                val seqId = ++client.c
                val message = S6.k("getDuration", 1.toByte(), seqId)
                val output = client.b
                output.W(message)
                output.Z()
                output.O()
                output.a0()
                output.X()
                (output.d as U6.d_2).c()
                val input = client.a
                val reply: S6.k = input.B()
                if (reply.b == 3.toByte()) {
                    val error = R6.a_2.a(input)
                    input.C()
                    throw error
                }
                if (reply.c != client.c) {
                    throw R6.a_2(4, "getDuration failed: out of sequence response")
                }
                input.G()
                var serverError = null as ServerError?
                val hasValue = BooleanArray(1)
                var value = 0L
                while (true) {
                    val field: S6.d_2 = input.s()
                    val fieldType = field.a
                    if (fieldType == 0.toByte()) {
                        break
                    }
                    val fieldId = field.b
                    if (fieldId != 0.toShort()) {
                        if (fieldId != 1.toShort()) {
                            S6.a_2.c(input, fieldType)
                        } else if (fieldType == 12.toByte()) {
                            serverError = ServerError()
                            serverError.a(input)
                        } else {
                            S6.a_2.c(input, fieldType)
                        }
                    } else if (fieldType == 10.toByte()) {
                        value = input.w()
                        hasValue[0] = true
                    } else {
                        S6.a_2.c(input, fieldType)
                    }
                    input.t()
                }
                input.H()
                input.C()
                if (hasValue[0]) {
                    return java.lang.Long.valueOf(value)
                }
                if (serverError != null) {
                    throw serverError
                }
                throw R6.a_2(5, "getDuration failed: unknown result")
            }
            // Field 0 here is a nested struct rather than a long, so its own fields are read
            // between a second G() and H() pair inside the outer one.
            12 -> {
                val seqId = ++client.c
                val message = S6.k("getMediaInfo", 1.toByte(), seqId)
                val output = client.b
                output.W(message)
                output.Z()
                output.O()
                output.a0()
                output.X()
                (output.d as U6.d_2).c()
                val input = client.a
                val reply: S6.k = input.B()
                if (reply.b == 3.toByte()) {
                    val error = R6.a_2.a(input)
                    input.C()
                    throw error
                }
                if (reply.c != client.c) {
                    throw R6.a_2(4, "getMediaInfo failed: out of sequence response")
                }
                input.G()
                var result = null as MediaInfoResult?
                var serverError = null as ServerError?
                while (true) {
                    val field: S6.d_2 = input.s()
                    val fieldType = field.a
                    if (fieldType == 0.toByte()) {
                        break
                    }
                    val fieldId = field.b
                    if (fieldId != 0.toShort()) {
                        if (fieldId != 1.toShort()) {
                            S6.a_2.c(input, fieldType)
                        } else if (fieldType == 12.toByte()) {
                            serverError = ServerError()
                            serverError.a(input)
                        } else {
                            S6.a_2.c(input, fieldType)
                        }
                    } else if (fieldType == 12.toByte()) {
                        // Read the nested result struct.
                        result = MediaInfoResult()
                        // Inner fields 1, 2 and 3 are read with input.F() into source, metadata
                        // and extra only when their type is 11. A repeated outer field 0 replaces
                        // result with a fresh object, losing the values read earlier.
                        input.G()
                        while (true) {
                            val innerField: S6.d_2 = input.s()
                            val innerType = innerField.a
                            if (innerType == 0.toByte()) {
                                break
                            }
                            val innerId = innerField.b
                            if (innerId != 1.toShort()) {
                                if (innerId != 2.toShort()) {
                                    if (innerId != 3.toShort()) {
                                        S6.a_2.c(input, innerType)
                                    } else if (innerType == 11.toByte()) {
                                        // result was assigned just before this inner loop, so the
                                        // non-null assertion cannot fail here or in the two
                                        // sibling branches.
                                        result!!.extra = input.F()
                                    } else {
                                        S6.a_2.c(input, innerType)
                                    }
                                } else if (innerType == 11.toByte()) {
                                    result!!.metadata = input.F()
                                } else {
                                    S6.a_2.c(input, innerType)
                                }
                            } else if (innerType == 11.toByte()) {
                                result!!.source = input.F()
                            } else {
                                S6.a_2.c(input, innerType)
                            }
                            input.t()
                        }
                        input.H()
                    } else {
                        S6.a_2.c(input, fieldType)
                    }
                    input.t()
                }
                input.H()
                input.C()
                // A non-null result wins over a ServerError; only source and metadata are copied
                // into the returned payload.
                if (result != null) {
                    val source = result.source
                    val metadata = result.metadata
                    return MediaInfoPayload().also { it.source = source;it.metadata = metadata }
                }
                if (serverError != null) {
                    throw serverError
                }
                throw R6.a_2(5, "getMediaInfo failed: unknown result")
            }
            // The reply for this call carries no result: field 0 is never examined, only field 1
            // of type 12 matters, and without a ServerError the branch falls through to return
            // null.
            11 -> {
                val seqId = ++client.c
                val message = S6.k("stop", 1.toByte(), seqId)
                val output = client.b
                output.W(message)
                output.Z()
                output.O()
                output.a0()
                output.X()
                (output.d as U6.d_2).c()
                val input = client.a
                val reply: S6.k = input.B()
                if (reply.b == 3.toByte()) {
                    val error = R6.a_2.a(input)
                    input.C()
                    throw error
                }
                if (reply.c != client.c) {
                    throw R6.a_2(4, "stop failed: out of sequence response")
                }
                input.G()
                var serverError = null as ServerError?
                while (true) {
                    val field: S6.d_2 = input.s()
                    val fieldType = field.a
                    if (fieldType == 0.toByte()) {
                        break
                    }
                    if (field.b != 1.toShort()) {
                        S6.a_2.c(input, fieldType)
                    } else if (fieldType == 12.toByte()) {
                        serverError = ServerError()
                        serverError.a(input)
                    } else {
                        S6.a_2.c(input, fieldType)
                    }
                    input.t()
                }
                input.H()
                input.C()
                if (serverError != null) {
                    throw serverError
                }
            }
            // Same handling as the stop branch except for the request name and messages.
            10 -> {
                val seqId = ++client.c
                val message = S6.k("play", 1.toByte(), seqId)
                val output = client.b
                output.W(message)
                output.Z()
                output.O()
                output.a0()
                output.X()
                (output.d as U6.d_2).c()
                val input = client.a
                val reply: S6.k = input.B()
                if (reply.b == 3.toByte()) {
                    val error = R6.a_2.a(input)
                    input.C()
                    throw error
                }
                if (reply.c != client.c) {
                    throw R6.a_2(4, "play failed: out of sequence response")
                }
                input.G()
                var serverError = null as ServerError?
                while (true) {
                    val field: S6.d_2 = input.s()
                    val fieldType = field.a
                    if (fieldType == 0.toByte()) {
                        break
                    }
                    if (field.b != 1.toShort()) {
                        S6.a_2.c(input, fieldType)
                    } else if (fieldType == 12.toByte()) {
                        serverError = ServerError()
                        serverError.a(input)
                    } else {
                        S6.a_2.c(input, fieldType)
                    }
                    input.t()
                }
                input.H()
                input.C()
                if (serverError != null) {
                    throw serverError
                }
            }
            else -> {
                // Reached for every kind outside 10 to 14, including the default 28. It sends the
                // pause request and handles the reply the same way as stop.
                val seqId = ++client.c
                val message = S6.k("pause", 1.toByte(), seqId)
                val output = client.b
                output.W(message)
                output.Z()
                output.O()
                output.a0()
                output.X()
                (output.d as U6.d_2).c()
                val input = client.a
                val reply: S6.k = input.B()
                if (reply.b == 3.toByte()) {
                    val error = R6.a_2.a(input)
                    input.C()
                    throw error
                }
                if (reply.c != client.c) {
                    throw R6.a_2(4, "pause failed: out of sequence response")
                }
                input.G()
                var serverError = null as ServerError?
                while (true) {
                    val field: S6.d_2 = input.s()
                    val fieldType = field.a
                    if (fieldType == 0.toByte()) {
                        break
                    }
                    if (field.b != 1.toShort()) {
                        S6.a_2.c(input, fieldType)
                    } else if (fieldType == 12.toByte()) {
                        serverError = ServerError()
                        serverError.a(input)
                    } else {
                        S6.a_2.c(input, fieldType)
                    }
                    input.t()
                }
                input.H()
                input.C()
                if (serverError != null) {
                    throw serverError
                }
            }
        }
        // Only the three branches with no result reach this line; kinds 12, 13 and 14 either
        // return inside their branch or throw.
        return null
    }

    /**
     * Rethrows the given exception unchanged, so this handler never produces a result.
     */
    override fun handle(error: HandlerException): Any? {
        throw error
    }

    /**
     * Any input that is not a zzlk, null included, fails the cast with an exception before zzh is
     * reached.
     */
    override fun apply(instance: Any?): Any? {
        return (instance as zzlk).zzh()
    }

    /**
     * The same protocol object is installed as ctx.a, which call reads replies from, and as ctx.b,
     * which call writes requests to, so one object carries both directions.
     */
    override fun h(protocol: I4.b_2): R6.f_2 {
        val ctx = RpcContext()
        ctx.a = protocol
        ctx.b = protocol
        return ctx
    }

    /**
     * All four levels use the same logger name and the same formatting; info, warning and severe
     * take an Exception, while fine accepts any Throwable.
     */
    override fun info(str: String?, arg: String?, err: Exception?) {
        Logger.getLogger("WhisperLink")
            .info(formatLogMessage(str, arg, err))
    }

    override fun warning(str: String?, arg: String?, err: Exception?) {
        Logger.getLogger("WhisperLink")
            .warning(formatLogMessage(str, arg, err))
    }

    override fun severe(str: String?, arg: String?, err: Exception?) {
        Logger.getLogger("WhisperLink")
            .severe(formatLogMessage(str, arg, err))
    }

    override fun fine(str: String?, arg: String?, err: Throwable?) {
        Logger.getLogger("WhisperLink")
            .fine(formatLogMessage(str, arg, err))
    }

    /**
     * True only when the sequence object itself is a z1.d_2; any other CharSequence gives false.
     */
    fun isWrappedSequence(cs: CharSequence): Boolean {
        return cs is z1.d_2
    }

    /**
     * Builds the next numbered variant of a name in the form chosen by w.j_2.b(mode). A result of
     * 0 renumbers a name ending in a ".local." part, 1 renumbers a trailing bracketed number, and
     * any other result returns str unchanged.
     */
    fun nextVariantName(mode: Int, str: String): String {
        when (w.j_2.b(mode)) {
            0 -> {
                val sb2 = StringBuilder(str.length + 5)
                // str must contain ".local.": with prefixIdx at -1, substring(0, prefixIdx) throws
                // outside any handler. Everything from the first ".local." onward is replaced by
                // the fixed suffix.
                val prefixIdx = str.indexOf(".local.")
                val hyphen = str.lastIndexOf('-')
                // A name with no hyphen gets 1, so "tv.local." becomes "tv-1.local.".
                var num = 1
                if (hyphen < 0) {
                    sb2.append(str.substring(0, prefixIdx))
                } else {
                    try {
                        // The text between the last hyphen and ".local." must parse as an int, so
                        // "tv-4.local." becomes "tv-5.local.". With "my-tv.local." the parse
                        // fails, num stays 1 and the result is "my-tv-1.local.". A hyphen after
                        // ".local." makes this substring throw, which the same catch handles.
                        num = Integer.parseInt(str.substring(hyphen + 1, prefixIdx)) + 1
                        str.substring(0, hyphen).also {
                            sb2.append(it)
                        }
                    } catch (ignored: Exception) {
                        sb2.append(str.substring(0, prefixIdx))
                    }
                }
                sb2.append('-').append(num)
                sb2.append(".local.")
                return sb2.toString()
            }
            1 -> {
                val sb = StringBuilder(str.length + 5)
                // lastIndexOf is used for both brackets, so only the final pair counts. "Song (2)"
                // gives "Song (3)", and text after the closing bracket is dropped: "A (2) x" gives
                // "A (3)".
                val openParen = str.lastIndexOf('(')
                val closeParen = str.lastIndexOf(')')
                // With no '(' or with '(' after the last ')', " (2)" is appended, so "Song" gives
                // "Song (2)".
                if (openParen < 0 || openParen >= closeParen) {
                    sb.append(str)
                    sb.append(" (2)")
                    return sb.toString()
                }
                try {
                    sb.append(str.substring(0, openParen))
                    sb.append('(')
                    // parseInt rejects spaces and words, so "Song (two)" falls back to "Song (two)
                    // (2)"; a bracketed Int.MAX_VALUE plus one wraps to Int.MIN_VALUE.
                    val num = Integer.parseInt(str.substring(openParen + 1, closeParen))
                    sb.append(num + 1)
                    sb.append(')')
                } catch (ignored2: NumberFormatException) {
                    // Clears the part already written before the failed parse, so the fallback
                    // starts from an empty builder.
                    sb.setLength(0)
                    sb.append(str)
                    sb.append(" (2)")
                }
                return sb.toString()
            }
            else -> return str
        }
    }

    /**
     * Fetches the package with the GET_SIGNATURES flag and returns its signatures array, which may
     * be null; getPackageInfo throws NameNotFoundException for an unknown package.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(pm: PackageManager, pkg: String): Array<Signature>? {
        val info = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES)
        return info.signatures
    }

    companion object {
        @JvmField
        var instance: MediaRpcHelper? = null

        /**
         * Always sets the process default locale. The resources configuration is rewritten only
         * when its current locale, as read by LocaleUtils.getLocale, differs from the requested
         * one.
         */
        @JvmStatic
        fun updateLocale(context: Context, locale: Locale) {
            Locale.setDefault(locale)
            val resources = context.resources
            val configuration = resources.configuration
            if (LocaleUtils.getLocale(configuration) != locale) {
                // The change is made on a copy of the configuration and then applied through
                // updateConfiguration with the current display metrics.
                val newConfiguration = Configuration(resources.configuration)
                val defaultLocales = LocaleList.getDefault()
                // The requested locale first, then the system defaults without duplicates.
                val locales = linkedSetOf(locale)
                // LocaleList is not a Collection, so it is copied by index. Locales already in the
                // set are skipped: with locale fr and defaults [en, fr] the result is [fr, en].
                locales.addAll(List<Locale>(defaultLocales.size()) { defaultLocales[it] })
                newConfiguration.setLocales(LocaleList(*locales.toTypedArray()))
                resources.updateConfiguration(newConfiguration, resources.displayMetrics)
            }
        }

        /**
         * The identity check keeps a call made with the application context itself from updating
         * that context twice.
         */
        @JvmStatic
        fun setLocale(context: Context, locale: Locale) {
            updateLocale(context, locale)
            val applicationContext = context.applicationContext
            if (applicationContext !== context) {
                updateLocale(applicationContext, locale)
            }
        }

        /**
         * Binary-searches listBytes for the entry equal to labels[labelIndex] onward joined with
         * '.', and returns that entry as UTF-8 or null. The entries must be sorted by unsigned
         * byte value and each must end with '\n'. lo and hi are byte offsets, not entry indexes.
         */
        @JvmStatic
        fun lookupDomainSuffix(
            listBytes: ByteArray,
            labels: Array<ByteArray>,
            labelIndex: Int
        ): String? {
            var lo = 0
            var hi = listBytes.size

            while (lo < hi) {
                // Walk back to the newline before the middle entry.
                var mid = (lo + hi) / 2
                // mid can land inside an entry; walking back as far as -1 makes segStart 0 for the
                // first entry.
                while (mid > -1 && listBytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val segStart = mid + 1

                // Find the newline that ends this entry.
                var end = 1
                // end starts at 1, so every entry is assumed to hold at least one byte before its
                // newline, and the last entry needs its own '\n' for this scan to stop inside the
                // array.
                while (listBytes[segStart + end] != '\n'.code.toByte()) {
                    end++
                }
                val segEnd = segStart + end
                val segmentLen = segEnd - segStart

                // Compare the labels, joined by '.', with the entry byte by byte.
                var row = labelIndex
                var expectDot = false
                var inner = 0
                var pos = 0
                var cmp: Int

                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        // Bytes are compared as unsigned values, matching the order the list must
                        // be sorted in.
                        labelByte = labels[row][inner].toInt() and 0xFF
                    }
                    val entryByte = listBytes[segStart + pos].toInt() and 0xFF
                    cmp = labelByte - entryByte

                    if (cmp != 0) break

                    // The loop stops on the first differing byte, when the entry is used up, or
                    // when the last label is used up; only the first case leaves cmp non-zero.
                    pos++
                    inner++
                    if (pos == segmentLen) break

                    if (labels[row].size != inner) {
                        continue
                    }
                    if (row == labels.size - 1) {
                        break
                    }
                    row++
                    expectDot = true
                    // The '.' between labels is never stored in labels. inner is set to -1 so that
                    // the shared increment after the dot comparison brings it to 0 for the new
                    // label.
                    inner = -1
                }

                // cmp < 0 means the labels sort before this entry, which falls through to hi =
                // mid; cmp > 0 moves lo past this entry.
                if (cmp >= 0) {
                    if (cmp > 0) {
                        lo = segEnd + 1
                        continue
                    }
                    // Prefixes match; the lengths decide the direction.
                    val entryBytesLeft = segmentLen - pos
                    var labelBytesLeft = labels[row].size - inner
                    for (next in row + 1 until labels.size) {
                        labelBytesLeft += labels[next].size
                    }

                    // Example: labels [co, uk] against the entry "co.uk" match all five bytes,
                    // leaving row 1 and inner 2, so 0 label bytes and 0 entry bytes are left and
                    // "co.uk" is returned. Against the entry "co", the 2 bytes of "uk" remain, so
                    // lo moves past it.
                    if (labelBytesLeft >= entryBytesLeft) {
                        if (labelBytesLeft <= entryBytesLeft) {
                            val charset = StandardCharsets.UTF_8
                            return String(listBytes, segStart, segmentLen, charset)
                        }
                        lo = segEnd + 1
                        continue
                    }
                }
                // mid is the newline before this entry, or -1, so the next range ends just before
                // the entry.
                hi = mid
            }
            return null
        }

        /**
         * Drops every HTTP_1_0 entry, keeps the rest in their original order, and maps each to its
         * c value.
         */
        @JvmStatic
        fun filterProtocols(protocols: List<B6.w_2>): List<String> {
            return protocols.filter { it != B6.w_2.HTTP_1_0 }.map { it.c }
        }

        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<B6.w_2>): ByteArray {
            val buffer = P6.h_2()
            for (protocol in filterProtocols(protocols)) {
                buffer.P(protocol.length)
                buffer.U(protocol)
            }
            return buffer.o(buffer.d)
        }

        /**
         * Without a throwable the result is "op - proto", with nulls printed as "null"; with one
         * it is that header, a newline, then the stack trace.
         */
        @JvmStatic
        fun formatLogMessage(op: String?, proto: String?, err: Throwable?): String {
            return if (err != null) {
                val sw = StringWriter()
                val pw = PrintWriter(sw)
                sw.write(op)
                sw.write(" - ")
                sw.write(proto)
                sw.write("\n")
                err.printStackTrace(pw)
                // The header is written straight into sw while the trace goes through pw; flushing
                // pw before toString makes sure its output has reached sw.
                pw.flush()
                sw.toString()
            } else {
                "$op - $proto"
            }
        }

        /**
         * Deletes leading units before and trailing units after a collapsed cursor, widened to
         * cover every M1.v_2 span that getSpans reports in that range. Returns true only when such
         * a span exists and the text was deleted.
         */
        @JvmStatic
        fun deleteSpansAroundSelection(
            view: EditorConnection?,
            ed: Editable?,
            leading: Int,
            trailing: Int,
            inCodePoints: Boolean
        ): Boolean {
            if (ed == null || leading < 0 || trailing < 0) {
                return false
            }
            var selStart = Selection.getSelectionStart(ed)
            var selEnd = Selection.getSelectionEnd(ed)
            // A selection covering text, or no selection at all, is rejected, so only a plain
            // cursor is handled.
            if (selStart == -1 || selEnd == -1 || selStart != selEnd) {
                return false
            }
            if (inCodePoints) {
                // Step back over `leading` code points; -1 marks a broken surrogate pair.
                var i = Math.max(leading, 0)
                val bufferLen = ed.length
                var start = -1
                // Example: in "a😀" with the cursor at 3 and leading 1, index 2 is a low surrogate,
                // which sets hasSurrogate. Index 1 is its high surrogate and counts as one code
                // point, so start becomes 1 and the whole emoji is included. Running past index 0
                // clamps start to 0 even when fewer code points were found.
                if (selStart >= 0 && bufferLen >= selStart && i >= 0) {
                    var j = selStart
                    var hasSurrogate = false
                    while (true) {
                        if (i == 0) {
                            start = j
                            break
                        }
                        j--
                        if (j < 0) {
                            if (!hasSurrogate) {
                                start = 0
                            }
                            break
                        }
                        val ch = ed[j]
                        if (hasSurrogate) {
                            if (!Character.isHighSurrogate(ch)) {
                                break
                            }
                            i--
                            hasSurrogate = false
                        } else if (!Character.isSurrogate(ch)) {
                            i--
                        } else if (Character.isHighSurrogate(ch)) {
                            break
                        } else {
                            hasSurrogate = true
                        }
                    }
                }
                selStart = start

                // Step forward over `trailing` code points; -1 marks a broken surrogate pair.
                var j2 = Math.max(trailing, 0)
                val bufferLen2 = ed.length
                var end = -1
                // Mirror of the backward walk: a high surrogate must be followed by a low one, and
                // reaching the end of the text clamps end to the buffer length.
                if (selEnd >= 0 && bufferLen2 >= selEnd && j2 >= 0) {
                    var j = selEnd
                    var hasSurrogate = false
                    while (true) {
                        if (j2 == 0) {
                            end = j
                            break
                        }
                        if (j >= bufferLen2) {
                            if (!hasSurrogate) {
                                end = bufferLen2
                            }
                            break
                        }
                        val ch = ed[j]
                        if (hasSurrogate) {
                            if (!Character.isLowSurrogate(ch)) {
                                break
                            }
                            j2--
                            j++
                            hasSurrogate = false
                        } else if (!Character.isSurrogate(ch)) {
                            j2--
                            j++
                        } else if (Character.isLowSurrogate(ch)) {
                            break
                        } else {
                            j++
                            hasSurrogate = true
                        }
                    }
                }
                selEnd = end

                if (selStart == -1 || selEnd == -1) {
                    return false
                }
            } else {
                // Char-unit mode clamps instead of failing: a cursor at 2 with leading 5 starts
                // the range at 0.
                selStart = Math.max(selStart - leading, 0)
                selEnd = Math.min(selEnd + trailing, ed.length)
            }
            // Without at least one marker span in the range nothing is deleted, even when the
            // range itself is valid.
            val markers = ed.getSpans(selStart, selEnd, M1.v_2::class.java)
            if (markers.isNullOrEmpty()) {
                return false
            }
            for (marker in markers) {
                val spanStart = ed.getSpanStart(marker)
                val spanEnd = ed.getSpanEnd(marker)
                // The range only grows, so a span starting before the range pulls selStart back to
                // the span's start; the clamp afterwards keeps both bounds inside the text.
                selStart = Math.min(spanStart, selStart)
                selEnd = Math.max(spanEnd, selEnd)
            }
            selStart = Math.max(selStart, 0)
            selEnd = Math.min(selEnd, ed.length)
            // view must be non-null here, or the assertion throws; the delete is bracketed by
            // beginBatchEdit and endBatchEdit.
            view!!.beginBatchEdit()
            ed.delete(selStart, selEnd)
            view.endBatchEdit()
            return true
        }

        /**
         * The literal is the receiver of equals, so a missing java.vm.name property gives false
         * instead of an exception.
         */
        @JvmStatic
        fun isDalvik(): Boolean {
            return "Dalvik" == System.getProperty("java.vm.name")
        }
    }
}
