/*
 * Groups reward ad loaders, asks each loader without an ad to load one, and re-posts every event
 * it receives to LifecycleBinder.binder with this group as the source and the same data.
 */
package unnamed;

import android.content.Context;

public final class AdGroupLoader extends AdGroup {

    public Context context;

    public AdGroupLoader(Context context, RewardAdLoader... modules) {
        super("m_name_p", "unit_id_p", 3, modules);
        this.context = context;
    }

    @Override
    public void onEvent(BusEvent event) {
        int eventId;
        new StringBuilder().append("onAdCallback() called  with: isAdLoaded = ")
                .append(this.isAdLoaded()).append(", event = [").append(event).append(']');
        switch (event.code) {
            case 8800360:
            case 8800361:
            // Either of these two codes is replaced by one chosen from the group's current state:
            // 8800360 when isAdLoaded() is true, otherwise 8800361. The incoming code itself does
            // not decide which one is posted.
            eventId = this.isAdLoaded() ? 8800360 : 8800361;
            LifecycleBinder.binder.post(new BusEvent(
                    eventId, event.getData()).withSource(this));
            break;
            default:
            LifecycleBinder.binder.post(new BusEvent(
                    event.code, event.getData()).withSource(this));
            break;
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean loadAds() {
        int i = 0;
        RewardAdLoader[] adHandlers = getModules();
        int length = adHandlers.length;
        // Loaders that already hold an ad are skipped, and the method returns true whatever the
        // loaders do.
        while (i < length) {
            RewardAdLoader adHandler = adHandlers[i];
            if (!adHandler.isAdLoaded()) {
                new StringBuilder().append("loadAd() called invoke load on index = ").append(i);
                adHandler.loadAd();
            }
            i++;
        }
        return true;
    }
}
