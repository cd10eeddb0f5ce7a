/*
 * Builds one of two backend repositories on request, chosen by the index fixed at construction:
 * each get() reads the base URL from the App's resources, wraps a new Retrofit client for the
 * matching API and returns it untyped for the caller to cast.
 */
package app.ads;

import app.api.ApiClient;
import app.api.FcmRepository;
import app.api.FcmTokenApi;
import app.api.SettingsApi;
import app.api.SettingsRepository;

import com.saffetuunrl.km.R;
import dagger.internal.Provider;

/** Builds the object at {@code index}: 0 the settings repository, 1 the FCM repository. */
public final class IndexedProvider implements Provider<Object> {

    public final SingletonComponentImpl factory;
    public final int index;

    public IndexedProvider(SingletonComponentImpl factory, int index) {
        this.factory = factory;
        this.index = index;
    }

    @Override
    public Object get() {
        String baseUrl = factory.app.getString(R.string.api_base_url);
        switch (index) {
            case 0:
                return new SettingsRepository(new ApiClient(baseUrl, SettingsApi.class));
            case 1:
                return new FcmRepository(new ApiClient(baseUrl, FcmTokenApi.class));
            default:
                // Only 0 and 1 are valid; any other index fails here.
                throw new AssertionError(index);
        }
    }
}
