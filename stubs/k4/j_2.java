// Stand-in for a Hilt component marker interface; no member is called.
package k4;

public interface j_2 {
}
