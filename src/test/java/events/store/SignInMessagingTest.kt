/*
 * Robolectric tests for sign-in callbacks and Firebase messaging token handling, each run through
 * TaskCallback with an integer selector. A shared Outcome records every success and error in call
 * order. The sign-in tests check how results and Play services failures become Bundles or
 * SignInError subclasses, and on which executor those outcomes are delivered. The token tests
 * drive a TokenClient against a MessagingClient that keeps the last request sent. They wait on a
 * latch for the chained task to finish, then check token reuse, error mapping and that the network
 * threads end.
 */
package events.store

import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import apps.AppInstance
import apps.AppOptions
import beginsignin.BeginSignInController
import clients.MessagingClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessagingService
import errors.CanceledError
import errors.InterruptedError
import errors.NoCredentialError
import errors.SignInError
import errors.UnknownSignInError
import installations.InstallationsClient
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import messaging.CountDownListener
import messaging.RequestDeduplicator
import messaging.TokenClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import outcomes.Outcome
import requests.TokenRequest
import signinintent.SignInIntentController

@RunWith(RobolectricTestRunner::class)
class SignInMessagingTest {

    /**
     * Successes and errors share one list, so indexes follow call order across both kinds.
     */
    private val outcomes = mutableListOf<Any?>()
    private val outcome = object : Outcome {
        override fun success(result: Any?) { outcomes += result }
        override fun error(error: Any?) { outcomes += error }
    }

    @Test
    fun signInOutcomeIsTheConvertedResultOrError() {
        // Selector 1 ignores the task's value and turns the SignInResult given at construction
        // into a Bundle of id, displayName and idToken.
        TaskCallback(1, outcome, signin.SignInResult("id", "Ann", "token", null)).onComplete(Tasks.forResult("ignored"))
        assertEquals(listOf("id", "Ann", "token"), listOf("id", "displayName", "idToken").map { (outcomes[0] as Bundle).getString(it) })
        // Status codes 16 and 20 become CanceledError and InterruptedError. Code 8 and a
        // non-ApiException both become UnknownSignInError.
        for (failure in listOf(ApiException(16, "closed"), ApiException(20, "suspended"), ApiException(8, "internal"), IOException("down"))) {
            TaskCallback(1, outcome, null).onComplete(Tasks.forException<Any>(failure))
        }
        val failures = outcomes.drop(1).map { it as SignInError }
        assertEquals(listOf(CanceledError::class, InterruptedError::class, UnknownSignInError::class, UnknownSignInError::class), failures.map { it::class })
        // The message keeps the code-colon-message form of ApiException.
        assertEquals("16: closed", failures[0].message)
    }

    @Test
    fun signInFailureIsDeliveredOnTheControllersExecutor() {
        val queued = mutableListOf<Runnable>()
        // queued::add serves as the executor, so outcomes are collected rather than run, showing
        // nothing is delivered on the calling thread.
        val controllers = mapOf(3 to BeginSignInController(queued::add, outcome), 4 to SignInIntentController(queued::add, outcome))
        for ((kind, controller) in controllers) {
            // For each controller, an ApiException gives InterruptedError and a plain failure
            // gives NoCredentialError. A failure after the signal is cancelled delivers nothing,
            // so six calls give four outcomes.
            TaskCallback(kind, controller, CancellationSignal()).onFailure(ApiException(7, "offline"))
            TaskCallback(kind, controller, null).onFailure(IOException("none"))
            TaskCallback(kind, controller, CancellationSignal().apply { cancel() }).onFailure(IOException("late"))
        }
        assertTrue(outcomes.isEmpty())
        queued.forEach(Runnable::run)
        assertEquals(
            listOf(InterruptedError::class, NoCredentialError::class, InterruptedError::class, NoCredentialError::class),
            outcomes.map { it!!::class },
        )
        // Each message names the step, then gives the failure's own message.
        assertEquals("During begin sign in, failure response from one tap: 7: offline", (outcomes[0] as Exception).message)
        assertEquals("During get sign-in intent, failure response from one tap: none", (outcomes[3] as Exception).message)
    }

