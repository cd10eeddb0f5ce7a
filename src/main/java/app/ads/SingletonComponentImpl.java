/*
 * Holds the App and builds both repository providers once, at construction, with the same indexes
 * IndexedProvider's get() switches on: 0 for settings, 1 for FCM.
 */
package app.ads;

import com.pelderio.v2ray.app.App;
import dagger.internal.Provider;

/** Application-wide component: one cached provider for each repository. */
public final class SingletonComponentImpl {

    public final App app;
    public final Provider<Object> settingsRepositoryProvider;
    public final Provider<Object> fcmRepositoryProvider;

    public SingletonComponentImpl(App app) {
        this.app = app;
        this.settingsRepositoryProvider = SharedHelpers.providePooled(this, 0);
        this.fcmRepositoryProvider = SharedHelpers.providePooled(this, 1);
    }
}
