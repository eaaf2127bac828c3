package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.vo.CommRespone;
import android.os.vo.CountryCallRate;

import java.io.IOException;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The app's client against the backend stand-in, started on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private BackendServer server;
    private CommRespone<ArrayList<CountryCallRate>> reply;
    private Throwable error;
    private int code;
    private int loading;

    @Before
    public void startServer() throws IOException {
        server = BackendServer.start(0);
        ApiClient.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Requests the call rates as CallRateComponent does, and idles the main looper until a reply. */
    private void requestCallRates() throws InterruptedException {
        ApiClient client = ApiClient.Companion.getInstance();
        client.request(client.createService(ApiService.class).getCallRates(), new RequestLoadingCallback() {
            public void showLoading() { loading++; }
            public void hideLoading() { loading--; }
        }, new ResponseCallback<CommRespone<ArrayList<CountryCallRate>>>(false) {
            @Override
            public void onResponse(CommRespone<ArrayList<CountryCallRate>> value) {
                reply = value;
                code = value != null ? value.getCode() : 45945002;
            }

            @Override
            public void onError(Throwable e) {
                error = e;
                code = 45945001;
            }
        });
        assertEquals(1, loading);
        for (int i = 0; i < 200 && code == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, loading);
    }

    @Test
    public void getsCallRatesFromTheTable() throws InterruptedException {
        requestCallRates();
        assertEquals(200, code);
        assertEquals("OK", reply.getMsg());
        assertEquals(12, reply.getData().size());
        CountryCallRate gb = reply.getData().get(2);
        assertEquals("GB", gb.getFileName());
        assertEquals("United Kingdom", gb.getName());
        assertEquals(3, gb.getLow());
        assertEquals(12, gb.getHigh());
    }

    @Test
    public void stoppedServerGivesTheTransportError() throws InterruptedException {
        server.stop();
        requestCallRates();
        assertEquals(45945001, code);
        assertTrue(error instanceof IOException);
        assertNull(reply);
    }
}
