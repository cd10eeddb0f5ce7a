// Stand-in for a Hilt component marker interface; no member is called.
package sb;

public interface a_2 {
}
