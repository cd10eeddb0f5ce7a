// Stand-in for a Hilt component marker interface; no member is called.
package n4;

public interface j_2 {
}
