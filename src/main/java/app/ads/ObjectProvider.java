package app.ads;

import dagger.internal.Provider;

/** Provider that returns a new {@code qb.f_2} on each call. */
public final class ObjectProvider implements Provider<Object> {

    @Override
    public Object get() {
        // Returns a new instance on every call; this class does not cache it.
        return new qb.f_2();
    }
}
