// Stand-in for a Hilt component marker interface; no member is called.
package e4;

public interface b_2 {
}
