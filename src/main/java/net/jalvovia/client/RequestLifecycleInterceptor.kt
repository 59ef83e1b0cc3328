/*
 * Gives each HTTP request its own supervisor job under the request's execution context and ties it
 * to the client's job. invoke swaps the new job into the context before proceeding through the
 * pipeline. It then completes the job normally or with the thrown cause, so the request's children
 * end when the request does.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package net.jalvovia.client

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.pipeline.PipelineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.Continuation

/**
 * HttpRequestLifecycle's interceptor: each request runs in its own job, a child of the request's
 * execution context, which the client's engine job ends (EngineCompletionHandler) and which, once
 * done, lets go of that link (DisposeOnCancel).
 */
class RequestLifecycleInterceptor(
    private val scope: HttpClient,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (PipelineContext<Any, HttpRequestBuilder>, Any) -> Unit {
    override suspend fun invoke(pipeline: PipelineContext<Any, HttpRequestBuilder>, subject: Any) {
        // A SupervisorJob, so one failing child of the request does not cancel its siblings; its
        // parent is the context's previous job.
        val executionContext = SupervisorJob(pipeline.context.executionContext)
        // The non-null assertion throws if the client's context holds no Job.
        attachToClientEngineJob(executionContext, scope.coroutineContext[Job]!!)
        try {
            pipeline.context.executionContext = executionContext
            pipeline.proceed()
        } catch (cause: Throwable) {
            executionContext.completeExceptionally(cause)
            throw cause
        } finally {
            // Also runs after completeExceptionally. In that case complete returns false and
            // changes nothing, since a job completes only once.
            executionContext.complete()
        }
    }
}

/** Ends the request's job with the client engine's job; once the request's job is done, lets go of that link. */
@Suppress("UNCHECKED_CAST")
internal fun attachToClientEngineJob(requestJob: CompletableJob, clientEngineJob: Job) {
    val handler = clientEngineJob.invokeOnCompletion(EngineCompletionHandler(requestJob) as (Throwable?) -> Unit)
    // The handle returned by registering on the engine job goes to DisposeOnCancel, which runs
    // when the request job completes.
    requestJob.invokeOnCompletion(DisposeOnCancel(handler) as (Throwable?) -> Unit)
}
