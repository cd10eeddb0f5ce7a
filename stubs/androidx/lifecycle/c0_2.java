// Stand-in for the lifecycle library's MutableLiveData holder; no member is called.
package androidx.lifecycle;

public class c0_2 {
}
