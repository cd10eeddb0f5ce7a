package app.ads;

/** Activity-retained component; holds the singleton component and a cached
 * {@link ObjectProvider}. */
public final class ActivityRetainedComponentImpl implements
        ob.a_2,
        dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.e_2,
        sb.a_2 {

    public final SingletonComponentImpl singletonImpl;
    public final ActivityRetainedComponentImpl self = this;
    public final tb.b_2 provider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonImpl) {
        this.singletonImpl = singletonImpl;
        // Each component creates its own ObjectProvider, wraps it with tb.a_2.a once and keeps the
        // result.
        this.provider = tb.a_2.a(new ObjectProvider());
    }
}
