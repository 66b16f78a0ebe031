/*
 * Bundles several unrelated callbacks into one class: the constructor stores an integer kind and
 * two operands, and most interface methods switch on kind to decide how to cast and use them. The
 * store branches delete events by id, record dropped payload counts, and load a batch of events
 * with their metadata through one open database. Other branches build a version entry from device
 * or app facts, run a component factory inside a trace section, convert billing product query
 * results into reply messages, and forward task completions or failures to messaging or sign-in
 * code. The token branches chain into each other: kind 6 creates a kind 7 callback to send the
 * registration request. Each kind must be constructed with the operand types its branch casts to,
 * or a ClassCastException is thrown when the callback runs.
 */
package events.store;

import builders.CallBuilder;
import builders.EventContextBuilder;
import components.ValueSource;
import errors.Failures;
import eventstore.StoreHolder;
import transport.EventRecordBuilder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Trace;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import results.ResultPair;

import billing.NamedThreadFactory;
import billing.UnfetchedProduct;

import messages.BillingResponse;
import messages.InstallmentPlanMessage;
import messages.OneTimeOfferMessage;
import messages.PricingPhaseMessage;
import messages.ProductMessage;
import messages.ProductQueryResponse;
import messages.ProductType;
import messages.RecurrenceMode;
import messages.ResultSender;
import messages.SubscriptionOfferMessage;
import messages.UnfetchedProductMessage;

/**
 * Shared callback whose behaviour is selected by {@code kind}; {@code first} and {@code second}
 * hold the values the selected branch works on.
 */
public final class TaskCallback implements synchronization.GuardedWork, eventstore.StoreFunction, OnFailureListener, OnCompleteListener, Continuation, components.InstanceFactory {
    /**
     * Selects the branch in each switching method; a value that no case matches is not rejected
     * but runs that method's default branch.
     */
    public final int kind;

    /**
     * First operand, cast to a different type by each branch, usually the owner or controller the
     * branch acts on.
     */
    public final Object first;

    /**
     * Second operand, cast per branch, usually the data or signal the owner needs.
     */
    public final Object second;

    public TaskCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object execute() {
        // Kind 0 deletes the given event ids; any other kind reports dropped payload counts.
        switch (this.kind) {
            case 0:
                StoreHolder owner = (StoreHolder) this.first;
                Iterable<Long> ids = (Iterable) this.second;
                eventstore.EventStore store = owner.store;
                // Acts as a null check, throwing NullPointerException before any SQL is built if
                // the holder has no store.
                store.getClass();
                // With an empty id iterable nothing is compiled or run and the method returns null
                // without touching the database.
                if (ids.iterator().hasNext()) {
                    // The id list text from toIdList is appended directly after "in ", so it must
                    // already carry the parenthesised list.
                    String sql = "DELETE FROM events WHERE _id in ".concat(eventstore.EventStore.toIdList(ids));
                    store.getDatabase().compileStatement(sql).execute();
                }
                return null;
            default:
                StoreHolder owner2 = (StoreHolder) this.first;
                // Here the second operand is a map from a string key to an integer count; for
                // example an entry "a" to 2 records a drop of 2 for key "a" with the
                // invalid-payload reason.
                Set<Map.Entry> entries = ((HashMap) this.second).entrySet();

                for (Map.Entry entry : entries) {
                    owner2.store.recordDropped(((Integer) entry.getValue()).intValue(), clientmetrics.DropReason.INVALID_PAYLOD, (String) entry.getKey());
                }

                return null;
        }
    }

