/*
 * Holds references to the singleton component, the activity-retained component and itself, all set
 * once in the constructor; it creates no providers of its own. The constructor takes both, so the
 * activity-retained component must exist before this one is built.
 */
package app.ads;

import app.peldero.f0_2;

/** Component holding references to the singleton and activity-retained components. */
public final class HiltComponentImpl implements
        e4.b_2, f4.c_2, f0_2, i4.e_2, j4.a_2, k4.j_2, m4.a_2, n4.j_2, qb.a_2,
        dagger.hilt.android.internal.managers.i_2, sb.a_2 {

    public final SingletonComponentImpl singletonImpl;
    public final HiltComponentImpl self = this;
    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public HiltComponentImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }
}
