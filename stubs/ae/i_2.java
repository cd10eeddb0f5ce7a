// Stand-in for the Kotlin lambda base class: holds its arity.
package ae;

public abstract class i_2 {
    public final int arity;

    public i_2(int arity) {
        this.arity = arity;
    }
}
