package app.ads;

import com.pelderio.v2ray.app.App;

/** Application-wide component: one cached provider for each repository. */
public final class SingletonComponentImpl {

    public final App app;
    public final tb.b_2 settingsRepositoryProvider;
    public final tb.b_2 fcmRepositoryProvider;

    public SingletonComponentImpl(App app) {
        this.app = app;
        this.settingsRepositoryProvider = SharedHelpers.providePooled(this, 0);
        this.fcmRepositoryProvider = SharedHelpers.providePooled(this, 1);
    }
}
