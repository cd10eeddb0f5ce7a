// Stand-in for the Kotlin two-argument function type.
package zd;

public interface p_2 {
    Object invoke(Object first, Object second);
}
