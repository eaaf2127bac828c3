/*
 * Forwards its members' events as an AdGroup: a failure moves the load on to the next member, and
 * every other event is re-posted.
 */
package unnamed;

import android.content.Context;

/**
 * A waterfall over its members, in order: a load starts with the first member, and each failed
 * member hands the load on to the next. Member events are re-posted as the group's own.
 */
public final class MultiAdLoader extends AdGroup {
    private final Context context;

    public MultiAdLoader(Context context, RewardAdLoader... modules) {
        super("m_name_w", "unit_id_w", 3, modules);
        this.context = context;
    }

    @Override
    public void onEvent(BusEvent event) {
        RewardAdLoader[] modules = getModules();
        // With three members, a failure of the second loads the third and posts nothing; a failure
        // of the last member falls through and is posted as the group's failure.
        if (event.code == 8800361) {
            for (int i = 0; i < modules.length - 1; i++) {
                if (modules[i] == event.source) {
                    modules[i + 1].loadAd();
                    return;
                }
            }
        }
        // A new event is posted so that its source is the group, not the member.
        LifecycleBinder.binder.post(new BusEvent(event.code, event.getData()).withSource(this));
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean loadAds() {
        // Does nothing when an ad is already loaded, and always returns true.
        if (!isAdLoaded()) {
            getModules()[0].loadAd();
        }
        return true;
    }
}
