/*
 * Runs one HTTP exchange as a Callable in three stages. call turns the RequestConfig into a
 * Request through the service's buildRequest function, executeRequest sends it with the lazily
 * obtained executor and pairs the request with the raw response, and invokeResponse parses that
 * response and checks isSuccess. Each stage catches any Throwable into a failure value, and a
 * later stage runs only when no earlier one failed. Errors are rethrown after
 * RemoteScreens.wrapError attaches a Response. A retryable NetworkException also triggers the
 * cancel action with the config.
 */
package app.http;

import client.HttpExecutor;

import core.Failure;
import core.Lazy;
import core.Pair;
import core.Result;

import functions.Function1;

import app.intro.RemoteScreens;

import java.util.concurrent.Callable;

import lazy.LazyKt;

import network.HttpStatusException;
import network.NetworkException;
import app.network2.Request;
import network.RequestExecutor;
import network.RequestService;
import network.Response;

import results.ResultKt;

public final class RequestCallable implements Callable {
    /**
     * Function1 that call invokes with the RequestConfig when the failure is a NetworkException
     * whose isRetryable is true.
     */
    public final Lazy cancelAction;
    public final Lazy executorLazy;
    public final RequestConfig request;
    /**
     * Gives the RequestService that supplies the buildRequest, parseResponse and isSuccess
     * functions used across the stages.
     */
    public final Lazy serviceLazy;

    public RequestCallable(RequestConfig request) {
        this.request = request;
        // Each Lazy wraps a LazyInitializer over this callable, told apart by the index 2, 1 or 0.
        this.cancelAction = LazyKt.lazy(new LazyInitializer(this, 2));
        this.serviceLazy = LazyKt.lazy(new LazyInitializer(this, 1));
        this.executorLazy = LazyKt.lazy(new LazyInitializer(this, 0));
    }

    /**
     * Returns Pair(request, raw response). No real response exists on failure, so the error is
     * wrapped with a Response built only from the request URL.
     */
    public final Pair executeRequest(Request request) throws NetworkException {
        Object executeRequest;
        try {
            executeRequest = new Pair(request, ((HttpExecutor) ((RequestExecutor) this.executorLazy.getValue())).execute(request));
        } catch (Throwable e) {
            executeRequest = ResultKt.createFailure(e);
        }
        Throwable exception = Result.exceptionOrNull(executeRequest);
        if (exception != null) {
            throw RemoteScreens.wrapError(exception, new Response(request.getUrl()));
        }
        ResultKt.throwOnFailure(executeRequest);
        return (Pair) executeRequest;
    }

    public final RequestService getService() {
        return (RequestService) this.serviceLazy.getValue();
    }

    public final Response invokeResponse(Pair pair) throws NetworkException {
        Object result;
        Request request = (Request) pair.first;
        Response response = (Response) pair.second;
        try {
            result = (Response) getService().parseResponse.invoke(request, response);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // isSuccess runs only when parsing did not fail, so it never sees a failure value.
        if (!(result instanceof Failure)) {
            try {
                if (!((Boolean) getService().isSuccess.invoke(result)).booleanValue()) {
                    throw RemoteScreens.wrapError(new HttpStatusException(((Response) result).statusCode, ((Response) result).body), (Response) result);
                }
            } catch (Throwable th2) {
                result = ResultKt.createFailure(th2);
            }
        }
        Throwable exception = Result.exceptionOrNull(result);
        if (exception != null) {
            throw RemoteScreens.wrapError(exception, response);
        }
        ResultKt.throwOnFailure(result);
        return (Response) result;
    }

    /**
     * Chains build, execute and parse, passing the Request and then the Pair along in result. A
     * failure at any stage skips the remaining stages and falls through to the error handling at
     * the end.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object result;
        RequestConfig requestConfig = this.request;
        try {
            result = (Request) getService().buildRequest.invoke(requestConfig);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        if (!(result instanceof Failure)) {
            try {
                result = executeRequest((Request) result);
            } catch (Throwable th2) {
                result = ResultKt.createFailure(th2);
            }
        }
        // The response stage unpacks the Pair from execution and rewraps any parse or status error
        // with the raw response at pair.second.
        if (!(result instanceof Failure)) {
            try {
                Pair pair = (Pair) result;
                Object responseResult;
                try {
                    responseResult = invokeResponse(pair);
                } catch (Throwable th3) {
                    responseResult = ResultKt.createFailure(th3);
                }
                Throwable exception = Result.exceptionOrNull(responseResult);
                if (exception != null) {
                    throw RemoteScreens.wrapError(exception, (Response) pair.second);
                }
                ResultKt.throwOnFailure(responseResult);
                result = (Response) responseResult;
            } catch (Throwable th4) {
                result = ResultKt.createFailure(th4);
            }
        }
        Throwable error = Result.exceptionOrNull(result);
        if (error != null) {
            if ((error instanceof NetworkException) && ((NetworkException) error).isRetryable()) {
                ((Function1) this.cancelAction.getValue()).invoke(requestConfig);
            }
        }
        ResultKt.throwOnFailure(result);
        return (Response) result;
    }
}
