/*
 * Holds one deferred action chosen by an integer kind and runs it later against a stored target
 * and argument, so many unrelated callbacks can be posted to an executor or handler through one
 * Runnable type. The constructor only records the three values; run reads kind once, casts target
 * and argument to the types that branch expects, performs a single short action, and returns. A
 * caller must pair each kind with objects of the matching types, since a mismatch fails with
 * ClassCastException at run time. Several branches lock on monitors owned by the target, so they
 * serialize with other code that holds those same locks.
 */
package app.dispatch;

import android.content.Context;
import android.media.ImageWriter;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.MediatorSource;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import auth.AuthPrompt;

import bridge.ChannelHolder;

import callbacks.CallbackSlot;
import callbacks.ResponseData;

import camera.CameraHandler;

import channel.EventSink;
import channel.MethodChannelSink;

import concurrent.CancellableFuture;
import concurrent.SettableFuture;

import core.DeferrableSurface;
import core.ObserverEntry;
import core.ObserverRegistry;
import core.OwnerRef;
import core.ResultCallback;
import core.ResultFuture;
import core.RunnableAdapter;
import core.SourceHolder;
import core.ValueHolder;

import diagnostics.Diagnostics;

import entries.MapEntry;

import files.FileResultCallback;
import files.FileUtils;

import future.FutureHolder;

import health.HealthDataClient;
import health.PermissionCallback;

import io.flutter.plugin.editing.EventSinkHolder;
import io.flutter.plugins.localauth.LocalAuthPlugin;

import items.ItemManager;
import items.ItemRecord;
import items.ItemSet;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import livedata.LiveDataOwner;

import lists.ListHolder;

import logging.DebugLog;

import maps.MapUtils;

import notifier.JsonNotifier;

import observable.ObservableHolder;

import observers.ObserverNode;
import observers.ObserverTable;

import org.apache.tika.embedder.ExternalEmbedder;
import org.apache.tika.parser.external.ExternalParser;
import org.apache.tika.pipes.async.AsyncProcessor;
import org.apache.tika.pipes.pipesiterator.TotalCounter;
import org.json.JSONObject;

import results.ResultData;

import source.SourceWrapper;

import state.CameraState;

import subscribers.Subscriber;

import subscription.SubscriptionHolder;

import support.ImageReleaseListener;
import support.Logger;
import support.TaskWrapper;

