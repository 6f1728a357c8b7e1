// Stand-in for the Roku External Control Protocol client library's request runner (the library is
// not served): sends one ECP request over HTTP and hands the answer to the request's parser.
package app.input

import app.holder.EcpRequest
import app.holder.ResultParser

/**
 * The callers pass 18 as [kind]: the number of this role in the class the obfuscator merged it
 * into. This runner has that one role, so the number is not read.
 */
class RemoteRequest(@Suppress("UNUSED_PARAMETER") kind: Int, private val request: EcpRequest, private val parser: ResultParser?) {

    /** The parsed answer, or the answer's text when the request has no parser. */
    class Response(val result: Any?)

    /** Blocks until the device has answered; throws IOException when it can't be reached or refuses. */
    fun execute(): Response {
        val body = request.send()
        return Response(if (parser != null) parser.parse(body, request.ip) else body)
    }
}