    /**
     * Loads events for the context, tops the batch up with events of the other priorities and
     * attaches the stored metadata to each event.
     */
    @Override
    public Object apply(Object object) {
        // The first operand is the store and the second the requested context; the argument is the
        // open database the loads and the metadata query share.
        eventstore.EventStore store = (eventstore.EventStore) this.first;
        transport.EventContext context = (transport.EventContext) this.second;
        SQLiteDatabase db = (SQLiteDatabase) object;
        eventstore.StoreConfig config = store.config;
        // Loads up to loadBatchSize events for the requested priority first, so those events come
        // first in the list.
        ArrayList<eventstore.StoredEvent> list = store.loadEvents(db, context, config.loadBatchSize);

        // Fills any spare capacity with events of the other priorities in enum order; with a batch
        // size of 10 and 6 events loaded, the next priority may add up to 4, and once the list
        // holds 10 every later priority is skipped.
        for (priorities.EventPriority priority : priorities.EventPriority.values()) {
            if (priority != context.priority) {
                int remaining = config.loadBatchSize - list.size();
                if (remaining > 0) {
                    EventContextBuilder builder = transport.EventContext.builder();
                    builder.setBackendName(context.backendName);
                    if (priority == null) {
                        Failures.nullPointer("Null priority");
                        return null;
                    }

                    builder.priority = priority;
                    // The extra context copies the backend name and extras, so only the priority
                    // differs from the requested one.
                    builder.extras = context.extras;
                    transport.EventContext otherContext = builder.build();
                    list.addAll(store.loadEvents(db, otherContext, remaining));
                }
            }
        }

        HashMap<Long, Set<eventstore.MetadataEntry>> hashMap = new HashMap<Long, Set<eventstore.MetadataEntry>>();
        // Builds the clause with a comma after every id but the last, so ids 4 and 9 give
        // "event_id IN (4,9)".
        StringBuilder stringBuilder = new StringBuilder("event_id IN (");

        for (int i = 0; i < list.size(); ++i) {
            stringBuilder.append(list.get(i).id);
            if (i < list.size() - 1) {
                stringBuilder.append(',');
            }
        }

        stringBuilder.append(')');
        String string = stringBuilder.toString();
        // Columns are read by position below: event_id is index 0, name 1 and value 2.
        Cursor query = db.query("event_metadata", new String[]{"event_id", "name", "value"}, string, null, null, null, null);

        try {
            // Groups metadata rows by event id, creating each set on the first row seen for that
            // id.
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                Set<eventstore.MetadataEntry> set = hashMap.get(eventId);
                if (set == null) {
                    set = new HashSet<eventstore.MetadataEntry>();
                    hashMap.put(eventId, set);
                }

                set.add(new eventstore.MetadataEntry(query.getString(1), query.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            query.close();
        }

        // Replaces, in place, each event that has metadata with a copy carrying it, so the list
        // keeps its order and events without metadata stay as loaded.
        ListIterator<eventstore.StoredEvent> listIterator = list.listIterator();

        while (true) {
            eventstore.StoredEvent storedEvent;
            long eventId;
            // Skips events with no metadata entry; the only exit from the outer loop is this
            // return once the iterator is exhausted.
            do {
                if (!listIterator.hasNext()) {
                    return list;
                }

                storedEvent = listIterator.next();
                eventId = storedEvent.id;
            } while (!hashMap.containsKey(eventId));

            EventRecordBuilder eventBuilder = storedEvent.event.toBuilder();

            for (eventstore.MetadataEntry entry : hashMap.get(eventId)) {
                eventBuilder.addMetadata(entry.name, entry.value);
            }

            transport.EventRecord record = eventBuilder.build();
            // The rebuilt event keeps the original id and context, and set replaces the element
            // last returned by next.
            listIterator.set(new eventstore.StoredEvent(eventId, storedEvent.context, record));
        }
    }

    @Override
    public Object create(components.ComponentContainer container) {
        // Kind 10 builds a version entry named by the first operand; any other kind creates an
        // instance through a registration's factory.
        switch (this.kind) {
            case 10:
                String key = (String) this.first;
                ValueSource source = (ValueSource) this.second;
                Context context = container.get(Context.class);
                String value;
                // The source's field picks which fact becomes the value; every branch yields a
                // string, with "" when the fact is unavailable.
                switch (source.field) {
                    case 12:
                        // Feature checks run in order television, watch, automotive, then
                        // embedded, and the first match wins, so a device reporting both
                        // television and watch gives "tv".
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                        } else {
                            // The embedded feature is only queried on API level O and above; below
                            // that, or when absent, the value is "".
                            value = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? "" : context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
                        }
                        break;
                    case 11:
                        // Reports minSdkVersion as decimal text, for example 21 becomes "21", or
                        // "" when no application info is returned.
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        if (applicationInfo2 != null) {
                            value = String.valueOf(applicationInfo2.minSdkVersion);
                            break;
                        }
                        value = "";
                        break;
                    case 10:
                        // Reports targetSdkVersion as decimal text in the same way, or "" when no
                        // application info is returned.
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        }
                        value = "";
                        break;
                    default:
                        // The installer package name is passed through safeValue; when none is
                        // recorded the value is "".
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.safeValue(installerPackageName);
                            break;
                        }
                        value = "";
                        break;
                }
                return new versions.VersionEntry(key, value);
            default:
                String sectionName = (String) this.first;
                components.Registration registration = (components.Registration) this.second;
                try {
                    // beginSection must be matched by endSection on the same thread, so both the
                    // normal return and the throwing path end the section before leaving, and a
                    // factory failure still propagates.
                    Trace.beginSection(sectionName);
                    Object object = registration.factory.create(container);
                    Trace.endSection();
                    return object;
                } catch (Throwable th) {
                    Trace.endSection();
                    throw th;
                }
        }
    }

    /**
     * The first operand is the billing handler and the second the reply callback; the pair holds
     * the fetched products first and the unfetched products second, and either list may be null.
     */
    public void handleQueryResult(billing.QueryStatus queryStatus, ResultPair pair) {
        messages.BillingClientHandler handler = (messages.BillingClientHandler) this.first;
        callbacks.ReplyCallback callback = (callbacks.ReplyCallback) this.second;
        handler.getClass();
        List<billing.ProductInfo> products = (List) pair.first;
        // Caches each fetched product by id before conversion, so a later product with the same id
        // overwrites an earlier one.
        if (products != null) {
            for (billing.ProductInfo product : products) {
                handler.productCache.put(product.productId, product);
            }
        }

        BillingResponse response = converters.Converters.toBillingResponse(queryStatus);
        // A null list is replaced by the shared EmptyItems instance rather than a new empty list.
        collections.EmptyItems empty = collections.EmptyItems.INSTANCE;
        List productMessages;
        if (products != null) {
            ArrayList<ProductMessage> converted = new ArrayList<>(collections.CollectionUtils.sizeOrDefault(products));
            productMessages = converted;

            for (billing.ProductInfo product : products) {
                // These getClass calls act as null checks: a null required field throws
                // NullPointerException and aborts the whole conversion, so the callback is never
                // sent.
                product.getClass();
                String description = product.description;
                description.getClass();
                String name = product.name;
                name.getClass();
                String productId = product.productId;
                productId.getClass();
                String productType = product.productType;
                productType.getClass();
                // "inapp" maps to INAPP, "subs" to SUBS, and any other type string also falls back
                // to INAPP.
                ProductType type = productType.equals("inapp") ? ProductType.INAPP : productType.equals("subs") ? ProductType.SUBS : ProductType.INAPP;
                String title = product.title;
                title.getClass();
                billing.OneTimeOffer oneTimeOffer = product.getOneTimeOffer();
                // The single one-time offer is optional and becomes a null message when absent.
                OneTimeOfferMessage oneTimeMessage = oneTimeOffer == null ? null : new OneTimeOfferMessage(oneTimeOffer.priceMicros, oneTimeOffer.formattedPrice, oneTimeOffer.currencyCode);
                ArrayList oneTimeOffers = product.oneTimeOffers;
                ArrayList oneTimeMessages;
                // Null entries in the one-time offer list are skipped, while a null list stays
                // null in the message rather than becoming empty.
                if (oneTimeOffers != null) {
                    oneTimeMessages = new ArrayList();

                    int size = oneTimeOffers.size();

                    for (int i = 0; i < size; ++i) {
                        billing.OneTimeOffer offer = (billing.OneTimeOffer) oneTimeOffers.get(i);
                        OneTimeOfferMessage offerMessage = null;
                        if (offer != null) {
                            offerMessage = new OneTimeOfferMessage(offer.priceMicros, offer.formattedPrice, offer.currencyCode);
                        }

                        if (offerMessage != null) {
                            oneTimeMessages.add(offerMessage);
                        }
                    }
                } else {
                    oneTimeMessages = null;
                }

                ArrayList subscriptionOffers = product.subscriptionOffers;
                ArrayList subscriptionMessages;
                if (subscriptionOffers != null) {
                    // For each subscription offer, the offer id may be null but the base plan id,
                    // token, tags and pricing phases are required.
                    subscriptionMessages = new ArrayList<>(collections.CollectionUtils.sizeOrDefault(subscriptionOffers));

                    int size = subscriptionOffers.size();

                    for (int i = 0; i < size; ++i) {
                        billing.SubscriptionOffer subscriptionOffer = (billing.SubscriptionOffer) subscriptionOffers.get(i);
                        subscriptionOffer.getClass();
                        String basePlanId = subscriptionOffer.basePlanId;
                        basePlanId.getClass();
                        String offerId = subscriptionOffer.offerId;
                        String offerToken = subscriptionOffer.offerToken;
                        offerToken.getClass();
                        ArrayList offerTags = subscriptionOffer.offerTags;
                        offerTags.getClass();
                        wrappers.PhaseList phaseList = subscriptionOffer.pricingPhases;
                        phaseList.getClass();
                        ArrayList phases = (ArrayList) phaseList.phases;
                        phases.getClass();
                        ArrayList phaseMessages = new ArrayList<>(collections.CollectionUtils.sizeOrDefault(phases));

                        int phaseCount = phases.size();

                        for (int j = 0; j < phaseCount; ++j) {
                            billing.PricingPhase phase = (billing.PricingPhase) phases.get(j);
                            phase.getClass();
                            long cycleCount = phase.cycleCount;
                            int mode = phase.recurrenceMode;
                            // Recurrence mode 1 maps to INFINITE_RECURRING, 2 to FINITE_RECURRING,
                            // and any other value to NON_RECURRING.
                            RecurrenceMode recurrence = mode != 1 ? mode != 2 ? RecurrenceMode.NON_RECURRING : RecurrenceMode.FINITE_RECURRING : RecurrenceMode.INFINITE_RECURRING;
                            long priceMicros = phase.priceMicros;
                            String billingPeriod = phase.billingPeriod;
                            billingPeriod.getClass();
                            String formattedPrice = phase.formattedPrice;
                            formattedPrice.getClass();
                            String currencyCode = phase.currencyCode;
                            currencyCode.getClass();

                            phaseMessages.add(new PricingPhaseMessage(cycleCount, recurrence, priceMicros, billingPeriod, formattedPrice, currencyCode));
                        }

                        billing.InstallmentPlan plan = subscriptionOffer.installmentPlan;
                        // The installment plan is optional; when present only its two commitment
                        // counts are carried over.
                        InstallmentPlanMessage planMessage = plan == null ? null : new InstallmentPlanMessage(plan.commitmentPaymentsCount, plan.subsequentCommitmentPaymentsCount);
                        subscriptionMessages.add(new SubscriptionOfferMessage(basePlanId, offerId, offerToken, offerTags, phaseMessages, planMessage));
                    }
                } else {
                    subscriptionMessages = null;
                }

                // The message takes the product fields in the order description, name, id, type,
                // title, then the three offer groups.
                converted.add(new ProductMessage(description, name, productId, type, title, oneTimeMessage, oneTimeMessages, subscriptionMessages));
            }
        } else {
            productMessages = empty;
        }

        Iterable unfetched = (List) pair.second;
        List unfetchedMessages;
        if (unfetched != null) {
            // Every unfetched product must have a non-null id; requireNonNull throws otherwise and
            // no response is sent.
            ArrayList<UnfetchedProductMessage> converted = new ArrayList<>(collections.CollectionUtils.sizeOrDefault(unfetched));
            unfetchedMessages = converted;

            for (UnfetchedProduct item : (Iterable<UnfetchedProduct>) unfetched) {
                item.getClass();
                String productId = item.productId;
                converted.add(new UnfetchedProductMessage(Objects.requireNonNull(productId)));
            }
        } else {
            unfetchedMessages = empty;
        }

        ProductQueryResponse queryResponse = new ProductQueryResponse(response, productMessages, unfetchedMessages);
        // The response bundles the converted status with both lists and is sent to the callback
        // exactly once, after all conversions succeed.
        ResultSender.send(queryResponse, callback);
    }

    @Override
    public void onComplete(Task task) {
        // Kind 5 finishes the messaging service's handling of the intent whatever the task
        // outcome; any other kind reports a sign-in result.
        switch (this.kind) {
            case 5:
                ((FirebaseMessagingService) this.first).finishTask((Intent) this.second);
                return;
            default:
                outcomes.Outcome outcome = (outcomes.Outcome) this.first;
                signin.SignInResult signInResult = (signin.SignInResult) this.second;
                // On success the stored sign-in result is converted into a credential; on failure
                // the task's exception is converted into an error.
                if (task.isSuccessful()) {
                    outcome.success(auth.CredentialMapper.convert(signInResult));
                } else {
                    outcome.error(billing.ErrorConverter.convert(task.getException()));
                }
                return;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // Kind 3 reports failures of a begin-sign-in request; any other kind reports failures of a
        // sign-in intent request.
        switch (this.kind) {
            case 3:
                beginsignin.BeginSignInController beginController = (beginsignin.BeginSignInController) this.first;
                CancellationSignal cancellationSignal = (CancellationSignal) this.second;
                exc.getClass();
                // An ApiException whose status code is in retryCodes gives "GET_INTERRUPTED"; any
                // other exception, including a non-API one such as an IOException, gives
                // "GET_NO_CREDENTIALS".
                String reason = ((exc instanceof com.google.android.gms.common.api.ApiException) && controllers.StatusCodes.retryCodes.contains(((com.google.android.gms.common.api.ApiException) exc).getStatusCode())) ? "GET_INTERRUPTED" : "GET_NO_CREDENTIALS";
                errors.SignInError error = null;
                String message = "During begin sign in, failure response from one tap: " + exc.getMessage();
                // Switches on the reason's hash code and then confirms with equals, so only an
                // exact string match picks a specific error; anything else leaves error null.
                switch (reason.hashCode()) {
                    case -1567968963:
                        if (reason.equals("GET_CANCELED_TAG")) {
                            error = new errors.CanceledError(message);
                            break;
                        }
                        break;
                    case -154594663:
                        if (reason.equals("GET_INTERRUPTED")) {
                            error = new errors.InterruptedError(message);
                            break;
                        }
                        break;
                    case 1996705159:
                        if (reason.equals("GET_NO_CREDENTIALS")) {
                            error = new errors.NoCredentialError(message);
                            break;
                        }
                        break;
                }

                // Falls back to the unknown error whenever no case matched.
                if (error == null) {
                    error = new errors.UnknownSignInError(message);
                }

                CredentialProviderPlayServicesImpl.Companion.getClass();
                // The error is dispatched on the controller's executor only if the request has not
                // been cancelled; a cancelled request gets no callback.
                if (!cancellation.CancellationChecks.isCancelled(cancellationSignal)) {
                    beginController.getExecutor().execute(new beginsignin.ErrorTask(beginController, error, 0));
                }
                return;
            default:
                signinintent.SignInIntentController intentController = (signinintent.SignInIntentController) this.first;
                CancellationSignal cancellationSignal2 = (CancellationSignal) this.second;
                exc.getClass();
                String reason2 = ((exc instanceof com.google.android.gms.common.api.ApiException) && controllers.StatusCodes.retryCodes.contains(((com.google.android.gms.common.api.ApiException) exc).getStatusCode())) ? "GET_INTERRUPTED" : "GET_NO_CREDENTIALS";
                String message2 = "During get sign-in intent, failure response from one tap: " + exc.getMessage();
                errors.SignInError error2;
                // Uses the same reason mapping as kind 3, but each non-matching path assigns the
                // unknown error directly instead of leaving it null.
                switch (reason2.hashCode()) {
                    case -1567968963:
                        if (reason2.equals("GET_CANCELED_TAG")) {
                            error2 = new errors.CanceledError(message2);
                            break;
                        }
                        error2 = new errors.UnknownSignInError(message2);
                        break;
                    case -154594663:
                        if (reason2.equals("GET_INTERRUPTED")) {
                            error2 = new errors.InterruptedError(message2);
                            break;
                        }
                        error2 = new errors.UnknownSignInError(message2);
                        break;
                    case 1996705159:
                        if (reason2.equals("GET_NO_CREDENTIALS")) {
                            error2 = new errors.NoCredentialError(message2);
                            break;
                        }
                        error2 = new errors.UnknownSignInError(message2);
                        break;
                    default:
                        error2 = new errors.UnknownSignInError(message2);
                        break;
                }

                CredentialProviderPlayServicesImpl.Companion.getClass();

                // As in kind 3, a cancelled request receives no error callback.
                if (!cancellation.CancellationChecks.isCancelled(cancellationSignal2)) {
                    intentController.getExecutor().execute(new signinintent.ErrorTask(intentController, error2, 0));
                }
                return;
        }
    }

    @Override
    public Object then(Task task) {
        // Kind 6 starts the token request chain, kind 7 sends the registration request, and any
        // other kind releases a deduplicated request key.
        switch (this.kind) {
            case 6: {
                messaging.TokenClient owner = (messaging.TokenClient) this.first;
                ExecutorService executorService = (ExecutorService) this.second;
                owner.getClass();
                Task then;
                // A failed task is propagated; a missing exception is replaced by an
                // ExecutionException so the returned task always fails with a non-null cause.
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    if (exception == null) {
                        exception = new ExecutionException(new RuntimeException("Unexpected Error"));
                    }

                    then = Tasks.forException(exception);
                } else {
                    // On success this fetches an installation token and runs the kind 7 step on a
                    // dedicated single-thread network executor, shut down once that step is done.
                    // It then maps that result on the given executor together with this token.
                    String token = (String) task.getResult();
                    Task tokenTask = owner.installations.getToken();
                    TaskCallback next = new TaskCallback(7, owner, token);
                    ExecutorService networkExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io"));
                    Task chained = tokenTask.continueWithTask(networkExecutor, next);
                    // The shutdown listener runs on the immediate executor so the network thread
                    // is released as soon as the chained task completes, whether it succeeded or
                    // failed.
                    chained.addOnCompleteListener(messaging.TaskExecutors.IMMEDIATE, done -> networkExecutor.shutdown());
                    messaging.TokenContinuation continuation = new messaging.TokenContinuation(token, 2);
                    then = chained.continueWith(executorService, continuation);
                }
                return then;
            }
            case 7: {
                messaging.TokenClient owner = (messaging.TokenClient) this.first;
                String token = (String) this.second;
                apps.AppInstance app = owner.app;
                Task request;
                // Here the task is the installation-token fetch; the messaging token comes from
                // the second operand set by kind 6.
                if (task.isSuccessful()) {
                    String installationToken = ((installations.TokenResult) task.getResult()).token;
                    // checkNotDeleted precedes each read of the app's options.
                    app.checkNotDeleted();
                    apps.AppOptions options = app.options;
                    String apiKey = options.apiKey;
                    app.checkNotDeleted();
                    String applicationId = options.applicationId;
                    String identity = messaging.AppIdentity.forApp(app);
                    // The request combines the app identity, application id, API key, the
                    // messaging token from kind 6 and the installation token.
                    requests.TokenRequest tokenRequest = new requests.TokenRequest(identity, applicationId, apiKey, token, installationToken);
                    clients.ApiClient api = owner.messagingClient;
                    api.getClass();
                    CallBuilder callBuilder = CallBuilder.builder();
                    callBuilder.features = new features.Feature[]{requests.Features.TOKEN_FEATURE};
                    // The remote call wraps the client and the request, and the resulting task is
                    // what the chain in kind 6 continues with.
                    callBuilder.remoteCall = new calls.RemoteCall(2, api, tokenRequest);
                    callBuilder.methodKey = 39001;
                    request = api.execute(0, callBuilder.build());
                } else {
                    // Uses the same fallback as kind 6, so a failed installation fetch yields a
                    // failed request task with a non-null cause.
                    Exception exception = task.getException();
                    if (exception == null) {
                        exception = new ExecutionException(new RuntimeException("Unexpected Error"));
                    }

                    request = Tasks.forException(exception);
                }
                return request;
            }
            default: {
                messaging.RequestDeduplicator deduplicator = (messaging.RequestDeduplicator) this.first;
                String key = (String) this.second;
                // Removes the key while holding the deduplicator's monitor, so the removal is
                // serialized with other code that synchronizes on it.
                synchronized (deduplicator) {
                    deduplicator.pending.remove(key);
                }

                // Returns the incoming task unchanged, so callers see the original result after
                // the key is released.
                return task;
            }
        }
    }
}
