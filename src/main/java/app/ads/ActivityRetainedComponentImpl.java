package app.ads;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/** Activity-retained component; holds the singleton component and a cached
 * {@link ObjectProvider}. */
public final class ActivityRetainedComponentImpl implements
        ob.a_2,
        dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.e_2,
        sb.a_2 {

    public final SingletonComponentImpl singletonImpl;
    public final ActivityRetainedComponentImpl self = this;
    public final Provider<Object> provider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonImpl) {
        this.singletonImpl = singletonImpl;
        // Each component creates its own ObjectProvider, wraps it with DoubleCheck.provider once and
        // keeps the result.
        this.provider = DoubleCheck.provider(new ObjectProvider());
    }
}
