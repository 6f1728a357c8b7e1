// Stand-in for the Roku External Control Protocol client library's request runner (the library is
// not served): sends one ECP request over HTTP and hands the answer to the request's parser.
package app.input

import app.holder.EcpRequest
import app.holder.ResultParser

class RemoteRequest(private val request: EcpRequest, private val parser: ResultParser?) {

    /** The parsed answer, or the answer's text when the request has no parser. */
    class Response(val result: Any?)

    /** Blocks until the device has answered; throws IOException when it can't be reached or refuses. */
    fun execute(): Response {
        val body = request.send()
        return Response(if (parser != null) parser.parse(body, request.ip) else body)
    }
}
