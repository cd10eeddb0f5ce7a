// Stand-in for a Hilt component marker interface; no member is called.
package m4;

public interface a_2 {
}
