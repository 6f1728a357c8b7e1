package app.http

import androidx.annotation.WorkerThread
import app.network2.Processor
import app.network2.Request
import app.network2.RequestException
import app.network2.RequestOptions
import app.network2.Response
import app.network2.ResponseValidationException
import app.result.Failure
import app.result.Outcome
import app.result.Success

/**
 * Suspending wrapper for network Request objects
 */
class SuspendingRequest(private val delegate: Request) : Request by delegate {

    companion object {
        const val ZERO = 0
    }

    /**
     * Resolved on first use, so the options are read once from the delegate and reused for later
     * calls.
     */
    private val processor: Processor by lazy { config.processor }
    val config: RequestOptions by lazy { delegate.options }
    private val onFailure by lazy { config.onFailure }

    @Throws(RequestException::class)
    suspend fun sendRequest(): Response {
        return sendWithRetry().get()
    }


    /**
     * @return Response for request or Error
     */
    suspend fun sendWithRetry(): Outcome<Response, RequestException> {
        val resultOf = runCatching {
            // The transformer runs before the processor, so the returned pair holds the
            // transformed request, not delegate.request. Its failure is wrapped like the
            // processor's, so recover always gets a RequestException.
            val request = runCatching { config.requestTransformer(delegate.request) }
                .getOrElse { throw RequestException.wrap(it, Response(delegate.url)) }

            invokeInterceptor(request)
        }.mapCatching { pair ->
            runCatching { processResponse(pair) }
                .getOrElse { throw RequestException.wrap(it, pair.second) }
        }
        // The failure callback runs only for interrupted RequestExceptions, and it receives the
        // original, untransformed request.
        resultOf.onFailure { error ->
            if (error is RequestException) {
                if (error.isInterrupted) {
                    onFailure.invoke(delegate.request)
                }
            }
        }

        return resultOf
            .map<Outcome<Response, RequestException>, Response> { Success(it) }
            .recover { Failure(it as RequestException) }
            .getOrThrow()
    }

    /**
     * @param pair pair of request to response
     *
     * @return transformed and validated Response for request
     *
     * @throws RequestException - Exception that occurred during response processing
     */
    @WorkerThread
    @Throws(RequestException::class)
    fun processResponse(pair: Pair<Request, Response>): Response {
        return pair.let { (req, response) ->
            runCatching {
                config.responseTransformer(req, response)
            }.mapCatching { transformed ->
                if (!config.responseValidator(transformed)) throw RequestException.wrap(ResponseValidationException(transformed.statusCode, transformed.responseMessage), transformed)
                transformed
            }.getOrElse { throw RequestException.wrap(it, response) }
        }
    }

    /**
     * @param request Request to execute
     *
     * Executes the request through the processor. A failure is wrapped into a
     * [RequestException] carrying a response for the delegate's URL.
     *
     * @return a request then response pair.
     */
    @Throws(RequestException::class)
    suspend fun invokeInterceptor(request: Request): Pair<Request, Response> {
        return runCatching {
            processor.processRequest(request)
        }
            .getOrElse { error ->
                throw RequestException.wrap(error, Response(delegate.url))
            }.let { response ->
                Pair(request, response)
            }
    }

    // Always forwards the form-urlencoded content type, whatever value is passed.
    override fun contentType(value: String): Request {
        return delegate.contentType("application/x-www-form-urlencoded")
    }

    override fun toString(): String {
        return delegate.toString()
    }
}
