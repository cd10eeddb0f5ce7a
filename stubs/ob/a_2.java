// Stand-in for a Hilt component marker interface; no member is called.
package ob;

public interface a_2 {
}
