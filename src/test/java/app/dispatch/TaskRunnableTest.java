/*
 * Checks what TaskRunnable does for each kind number under Robolectric. Each test builds a target
 * and an argument, runs one runnable on the test thread, and then inspects the shared got list,
 * the target's own state, or the Android log that ShadowLog captures. Recorder implements both
 * callback interfaces and appends whatever it is handed to got, so the order of got is the order
 * in which callbacks fired.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.media.ImageReader;
import android.media.ImageWriter;
import android.os.Binder;
import android.os.Parcel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import auth.AuthPrompt;
import bridge.ChannelHolder;
import callbacks.CallbackSlot;
import callbacks.ResponseData;
import camera.CameraHandler;
import channel.EventSink;
import concurrent.CancellableFuture;
import concurrent.SettableFuture;
import core.DeferrableSurface;
import core.ObserverEntry;
import core.ObserverRegistry;
import core.OwnerRef;
import core.ResultCallback;
import core.ResultFuture;
import core.SourceHolder;
import core.ValueHolder;
import files.FileResultCallback;
import future.FutureHolder;
import health.HealthDataClient;
import health.PermissionCallback;
import io.flutter.plugin.editing.EventSinkHolder;
import io.flutter.plugins.localauth.LocalAuthPlugin;
import items.ItemManager;
import items.ItemRecord;
import items.ItemSet;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import livedata.LiveDataOwner;
import lists.ListHolder;
import notifier.JsonNotifier;
import observable.ObservableHolder;
import org.apache.tika.pipes.async.AsyncProcessor;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import output.FileResult;
import results.ResultData;
import state.CameraState;
import subscribers.Subscriber;
import subscription.SubscriptionHolder;
import support.TaskWrapper;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * JUnit makes a new instance for each test method, so got starts empty every time.
     */
    private final List<Object> got = new ArrayList<>();

    /** The caller's callbacks: each records what it is handed. */
    private final class Recorder implements FileResultCallback, ResultCallback {
        public void onSuccess(FileResult result) { got.add(result.path); }
        public void onResult(Object result) { got.add(result); }
        public void onError(Throwable error) { got.add(error); }
    }

    private final Recorder recorder = new Recorder();

    /**
     * Calls run directly on the calling thread, so each test can assert right after it returns.
     */
    private static void run(Object target, Object argument, int kind) {
        new TaskRunnable(target, argument, kind).run();
    }

    /**
     * True when any line logged under tag contains text as a substring.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void kind0DeliversThePathOrLogsWithoutSlot() {
        File file = new File("out.txt");
        run(new Request(new CallbackSlot(file, recorder)), new ResponseData(), 0);
        // The expected path is computed the same way, since a relative name resolves against the
        // working directory.
        assertEquals(List.of(file.getAbsolutePath()), got);
        // With no slot nothing reaches the recorder, got keeps its one entry, and an error is
        // logged instead of thrown.
        run(new Request(null), new ResponseData(), 0);
        assertEquals(1, got.size());
        assertTrue(logged("TaskRunnable", "One and only one callback is allowed."));
    }

    @Test
    public void kind1ReportsThePathAndNeedsASlot() {
        File file = new File("saved.png");
        run(new Request(new CallbackSlot(file, recorder)), new ResultData(), 1);
        assertEquals(List.of(file.getAbsolutePath()), got);
        // Unlike kind 0, a null slot here ends in NullPointerException.
        assertThrows(NullPointerException.class, () -> run(new Request(null), new ResultData(), 1));
    }

    @Test
    public void kinds2And12And23SendToTheSink() {
        ChannelHolder holder = new ChannelHolder(got::add);
        for (int kind : new int[] {2, 12, 23}) {
            // The kind is also the message, so got records which kinds reached the sink, in run
            // order.
            run(holder, kind, kind);
        }
        assertEquals(List.of(2, 12, 23), got);
    }

    @Test
    public void kinds3And4AddAnObserverOnce() {
        ObserverRegistry registry = new ObserverRegistry();
        Observer<Object> observer = got::add;
        // Kind 3 goes through the reference's owner to its registry and registers the observer
        // there.
        run(new OwnerRef(() -> registry), observer, 3);
        // find matches by key; the node's value is the same observer object.
        assertSame(observer, registry.getObservers().find(observer).value);
        ObserverEntry entry = new ObserverEntry() { };
        run(registry, entry, 4);
        // The second run with the same entry adds nothing, because the table ignores a key it
        // already holds.
        run(registry, entry, 4);
        // Two nodes: the observer from kind 3 and the entry, added once.
        assertEquals(2, registry.getObservers().size);
        assertSame(entry, registry.getObservers().tail.key);
        // The entry's previous link is the head, so the list reads observer, entry.
        assertSame(registry.getObservers().head, registry.getObservers().tail.previous);
    }

    @Test
    public void kind5ClearsOnlyAfterTheLastObserver() {
        SourceHolder holder = new SourceHolder();
        MutableLiveData<Object> liveData = new MutableLiveData<>();
        liveData.observeForever(got::add);
        holder.liveData = liveData;
        holder.current = "v";
        // The owners are null since kind 5 only removes the reference from the holder's set.
        OwnerRef first = new OwnerRef(null);
        OwnerRef second = new OwnerRef(null);
        holder.observers.addAll(List.of(first, second));
        run(holder, first, 5);
        // One reference is left, so the live data is kept.
        assertSame(liveData, holder.liveData);
        run(holder, second, 5);
        // Removing the last reference sends null to the live data's observer; Arrays.asList is
        // used because List.of rejects null elements.
        assertEquals(Arrays.asList((Object) null), got);
        assertNull(holder.liveData);
        assertNull(holder.current);
    }

    @Test
    public void kind6PassesTheSourceValue() {
        run(new ResultFuture(new ValueHolder("v")), recorder, 6);
        assertEquals(List.of("v"), got);
    }

    @Test
    public void kind7ReportsTerminationOrRethrowsTheFailure() {
        // Read before the new surface raises the counter; the log should show this earlier value.
        // The trailing comma keeps a check for open: 3, from matching open: 31.
        int open = DeferrableSurface.openCount.get();
        DeferrableSurface surface = new DeferrableSurface();
        // The future is done before the run, so kind 7 finds a normal result.
        surface.terminationFuture.set(null);
        run(surface, "trace", 7);
        assertTrue(logged("DeferrableSurface", "open: " + open + ","));
        DeferrableSurface failed = new DeferrableSurface();
        RuntimeException failure = new RuntimeException("boom");
        failed.terminationFuture.setException(failure);
        // A failed future makes kind 7 throw IllegalArgumentException, with the original failure
        // two causes down.
        Exception thrown = assertThrows(IllegalArgumentException.class, () -> run(failed, "trace", 7));
        assertSame(failure, thrown.getCause().getCause());
        // The message argument follows a Stack Trace: line in the log.
        assertTrue(logged("DeferrableSurface", "Stack Trace:\ntrace"));
    }

    @Test
    public void kind8SetsTheFutureOrFailsItWithoutValue() throws Exception {
        MutableLiveData<Object> source = new MutableLiveData<>();
        SettableFuture empty = new SettableFuture();
        // The source has no value, so the future fails with IllegalStateException, which get wraps
        // in ExecutionException.
        run(new ObservableHolder(source), empty, 8);
        ExecutionException thrown = assertThrows(ExecutionException.class, empty::get);
        assertTrue(thrown.getCause() instanceof IllegalStateException);
        source.setValue(new ValueHolder("v"));
        SettableFuture future = new SettableFuture();
        // Now the source holds a ValueHolder, and its value v completes the future.
        run(new ObservableHolder(source), future, 8);
        assertEquals("v", future.get());
    }

    @Test
    public void kind9PassesTheValueToTheEntryKey() {
        // The entry's key is the callback that receives the holder's value through onResult.
        run(Map.entry(recorder, "key"), new ValueHolder("v"), 9);
        assertEquals(List.of("v"), got);
    }

    @Test
    public void kind10CallsBackOnlyWithAValue() {
        MutableLiveData<Object> source = new MutableLiveData<>();
        run(new ObservableHolder(source), recorder, 10);
        // An unset source gives no callback at all, unlike kind 8, which fails its future.
        assertTrue(got.isEmpty());
        source.setValue(new ValueHolder("v"));
        run(new ObservableHolder(source), recorder, 10);
        assertEquals(List.of("v"), got);
    }

    @Test
    public void kind11RemovesTheSubscriber() {
        SubscriptionHolder holder = new SubscriptionHolder();
        Subscriber subscriber = new Subscriber() { };
        holder.subscribers.add(subscriber);
        run(holder, subscriber, 11);
        assertTrue(holder.subscribers.isEmpty());
    }

    @Test
    public void kind13PromptsInThePluginActivity() {
        Activity activity = new Activity();
        // The prompt records the activity it is given, which must be the plugin's.
        AuthPrompt prompt = got::add;
        run(new LocalAuthPlugin(activity), prompt, 13);
        assertEquals(List.of(activity), got);
    }

    @Test
    public void kind14AddsASourceOnceAndObservesItWhenActive() {
        LiveDataOwner owner = new LiveDataOwner();
        // A null source is logged under TaskRunnable rather than thrown.
        run(owner, null, 14);
        assertTrue(logged("TaskRunnable", "source cannot be null"));
        MutableLiveData<Object> idle = new MutableLiveData<>();
        run(owner, idle, 14);
        idle.setValue("idle");
        // activeCount is 0, so the source was added but not observed, and its value does not reach
        // the owner.
        assertNull(owner.getValue());
        run(owner, idle, 14);
        // The second add of the same source only warns under Diagnostics.
        assertTrue(logged("Diagnostics", "already added"));
        // From here the owner counts as active, so the next source is observed at once.
        owner.activeCount = 1;
        MutableLiveData<Object> source = new MutableLiveData<>();
        run(owner, source, 14);
        // Two nodes, idle then source; the repeated idle was not added again.
        assertEquals(2, owner.observers.size);
        assertSame(source, owner.observers.tail.key);
        assertSame(owner.observers.head, owner.observers.tail.previous);
        source.setValue("v");
        assertEquals("v", owner.getValue());
    }

    @Test
    public void kind15CountsDownEvenWhenTheTaskThrows() {
        // The count of 2 matches the two runs, so reaching 0 shows both counted down, including
        // the one whose task threw.
        CountDownLatch latch = new CountDownLatch(2);
        run((TaskWrapper) () -> got.add("ran"), latch, 15);
        TaskWrapper failing = () -> { throw new IllegalStateException(); };
        assertThrows(IllegalStateException.class, () -> run(failing, latch, 15));
        assertEquals(0, latch.getCount());
        assertEquals(List.of("ran"), got);
    }

    @Test
    public void kind16RemovesTheOldRecordBeforeReplacingCurrent() {
        ItemSet[] set = new ItemSet[1];
        // The one-element array lets the lambdas refer to the set while it is being constructed.
        set[0] = new ItemSet(() -> got.add(set[0].current));
        ItemRecord old = new ItemRecord("o", null, () -> got.add(set[0].current));
        run(set[0], old, 16);
        ItemRecord record = new ItemRecord("k", null, () -> got.add("new removed"));
        run(set[0], record, 16);
        // Trace: the first run sets current to old and afterUpdate adds old; the second runs old's
        // removeTask while current is still old, adding old again, then sets current to record and
        // afterUpdate adds record. The new record's removeTask never runs.
        assertEquals(Arrays.asList(old, old, record), got);
    }

    @Test
    public void kind17KeepsTheKeyOnlyByPolicyAndProcessesRunningSets() {
        ItemManager manager = new ItemManager();
        ItemSet running = new ItemSet(() -> got.add("running"));
        ItemSet kept = new ItemSet(() -> got.add("kept"));
        // Its handler's policy returns true, so the k mapping must survive.
        kept.current = new ItemRecord("k", new ItemRecord.Handler(() -> true), null);
        manager.running.add(running);
        manager.queued.add(kept);
        manager.byKey.put("k", kept);
        run(manager, kept, 17);
        assertSame(kept, manager.byKey.get("k"));
        assertTrue(manager.queued.isEmpty());
        // The kept set's task runs before the running set's.
        assertEquals(List.of("kept", "running"), got);
        ItemSet dropped = new ItemSet(() -> { });
        // No handler means no policy to keep the key, so d is removed from byKey, and the set is
        // in running afterwards.
        dropped.current = new ItemRecord("d", null, null);
        manager.byKey.put("d", dropped);
        run(manager, dropped, 17);
        assertNull(manager.byKey.get("d"));
        assertTrue(manager.running.contains(dropped));
    }

    @Test
    public void kind18CopiesTheStream() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        run(new ByteArrayInputStream(new byte[] {1, 2, 3}), output, 18);
        assertTrue(Arrays.equals(new byte[] {1, 2, 3}, output.toByteArray()));
    }

    @Test
    public void kind19SendsTheStoredTokenOrAnEmptyOne() {
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws unless the parcel was written for this descriptor, so a
                // recorded string shows the runnable used it.
                data.enforceInterface("androidx.health.platform.client.impl.sdkservice.IGetPermissionTokenCallback");
                got.add(data.readString());
                return true;
            }
        };
        HealthDataClient client = new HealthDataClient(RuntimeEnvironment.getApplication());
        // No token is stored yet, so the callback receives an empty string.
        run(client, new PermissionCallback(binder), 19);
        // commit writes before returning, so the next run reads t from the same preferences file
        // and key.
        client.context.getSharedPreferences("PermissionTokenManager.healthdata", 0).edit().putString("token", "t").commit();
        run(client, new PermissionCallback(binder), 19);
        assertEquals(List.of("", "t"), got);
    }

    @Test
    public void kind20SetsThenCancels() {
        SettableFuture settable = new SettableFuture();
        CancellableFuture cancellable = new CancellableFuture();
        // The settable future completes normally and the cancellable one is cancelled.
        run(settable, cancellable, 20);
        assertTrue(settable.isDone() && !settable.isCompletedExceptionally());
        assertTrue(cancellable.isCancelled());
    }

    @Test
    public void kind21HandsTheListOn() {
        ArrayList<Object> list = new ArrayList<>(List.of("a"));
        run(new ListHolder(got::add), list, 21);
        assertEquals(List.of(list), got);
    }

    @Test
    public void kind22NotifiesResultOrError() {
        FutureHolder done = new FutureHolder();
        done.complete(new FileResult("p"));
        run(done, recorder, 22);
        FutureHolder failed = new FutureHolder();
        failed.completeExceptionally(new RuntimeException());
        run(failed, recorder, 22);
        assertEquals("p", got.get(0));
        // The failure reaches onError as the ExecutionException that get throws, not as the
        // RuntimeException itself.
        assertTrue(got.get(1) instanceof ExecutionException);
    }

    @Test
    public void kind24SendsTheJsonOnlyThroughAChannel() throws Exception {
        JsonNotifier notifier = new JsonNotifier();
        JSONObject json = new JSONObject().put("error", "e");
        // No channel yet, so this run sends nothing and does not throw.
        run(notifier, json, 24);
        notifier.channel = (method, arguments, callback) -> got.addAll(Arrays.asList(method, arguments, callback));
        run(notifier, json, 24);
        // The method is notifyError, the arguments are the JSON's string form and the callback is
        // null.
        assertEquals(Arrays.asList("notifyError", json.toString(), null), got);
    }

    @Test
    public void kind25TellsTheListener() {
        // A reader surface is built only to give the writer something to write to.
        ImageWriter writer = ImageWriter.newInstance(ImageReader.newInstance(4, 4, ImageFormat.YUV_420_888, 2).getSurface(), 2);
        run((support.ImageReleaseListener) got::add, writer, 25);
        assertEquals(List.of(writer), got);
    }

    @Test
    public void kind26FeedsTheProcess() throws Exception {
        // cat copies its input to its output. readAllBytes returns only at end of stream, which
        // cat gives after its input is closed, so the runnable must close the process's input. The
        // test needs cat on the path.
        Process cat = new ProcessBuilder("cat").start();
        run(cat, new ByteArrayInputStream("fed".getBytes()), 26);
        assertEquals("fed", new String(cat.getInputStream().readAllBytes()));
    }

    @Test
    public void kind27StoresTheTotal() {
        AsyncProcessor processor = new AsyncProcessor();
        // The counter returns 9, which kind 27 stores in the processor's totalCount.
        run(processor, (org.apache.tika.pipes.pipesiterator.TotalCounter) () -> 9L, 27);
        assertEquals(9L, processor.totalCount);
    }

    @Test
    public void kind28SendsOnlyToAnAttachedSink() {
        EventSinkHolder holder = new EventSinkHolder();
        // No sink is attached, so lost is dropped without error.
        run(holder, "lost", 28);
        holder.eventSink = (EventSink) got::add;
        run(holder, "v", 28);
        assertEquals(List.of("v"), got);
    }

    @Test
    public void otherKindsReplyWithTheCameraState() {
        // 99 is none of the listed kinds, so the state is sent as a reply map.
        run((CameraHandler) got::add, new CameraState(7L, 1920, 1080, true, 2), 99);
        assertEquals(List.of(Map.of("textureId", 7L, "size", Map.of("width", 1920, "height", 1080),
            "currentTorchState", true, "numberOfCameras", 2)), got);
        // Map.equals ignores order, so this checks separately that the keys come in insertion
        // order.
        assertEquals(List.of("textureId", "size", "currentTorchState", "numberOfCameras"), new ArrayList<>(((Map<?, ?>) got.get(0)).keySet()));
    }
}
