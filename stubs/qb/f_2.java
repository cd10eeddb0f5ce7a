// Stand-in for the Hilt retained-lifecycle object that ObjectProvider creates; no member is called.
package qb;

public final class f_2 {
}