    @Test
    fun messagingServiceEndsItsWork() {
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        // Selector 5 on a completed task makes the service stop itself.
        TaskCallback(5, service, Intent()).onComplete(Tasks.forResult(null))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    private val installations = InstallationsClient()
    private var request: TokenRequest? = null
    /**
     * Wraps the server stub to keep the last TokenRequest it received.
     */
    private val server = object : MessagingClient() {
        override fun send(request: Any?): Any = super.send(request).also { this@SignInMessagingTest.request = request as TokenRequest }
    }

    private fun registrationToken(app: AppInstance, task: Task<*> = Tasks.forResult("*")): Task<*> {
        // Selector 6 chains a token fetch after task on a single-thread executor.
        val registration = TaskCallback(6, TokenClient(installations, server, app), Executors.newSingleThreadExecutor()).then(task) as Task<*>
        val latch = CountDownLatch(1)
        registration.addOnCompleteListener({ it.run() }, CountDownListener(latch, 15))
        // Waits at most five seconds for the listener to count down when the chained task
        // completes.
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        return registration
    }

    @Test
    fun tokenIsFetchedFromTheMessagingServer() {
        val app = AppInstance(AppOptions("api-key", "1:42:android:ab"))
        val registration = registrationToken(app).result
        // Asking twice for the same app gives the same token, because the server keys tokens on
        // identity and installation token.
        assertEquals(registration, registrationToken(app).result)
        val sent = request!!
        val installation = installations.token.result.token
        // The identity is the project number, the 42 in "1:42:android:ab", and the token field
        // carries the "*" result of the input task.
        assertEquals(listOf("42", "1:42:android:ab", "api-key", "*", installation), with(sent) { listOf(identity, applicationId, apiKey, token, installationToken) })
        // Threads with this name must end after the fetch: each is joined for up to two seconds,
        // and none may still be alive.
        val networkThreads = Thread.getAllStackTraces().keys.filter { it.name == "Firebase-Messaging-Network-Io" }
        networkThreads.forEach { it.join(2000) }
        assertTrue(networkThreads.none { it.isAlive })
    }

    @Test
    fun tokenFailures() {
        val app = AppInstance(AppOptions("api-key", "1:42:android:ab"))
        val refused = IOException("refused")
        // A failed input task passes its exception through unchanged.
        assertSame(refused, registrationToken(app, Tasks.forException<Any>(refused)).exception)
        val cancelled = object : Task<Any?>() {
            override fun isSuccessful() = false
            override fun getException(): Exception? = null
        }
        // A task that fails without an exception is reported as an ExecutionException instead.
        assertTrue(registrationToken(app, cancelled).exception is ExecutionException)
        // Selector 7, given the token string directly, reports both kinds of failed input in the
        // same two ways.
        assertSame(refused, (TaskCallback(7, TokenClient(installations, server, app), "*").then(Tasks.forException<Any>(refused)) as Task<*>).exception)
        assertTrue((TaskCallback(7, TokenClient(installations, server, app), "*").then(cancelled) as Task<*>).exception is ExecutionException)
        // A null API key makes the server answer INVALID_PARAMETERS, which becomes the failure's
        // message.
        assertEquals("INVALID_PARAMETERS", registrationToken(AppInstance(AppOptions(null, "1:42:android:ab"))).exception!!.message)
        app.delete()
        // After the app is deleted, fetches fail with IllegalStateException.
        assertTrue(registrationToken(app).exception is IllegalStateException)
        assertFalse(registrationToken(app).isSuccessful)
    }

    @Test
    fun finishedRequestLeavesTheDeduplicator() {
        val deduplicator = RequestDeduplicator()
        val task = Tasks.forResult("token")
        deduplicator.pending["key"] = task
        // Selector 8 returns the finished task unchanged and removes its key from pending.
        assertSame(task, TaskCallback(8, deduplicator, "key").then(task))
        assertTrue(deduplicator.pending.isEmpty())
    }
}
