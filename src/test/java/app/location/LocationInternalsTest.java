/*
 * Exercises the location library's internals without a remote service: parcel round trips, binder
 * proxies over local stubs, and listener adapters that complete or fail a TaskCompletionSource. It
 * also covers the empty read-only list and listener holders that post to a looper. Each test
 * builds its objects directly and asserts what comes out on the far side. Robolectric supplies
 * Parcel, Binder and the main looper.
 */
package app.location;

import android.app.Application;
import android.location.Location;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import app.api.core.ListenerHolder;
import app.api.core.ListenerHolders;
import app.common.CancelToken;
import app.locationapi.DeviceOrientationRequest;
import app.locationapi.LocationResultCallback;
import app.locationapi.LocationStatusCallbackImpl;
import app.stub.StubBase;
import app.tasks.CancelCallback;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The location library's parcels, binder calls and lists, in one process. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationInternalsTest {
    /**
     * Each call returns a fresh, uncompleted source, so every adapter has its own task to complete
     * or fail.
     */
    private static TaskCompletionSource<Location> source() {
        return new TaskCompletionSource<>();
    }

    /** A registration travels through a parcel: its request and its callback (the same object in this process). */
    @Test
    public void registrationThroughAParcel() {
        FusedLocationCallbackAdapter callback = new FusedLocationCallbackAdapter(new LocationStatusCallbackImpl(source()));
        DeviceOrientationRequestInternal request = new DeviceOrientationRequestInternal(new DeviceOrientationRequest(5000), Collections.emptyList(), "compass");
        // After writing, the parcel must be rewound to position 0, or createFromParcel would start
        // reading at the end and find nothing.
        Parcel parcel = Parcel.obtain();
        new DeviceOrientationRegistration(1, request, null, callback).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DeviceOrientationRegistration read = DeviceOrientationRegistration.CREATOR.createFromParcel(parcel);
        assertEquals(1, read.versionCode);
        assertEquals(request, read.request);
        assertEquals("compass", read.request.tag);
        // A null listener is written and read back as null, not as an empty object.
        assertNull(read.listener);
        assertSame(callback, read.callback);
    }

    /** The service's callback through its binder: a failed settings result fails the task, a flush completes one. */
    @Test
    public void callbackThroughTheBinder() {
        // There are two independent sources, one for the failure path and one for the success
        // path, so neither result can hide the other.
        TaskCompletionSource<Location> failed = source();
        new FusedLocationCallbackProxy(new FusedLocationCallbackAdapter(new LocationStatusCallbackImpl(failed)))
                .onResult(new SettingsResult(new Status(8)));
        // The status code set on the SettingsResult, here 8, reaches the task as an ApiException
        // with the same code. The cast fails the test if any other exception type is set.
        assertEquals(8, ((ApiException) failed.getTask().getException()).getStatusCode());
        TaskCompletionSource<Location> flushed = source();
        // A flush sent through the proxy reaches the adapter, which must complete the task
        // successfully.
        new FusedLocationCallbackProxy(new FusedLocationCallbackAdapter(new LocationStatusCallbackImpl(flushed))).onFlushComplete();
        assertTrue(flushed.getTask().isSuccessful());
    }

    /** Requests to the location service: each call's code and arguments, and the cancel token it answers with. */
    @Test
    public void requestsToTheService() {
        // Slot 0 records transaction code 87 and slot 1 records any other code, so each slot shows
        // which call arrived and with what code.
        int[] codes = new int[2];
        CancelToken.Stub token = new CancelToken.Stub() {
            @Override
            public void cancel() {
            }
        };
        StubBase service = new StubBase("com.google.android.gms.location.internal.IGoogleLocationManagerService", 1) {
            @Override
            public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                // Index choice: code 87 goes to slot 0 and every other code to slot 1, so a second
                // unexpected call would overwrite slot 1.
                codes[code == 87 ? 0 : 1] = code;
                // Only code 87 gets a reply. Its two leading ints are read past, then a
                // no-exception header and the token binder are written for the proxy to read.
                if (code == 87) {
                    data.readInt();
                    data.readInt();
                    reply.writeNoException();
                    reply.writeStrongBinder(token);
                }
                // Returning true for every code also accepts the removeLocationUpdates call, whose
                // reply the test leaves empty.
                return true;
            }
        };
        GoogleLocationManagerServiceProxy proxy = new GoogleLocationManagerServiceProxy(service);
        // The token written into the reply must come back as the very same object, so the proxy's
        // return value is the binder read from the reply.
        assertSame(token, proxy.requestCurrentLocation(new app.locationapi.LocationQuery(100), new LocationStatusCallbackImpl(source())));
        proxy.removeLocationUpdates(new RemoveUpdatesRequest(3));
        // requestCurrentLocation must use code 87 and removeLocationUpdates code 59; changing
        // either proxy method's transaction code fails here.
        assertEquals(87, codes[0]);
        assertEquals(59, codes[1]);
    }

    /** A one-off request hears the last of the locations delivered, then lets its listener go. */
    @Test
    public void lastLocationAnswersTheRequest() {
        TaskCompletionSource<Location> answer = source();
        // A one-element array lets the lambda count cancellations; exactly one is expected.
        int[] canceled = {0};
        CancelCallback done = () -> canceled[0]++;
        Location first = new Location("fused");
        Location last = new Location("fused");
        // Only last gets a latitude, so 21.5 in the result shows the adapter took the final
        // location of the two, not the first.
        last.setLatitude(21.5);
        new ResultCallbackAdapter(new LocationStatusCallbackImpl(answer), done).onLocationResult(LocationResult.create(Arrays.asList(first, last)));
        assertEquals(21.5, answer.getTask().getResult().getLatitude(), 0);
        assertEquals(1, canceled[0]);
    }

    /** The library's read-only list: the empty one behaves as an empty List and refuses changes. */
    @Test
    public void readOnlyList() {
        ImmutableList empty = EmptyImmutableList.EMPTY;
        // Equality and hashCode must both match Collections.emptyList, so the empty list behaves
        // correctly when compared with or hashed alongside other lists.
        assertEquals(Collections.emptyList(), empty);
        assertEquals(Collections.emptyList().hashCode(), empty.hashCode());
        // subList(0, 0) must hand back this same instance rather than a new empty view.
        assertSame(empty, empty.subList(0, 0));
        assertEquals(-1, empty.indexOf("a"));
        assertEquals(0, empty.toArray().length);
        assertTrue(!empty.iterator().hasNext());
        // If add returns normally, the AssertionError fails the test; only
        // UnsupportedOperationException is accepted.
        try {
            empty.add("a");
            throw new AssertionError();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            // Index 1 is past the end of a size-0 list. The message is compared word for word, so
            // its wording is part of what is checked.
            empty.listIterator(1);
            throw new AssertionError();
        } catch (IndexOutOfBoundsException e) {
            assertEquals("index (1) must not be greater than size (0)", e.getMessage());
        }
    }

    /** A listener holder hands a result to its listener on the holder's looper; a cleared listener is reported as failed. */
    @Test
    public void listenerHolderNotifiesOnItsLooper() {
        // Results heard by the listener, in delivery order; null entries would mark an onNotify
        // that should not have run.
        List<LocationResult> heard = new ArrayList<>();
        ListenerHolder<LocationResultCallback> holder = ListenerHolders.newListenerHolder(new LocationResultCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                heard.add(result);
            }

            @Override
            public void onStopped() {
            }
        }, Looper.getMainLooper(), "location");
        LocationResult result = LocationResult.create(Collections.singletonList(new Location("fused")));
        // notifyListener only posts to the holder's looper, so the list is still empty until that
        // looper runs.
        holder.notifyListener(new LocationResultNotifier(result));
        assertTrue(heard.isEmpty());
        // Idling the main looper runs the posted notification, delivering the result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(result), heard);

        // Clearing the holder's listener field makes the next notification take the onNotifyFailed
        // path instead of onNotify.
        holder.listener = null;
        boolean[] failed = {false};
        holder.notifyListener(new ListenerHolder.Notifier<LocationResultCallback>() {
            @Override
            public void onNotify(LocationResultCallback listener) {
                heard.add(null);
            }

            @Override
            public void onNotifyFailed() {
                failed[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failed[0]);
        // The list still holds only the first result, which proves onNotify was skipped for the
        // cleared listener.
        assertEquals(1, heard.size());
    }
}
