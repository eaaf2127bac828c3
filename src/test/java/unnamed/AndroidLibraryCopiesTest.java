/*
 * Runs, under Robolectric, the bundled copies of library code that depend on Android classes. Each
 * test builds one class with small fixed inputs and checks exact outputs, such as colors,
 * formatted text, sizes, paddings, encoded JSON, bytes and view state. The shared context is the
 * Robolectric application, so resources, attributes and assets come from the app's own package,
 * and files go to its cache directory.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;

import com.android.billingclient.api.SkuDetails;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;
import com.google.android.datatransport.cct.internal.LogEvent;
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo.MobileSubtype;
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo.NetworkType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import razerdp.basepopup.BasePopupWindow;
import x.free.call.ui.base.ShadowLayout;

/** The bundled library copies that need the Android runtime, grouped by library. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLibraryCopiesTest {
    /**
     * Shared by every test here for resources, assets and the cache directory.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // material / androidx

    @Test
    public void materialBlendScalesOnlyTheOverlayAlpha() {
        // Black at alpha 200, halved to 100, over white: 255 * (255 - 100) / 255 = 155 per channel.
        assertEquals(Color.rgb(155, 155, 155), ThemeColorUtils.blendColorAlpha(Color.WHITE, Color.argb(200, 0, 0, 0), 0.5f));
    }

    @Test
    public void tintedDrawableTintsWithTheColorOfItsState() {
        // An empty drawContent is enough, since only the tint filter is inspected.
        TintedDrawable drawable = new TintedDrawable() {
            @Override
            public void drawContent(Canvas canvas, int width, int height) {
            }
        };
        // ColorStateList takes the first state set that matches. Pressed comes first, and the
        // empty set matches anything, so BLUE is the default.
        drawable.setTintList(new ColorStateList(new int[][] {{android.R.attr.state_pressed}, {}}, new int[] {Color.RED, Color.BLUE}));
        assertEquals(Color.BLUE, drawable.tintFilter.getColor());
        // setState reports a change because the tint moves from BLUE to RED, and tintFilter is
        // updated to match.
        assertTrue(drawable.setState(new int[] {android.R.attr.state_pressed}));
        assertEquals(Color.RED, drawable.tintFilter.getColor());
    }

    // libphonenumber

    @Test
    public void phoneNumberWatcherFormatsAsTyped() {
        // Region code US picks the national format. afterTextChanged rewrites the Editable in
        // place.
        PhoneNumberTextWatcher watcher = new PhoneNumberTextWatcher("US");
        Editable text = new SpannableStringBuilder("6502530000");
        // The cursor goes to the end first, as it would be while typing.
        Selection.setSelection(text, text.length());
        watcher.afterTextChanged(text);
        assertEquals("(650) 253-0000", text.toString());
    }

    // Glide

    @Test
    public void glideResourceUriLoaderDrawsTheResourceAtTheRequestedSize() {
        ResourceUriBitmapLoader loader = new ResourceUriBitmapLoader(new ResourceDrawableDecoder(context), new BitmapPoolAdapter());
        // An android.resource URI made from the package name and the numeric id of a color
        // resource. A color has no size of its own, so the bitmap's 4 by 3 comes from the decode
        // arguments.
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.color.theme_color_primary);
        Bitmap bitmap = loader.decode(uri, 4, 3, new Options()).get();
        assertEquals(4, bitmap.getWidth());
        assertEquals(3, bitmap.getHeight());
    }

    // Firebase transport

    @Test
    public void transportConnectionInfoEqualsByTypeAndSubtype() {
        NetworkConnectionInfoImpl wifi = new NetworkConnectionInfoImpl(NetworkType.WIFI, null);
        // A builder with no subtype set must equal the constructor given null, so equals and
        // hashCode treat a missing subtype alike.
        assertEquals(wifi, new NetworkConnectionInfoImpl.BuilderImpl().setNetworkType(NetworkType.WIFI).build());
        assertEquals(wifi.hashCode(), new NetworkConnectionInfoImpl(NetworkType.WIFI, null).hashCode());
        assertNotEquals(wifi, new NetworkConnectionInfoImpl(NetworkType.WIFI, MobileSubtype.LTE));
    }

    @Test
    public void transportEncodesAnEventsConnectionInfoAsJson() throws Exception {
        // The event's own fields are minimal; only the connection info is searched for in the
        // output.
        LogEvent event = LogEvent.jsonBuilder("{}").setEventTimeMs(1).setEventUptimeMs(2).setTimezoneOffsetSeconds(0)
                .setNetworkConnectionInfo(new NetworkConnectionInfoImpl(NetworkType.WIFI, null)).build();
        String json = LogRequest.createJsonEncoder().encode(LogRequest.of(Collections.singletonList(event)));
        // The exact substring shows the null subtype is left out of the object, not written as
        // null.
        assertTrue(json, json.contains("\"networkConnectionInfo\":{\"networkType\":\"WIFI\"}"));
    }

    // Others

    @Test
    public void shadowLayoutPadsTheShadowedSidesFromItsAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.shadowRadius, "8px")
                .addAttribute(R.attr.shadowDy, "3px").addAttribute(R.attr.shadowSide, "left|bottom").build();
        ShadowLayout layout = new ShadowLayout(context, attrs);
        layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        // The inset is the radius plus 2 dp (2.5 px at density 1), 10.5; the bottom also takes the y offset,
        // the right only the unset x offset, dpToPx(0) = 0.5 px.
        assertEquals(Arrays.asList(10, 0, 0, 13), Arrays.asList(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), layout.getPaddingBottom()));
        // Paddings are the insets cut to whole pixels: 10.5 becomes 10 on the left, 13.5 (10.5
        // plus 3) becomes 13 on the bottom, and 0.5 becomes 0 on the right. shadowBounds keeps the
        // fractions: left 10.5, right 100 - 0.5 = 99.5, bottom 100 - 13.5 = 86.5, and top 0
        // because the top is not a shadowed side.
        assertEquals(new RectF(10.5f, 0, 99.5f, 86.5f), layout.shadowBounds);
    }

    @Test
    public void gzipCacheFileCompressesTheAsset() throws Exception {
        File file = new File(context.getCacheDir(), "flag.gz");
        // Constructing the object is what writes the compressed file, so no reference is kept.
        new GzipCacheFile(context, file, "flags/US.png", "image/png");
        try (InputStream asset = context.getAssets().open("flags/US.png");
             InputStream cached = new GZIPInputStream(new FileInputStream(file))) {
            // Decompressing the cache file must give back the asset's bytes exactly.
            assertArrayEquals(asset.readAllBytes(), cached.readAllBytes());
        }
    }

    @Test
    public void billingQueryTaskHandsTheQueryToTheClient() throws Exception {
        List<SkuDetails> found = new ArrayList<>();
        // call() runs the query on this thread. The main looper is then idled so that any result
        // posted there reaches the listener before the check.
        new BillingQueryTask(PlayBillingClient.newBuilder(context).build(), "inapp", Arrays.asList("coins_2", "coins_9"), null,
                (result, details) -> found.addAll(details)).call();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, found.size());
        // found holds whatever the client returned: here one entry for the two ids asked for,
        // priced $1.99.
        assertEquals("$1.99", found.get(0).getPrice());
    }

    @Test
    public void popupBackgroundViewShowsThePopupBackgroundWhileBound() {
        // A one-element array, so the anonymous popup always returns the background the test
        // assigned last.
        Drawable[] background = {new ColorDrawable(Color.TRANSPARENT)};
        BasePopupWindow popup = new BasePopupWindow(context) {
            @Override
            public Drawable getPopupBackground() {
                return background[0];
            }
        };
        // create hides the view while the popup background is transparent and shows it otherwise.
        assertEquals(View.GONE, PopupBackgroundView.create(context, popup).getVisibility());
        background[0] = new ColorDrawable(Color.RED);
        PopupBackgroundView view = PopupBackgroundView.create(context, popup);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertSame(background[0], view.getBackground());
        Drawable shown = background[0] = new ColorDrawable(Color.BLUE);
        view.refreshBackground();
        assertSame(shown, view.getBackground());
        // After detach, refreshBackground no longer reads the popup, so the blue drawable stays.
        view.detach();
        background[0] = new ColorDrawable(Color.GREEN);
        view.refreshBackground();
        assertSame(shown, view.getBackground());
    }

    @Test
    public void assetDescriptorLoaderReadsTheAssetItselfFromThePackage() throws Exception {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        AssetFileDescriptorLoader loader = new AssetFileDescriptorLoader(assets, "flags/GB.png");
        // The path given to the constructor and the one passed here are the same asset.
        AssetFileDescriptor descriptor = loader.loadResource(assets, "flags/GB.png");
        byte[] head = new byte[4];
        try (InputStream in = descriptor.createInputStream()) {
            assertEquals(4, in.read(head));
        }
        // Closed through the loader only after the four bytes have been read.
        loader.close(descriptor);
        // The first bytes are the PNG signature, so the descriptor's start offset lands on the
        // asset itself inside the package.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
    }
}
