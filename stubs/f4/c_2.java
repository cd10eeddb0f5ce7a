// Stand-in for a Hilt component marker interface; no member is called.
package f4;

public interface c_2 {
}
