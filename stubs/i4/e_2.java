// Stand-in for a Hilt component marker interface; no member is called.
package i4;

public interface e_2 {
}
