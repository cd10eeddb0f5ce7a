// Stand-in for a Hilt component marker interface; no member is called.
package qb;

public interface a_2 {
}
