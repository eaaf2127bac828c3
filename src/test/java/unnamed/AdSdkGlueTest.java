/*
 * Tests, under Robolectric, the glue between the app and the ad SDKs. loader builds an
 * AbstractAdLoader whose sendRequest only records each request, so the first test can inspect
 * exactly what loadAd puts into an AdRequest and what it reports when no request is sent. The
 * second test drives AdRendererImpl in the order the SDK uses, with a NativeAd from
 * StandInAdNetwork. It then follows the placeholder view through the container, the native ad view
 * and later renderers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;
import standin.ads.StandInAdNetwork;
import x.ad.NativeAdContainerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The ad-SDK glue: a request carrying the signals, and a native ad rendered into its container. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkGlueTest {

    /**
     * The config is named rv1 and carries "icon-url" in its fourth field. Errors reach the given
     * list through errors::add. onActivity does nothing because no activity is involved.
     */
    private static AbstractAdLoader loader(SignalProvider signals, List<AdRequest> requests, List<AdError> errors) {
        ItemInfo config = new ItemInfo("rv1", "reward", null, "icon-url", null);
        return new AbstractAdLoader(null, config, signals, errors::add) {
            @Override public void sendRequest(AdLoadCallback adLoadCallback, AdRequest adInfoRequest) {
                requests.add(adInfoRequest);
            }

            @Override public void onActivity(Activity activity) {
            }
        };
    }

    @Test
    public void loaderSendsTheSignalsAndIconUrlOrReportsMissingSignals() {
        QueryInfo signals = new QueryInfo();
        List<AdRequest> requests = new ArrayList<>();
        List<AdError> errors = new ArrayList<>();
        // The provider lambda returns the same QueryInfo object every time, which is why the
        // request can be checked with assertSame.
        loader(() -> signals, requests, errors).loadAd(new AdLoadCallback() { });
        assertSame(signals, requests.get(0).getAdInfo().getQueryInfo());
        assertEquals("icon-url", requests.get(0).getAdInfo().getAdString());

        // With a null SignalProvider, loadAd sends nothing, so the list still holds only the first
        // request. The error reported instead names the config, rv1.
        loader(null, requests, errors).loadAd(new AdLoadCallback() { });
        assertEquals(1, requests.size());
        assertTrue(errors.get(0).message.contains("rv1"));
    }

    @Test
    public void rendererMovesThePlaceholderIntoTheAdViewAndFillsIt() {
        Context context = RuntimeEnvironment.getApplication();
        NativeAdContainerView container = new NativeAdContainerView(context, null);
        FrameLayout placeholder = new FrameLayout(context);
        placeholder.setId(R.id.ad_native_view);
        container.addView(placeholder);
        NativeAd[] ad = new NativeAd[1];
        StandInAdNetwork.loadNative("unit-mb1", data -> ad[0] = new NativeAd(data));
        // loadNative delivers through the main looper, so ad[0] is set only once the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        AdRendererImpl renderer = new AdRendererImpl(container, ad[0]);
        View view = renderer.createView(context, 0);
        assertSame(placeholder, view);
        // The SDK puts the renderer's view in the ad view, then has the ad rendered.
        renderer.getNativeAdView().addView(view);
        renderer.renderAdView(view, new CustomNativeAd());
        // After rendering, the container's first child is the native ad view rather than the bare
        // placeholder.
        assertSame(renderer.getNativeAdView(), container.getChildAt(0));
        // The filled text is built from the ad's unit id, "unit-mb1".
        assertEquals("Ad unit-mb1", ((TextView) placeholder.getChildAt(0)).getText().toString());

        // The next renderer takes the placeholder out of the earlier ad view and clears the
        // container; one after it finds the placeholder by the container's tag.
        new AdRendererImpl(container, ad[0]);
        assertEquals(0, container.getChildCount());
        assertNull(placeholder.getParent());
        assertSame(placeholder, new AdRendererImpl(container, ad[0]).createView(context, 0));
    }
}
