// Stand-in for a Hilt component marker interface; no member is called.
package dagger.hilt.android.internal.managers;

public interface i_2 {
}
