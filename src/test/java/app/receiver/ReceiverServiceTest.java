/*
 * Runs the ReceiverService interface against a Binder that plays the receiving side of the ppml
 * IReceiverService. It checks that a Bundle crosses the transaction and the entry count comes
 * back, and that asInterface returns an attached local object unchanged.
 */
package app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.facebook.ppml.receiver.ReceiverServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiverServiceTest {

    @Test
    public void handleBundleReachesTheReceivingService() throws Exception {
        ReceiverServiceStandIn service = new ReceiverServiceStandIn();
        // No local interface is attached to this binder, and the test expects calls to reach its
        // onTransact.
        ReceiverService receiver = ReceiverService.Stub.asInterface(service);
        Bundle bundle = new Bundle();
        bundle.putString("event", "purchase");
        bundle.putInt("count", 3);

        // 2 is the entry count of the Bundle: "event" and "count". The receiving side keeps the
        // Bundle for the checks below.
        assertEquals(2, receiver.handleBundle(bundle));
        assertEquals("purchase", service.getReceivedBundle().getString("event"));
        assertEquals(3, service.getReceivedBundle().getInt("count"));

        // For a null Bundle the receiving side reads null and answers 0.
        assertEquals(0, receiver.handleBundle(null));
        assertNull(service.getReceivedBundle());
    }

    @Test
    public void asInterfaceGivesALocalServiceItself() {
        ReceiverService local = new ReceiverService.Stub() {
            @Override
            public int handleBundle(Bundle bundle) {
                return 0;
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        Binder binder = new Binder();
        // The descriptor attached here is the same string the receiving side enforces. assertSame
        // checks that the local object comes back itself.
        binder.attachInterface(local, "com.facebook.ppml.receiver.IReceiverService");
        assertSame(local, ReceiverService.Stub.asInterface(binder));
    }
}
