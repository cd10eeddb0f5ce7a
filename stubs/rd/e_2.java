// Stand-in for the coroutine runtime's continuation type.
package rd;

public interface e_2 {
}