/**
 * Runs one of several small tasks, selected by {@code kind}, on a target with an argument.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; values 0 to 28 have their own case, and any other value, negative
     * ones included, falls to the default camera reply.
     */
    public final int kind;
    /**
     * Receiver of the action, whose runtime type must match what the case for kind casts it to.
     */
    public final Object target;
    public final Object argument;

    /**
     * Stores the values without checking them, so a wrong pairing only surfaces when run executes.
     */
    public TaskRunnable(final Object target, final Object argument, final int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Every branch returns or throws, so no case falls through into the next one.
        switch (kind) {
            case 0:
                Request request = (Request) target;
                ResponseData responseData = (ResponseData) argument;
                CallbackSlot slot = request.slot;
                // A missing slot is logged rather than thrown, so the response data is silently
                // dropped in that case.
                if (slot != null) {
                    slot.deliver(responseData);
                } else {
                    Logger.error("One and only one callback is allowed.");
                }
                return;
            case 1:
                Request request2 = (Request) target;
                ResultData resultData = (ResultData) argument;
                CallbackSlot slot2 = request2.slot;
                // Both values are checked before use, so a null slot or null result fails here
                // with NullPointerException instead of deeper inside FileUtils.
                Objects.requireNonNull(slot2);
                Objects.requireNonNull(resultData);
                FileUtils.notifyPath(slot2.file.getAbsolutePath(), slot2.callback);
                return;
            case 2:
                final ChannelHolder channelHolder = (ChannelHolder) target;
                channelHolder.sink.send(argument);
                return;
            case 3:
                OwnerRef ownerRef = (OwnerRef) target;
                Observer lifecycleObserver = (Observer) argument;
                ownerRef.getOwner().getRegistry().register(lifecycleObserver);
                return;
            case 4:
                ObserverRegistry registry = (ObserverRegistry) target;
                ObserverEntry observerEntry = (ObserverEntry) argument;
                registry.getObservers().addObserver(observerEntry);
                return;
            case 5:
                SourceHolder sourceHolder = (SourceHolder) target;
                OwnerRef ownerRef2 = (OwnerRef) argument;
                // Removal and the empty check happen under the holder's lock so another thread
                // cannot add an observer between them.
                synchronized (sourceHolder.lock) {
                    sourceHolder.observers.remove(ownerRef2);
                    // Only when the last observer leaves is the live data cleared to null and
                    // detached; for example, with two observers registered, the first removal
                    // keeps both liveData and current.
                    if (sourceHolder.observers.isEmpty()) {
                        Objects.requireNonNull(sourceHolder.liveData);
                        sourceHolder.liveData.setValue(null);
                        sourceHolder.liveData = null;
                        sourceHolder.current = null;
                    }
                }
                return;
            case 6:
                ResultFuture resultFuture = (ResultFuture) target;
                ResultCallback resultCallback = (ResultCallback) argument;
                resultCallback.onResult(resultFuture.source.value);
                return;
            case 7:
                DeferrableSurface surface = (DeferrableSurface) target;
                String stackTraceString = (String) argument;
                try {
                    // Blocks until the termination future completes; the open count is decremented
                    // only on a normal completion.
                    surface.terminationFuture.get();
                    // Passes the already decremented open count and the unchanged total count to
                    // the report.
                    surface.reportTermination(DeferrableSurface.openCount.decrementAndGet(), DeferrableSurface.totalCount.get(), "Surface terminated");
                    return;
                } catch (Exception exception) {
                    DebugLog.log("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTraceString);
                    // The closed flag and use count are read under the surface lock so the
                    // exception message shows a consistent pair.
                    synchronized (surface.lock) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.closed, surface.useCount), exception);
                    }
                }
            case 8:
                final ObservableHolder observableHolder = (ObservableHolder) target;
                final SettableFuture settableFuture = (SettableFuture) argument;
                final ValueHolder valueHolder = (ValueHolder) observableHolder.source.getValue();
                // A null holder means the source never received a value, so the future fails
                // instead of completing with null.
                if (valueHolder == null) {
                    settableFuture.setException(new IllegalStateException("Observable has not yet been initialized with a value."));
                    return;
                }
                settableFuture.set(valueHolder.value);
                return;
            case 9:
                Map.Entry entry = (Map.Entry) target;
                // The entry key is the callback to notify, and the holder supplies the value it
                // receives.
                final ValueHolder valueHolder2 = (ValueHolder) argument;
                ((ResultCallback) entry.getKey()).onResult(valueHolder2.value);
                return;
            case 10:
                ObservableHolder observableHolder2 = (ObservableHolder) target;
                ResultCallback resultCallback2 = (ResultCallback) argument;
                ValueHolder valueHolder3 = (ValueHolder) observableHolder2.source.getValue();
                // Unlike kind 8, an uninitialized source is ignored here and the callback is not
                // invoked.
                if (valueHolder3 != null) {
                    resultCallback2.onResult(valueHolder3.value);
                    return;
                }
                return;
            case 11:
                SubscriptionHolder subscriptionHolder = (SubscriptionHolder) target;
                Subscriber subscriber = (Subscriber) argument;
                // Synchronizes on the subscriber set itself, matching other code that guards that
                // set with its own monitor.
                synchronized (subscriptionHolder.subscribers) {
                    subscriptionHolder.subscribers.remove(subscriber);
                }
                return;
            case 12:
                final ChannelHolder channelHolder2 = (ChannelHolder) target;
                channelHolder2.sink.send(argument);
                return;
            case 13:
                LocalAuthPlugin localAuthPlugin = (LocalAuthPlugin) target;
                ((AuthPrompt) argument).authenticate(localAuthPlugin.activity);
                return;
            case 14:
                LiveDataOwner liveDataOwner = (LiveDataOwner) target;
                MutableLiveData source = (MutableLiveData) argument;
                // A fresh wrapper and adapter are created on every run, so the adapter never
                // matches an observer recorded by an earlier run by reference.
                SourceWrapper sourceWrapper = new SourceWrapper(liveDataOwner, 1);
                RunnableAdapter runnableAdapter = new RunnableAdapter(sourceWrapper, 1);
                if (source != null) {
                    // Pairs the source with the adapter; this pairing is what gets stored in the
                    // table and later observed.
                    MediatorSource observer = new MediatorSource(source, runnableAdapter);
                    ObserverTable table = liveDataOwner.observers;
                    // Looks up an existing node for this source so a source is never stored twice
                    // in the table.
                    ObserverNode existing = table.find(source);
                    Object previous = null;
                    if (existing != null) {
                        previous = existing.value;
                    } else {
                        // append a new node at the tail of the linked table
                        ObserverNode node = new ObserverNode(source, observer);
                        // The size is increased before linking so it always counts the node being
                        // appended.
                        table.size++;
                        ObserverNode tail = table.tail;
                        // An empty table gets the node as both head and tail; otherwise it is
                        // linked after the current tail and becomes the new tail.
                        if (tail == null) {
                            table.head = node;
                            table.tail = node;
                        } else {
                            tail.next = node;
                            node.previous = tail;
                            table.tail = node;
                        }
                    }
                    MediatorSource previousObserver = (MediatorSource) previous;
                    // A source that is already present with another observer is reported and left
                    // unchanged.
                    if (previousObserver != null && previousObserver.observer != runnableAdapter) {
                        Diagnostics.report("This source was already added with the different observer");
                    } else if (previousObserver == null && liveDataOwner.activeCount > 0) {
                        source.observeForever(observer);
                    }
                    return;
                }
                // A null source adds nothing to the table and is only warned about.
                Logger.warn("source cannot be null");
                return;
            case 15:
                final TaskWrapper wrapper = (TaskWrapper) target;
                final CountDownLatch latch = (CountDownLatch) argument;
                // Counting down in finally releases a waiting thread even when the wrapped task
                // throws.
                try {
                    wrapper.run();
                    return;
                } finally {
                    latch.countDown();
                }
            case 16:
                ItemSet itemSet = (ItemSet) target;
                ItemRecord record = (ItemRecord) argument;
                Objects.requireNonNull(itemSet);
                // The previous record's removal task runs before the replacement, so at most one
                // record stays installed in the set.
                if (itemSet.current != null) {
                    itemSet.current.removeTask.run();
                }
                itemSet.current = record;
                // Runs after the new record is stored so the follow-up step sees the updated
                // current record.
                itemSet.afterUpdate.run();
                return;
            case 17:
                ItemManager manager = (ItemManager) target;
                ItemSet itemSet2 = (ItemSet) argument;
                // The whole queued-to-running transition runs under the manager's monitor so no
                // other thread sees a set that is in both collections or neither.
                synchronized (manager) {
                    // The copy is taken before this set is added to running, so the loop below
                    // revisits only the sets that were already running.
                    HashSet<ItemSet> snapshot = new HashSet<>(manager.running);
                    manager.queued.remove(itemSet2);
                    manager.running.add(itemSet2);
                    ItemRecord current = itemSet2.current;
                    // The key mapping is dropped only when the record has a non-null key and
                    // either no handler or a policy that does not keep it; a null record removes
                    // nothing.
                    if (current == null || current.handler == null || !current.handler.policy.shouldKeep()) {
                        if (current != null && current.key() != null) {
                            manager.byKey.remove(current.key());
                        }
                    }
                    // The newly running set is processed first, then every set from the earlier
                    // snapshot.
                    manager.processItem(itemSet2);
                    for (ItemSet runningSet : snapshot) {
                        manager.processItem(runningSet);
                    }
                }
                return;
            case 18:
                // Copies the whole input stream into the output stream on the thread that runs
                // this task.
                ExternalEmbedder.copyStream((InputStream) target, (OutputStream) argument);
                return;
            case 19:
                HealthDataClient healthDataClient = (HealthDataClient) target;
                PermissionCallback callback = (PermissionCallback) argument;
                try {
                    // A missing token is sent as an empty string rather than null.
                    String token = healthDataClient.context.getSharedPreferences("PermissionTokenManager." + "healthdata", Context.MODE_PRIVATE).getString("token", null);
                    // A missing stored token is replaced by an empty string, so the callback
                    // always receives a string rather than null.
                    if (token == null) {
                        token = "";
                    }
                    Objects.requireNonNull(callback);
                    // The parcel comes from the shared pool and is returned in the finally block
                    // whether or not the transaction throws.
                    Parcel parcel = Parcel.obtain();
                    try {
                        // The interface token must be written first so the receiving side can
                        // check which interface the transaction targets.
                        parcel.writeInterfaceToken("androidx.health.platform.client.impl.sdkservice.IGetPermissionTokenCallback");
                        parcel.writeString(token);
                        // A one-way binder call passes no reply parcel and does not wait for the
                        // callee.
                        callback.binder.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, null, IBinder.FLAG_ONEWAY);
                        return;
                    } finally {
                        parcel.recycle();
                    }
                } catch (RemoteException remoteException) {
                    Log.e("b", "HealthDataSdkService#getPermissionToken failed: " + remoteException.getMessage());
                    return;
                }
            case 20:
                SettableFuture settableFuture2 = (SettableFuture) target;
                CancellableFuture cancellableFuture = (CancellableFuture) argument;
                // The settable future completes with null before the other future is cancelled,
                // with interruption allowed.
                settableFuture2.set(null);
                cancellableFuture.cancel(true);
                return;
            case 21:
                ListHolder listHolder = (ListHolder) target;
                // Passes the list straight to the consumer; the argument must be an ArrayList or
                // the cast fails.
                listHolder.callback.accept((ArrayList) argument);
                return;
            case 22:
                FutureHolder futureHolder = (FutureHolder) target;
                FileResultCallback fileResultCallback = (FileResultCallback) argument;
                try {
                    // Blocks on the future; interruption and execution failure are both routed to
                    // the same error notification.
                    FileUtils.notifyResult(futureHolder.get(), fileResultCallback);
                    return;
                } catch (InterruptedException interruptedException) {
                    FileUtils.notifyError(interruptedException, fileResultCallback);
                    return;
                } catch (ExecutionException executionException) {
                    FileUtils.notifyError(executionException, fileResultCallback);
                    return;
                }
            case 23:
                final ChannelHolder channelHolder3 = (ChannelHolder) target;
                channelHolder3.sink.send(argument);
                return;
            case 24:
                JsonNotifier jsonNotifier = (JsonNotifier) target;
                JSONObject json = (JSONObject) argument;
                MethodChannelSink channelSink = jsonNotifier.channel;
                // With no channel attached, the error JSON is discarded; otherwise it is sent as a
                // string with no result handler.
                if (channelSink != null) {
                    channelSink.invoke("notifyError", json.toString(), null);
                    return;
                }
                return;
            case 25:
                ImageReleaseListener imageReleaseListener = (ImageReleaseListener) target;
                ImageWriter imageWriter = (ImageWriter) argument;
                imageReleaseListener.onImageReleased(imageWriter);
                return;
            case 26:
                // Writes the input stream to the process on the current thread, so this task
                // occupies the executor until sending finishes.
                ExternalParser.sendInput((Process) target, (InputStream) argument);
                return;
            case 27:
                // Hands the counter to the processor, which stores the total count from it.
                AsyncProcessor.storeTotalCount((AsyncProcessor) target, (TotalCounter) argument);
                return;
            case 28:
                final EventSinkHolder sinkHolder = (EventSinkHolder) target;
                EventSink eventSink = (EventSink) sinkHolder.eventSink;
                // Events are delivered only while a sink is attached; otherwise the argument is
                // dropped.
                if (eventSink != null) {
                    eventSink.success(argument);
                    return;
                }
                return;
            default:
                // Replies with a nested map; for example, a state with texture 7 and size 640 by
                // 480 gives textureId 7 and size holding width 640 and height 480, plus
                // currentTorchState and numberOfCameras.
                CameraHandler cameraHandler = (CameraHandler) target;
                cameraHandler.reply(MapUtils.ofEntries(
                    new MapEntry("textureId", ((CameraState) argument).textureId),
                    new MapEntry("size", MapUtils.ofEntries(new MapEntry("width", ((CameraState) argument).width), new MapEntry("height", ((CameraState) argument).height))),
                    new MapEntry("currentTorchState", ((CameraState) argument).torchState),
                    new MapEntry("numberOfCameras", ((CameraState) argument).cameraCount)
                ));
                return;
        }
    }
}
