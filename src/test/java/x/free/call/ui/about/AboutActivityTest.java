/*
 * Checks the About screen's title and version row, and that its rate and privacy rows open view
 * intents, idling the main looper between the clicks and after them.
 */
package x.free.call.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionAndOpensRatingAndPrivacyPages() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("About", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        LinearLayout version = activity.findViewById(R.id.about_version);
        // The version row's second child holds the version name, with the code in brackets.
        assertEquals("8.8.8.6 (6888)", ((TextView) version.getChildAt(1)).getText().toString());

        activity.findViewById(R.id.about_rate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rating link is addressed by this app's package id.
        assertTrue(rate.getDataString().endsWith("?id=" + activity.getPackageName()));

        // The first click turned clicks off until a posted runnable runs; idling here lets the
        // privacy click through.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.about_privacy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().startsWith("https://"));
        // ButterKnife re-enables clicks from a runnable posted on the main looper; run it before this
        // test ends, or clicks stay off for the tests that follow in this sandbox.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
