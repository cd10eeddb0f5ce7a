// Stand-in for the dagger/javax Provider type.
package tb;

public interface b_2 {
    Object get();
}
