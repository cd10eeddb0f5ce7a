// Stand-in for the coroutine runtime's suspend-lambda base: holds its arity and completion.
package td;

public abstract class i_2 implements rd.e_2 {
    public final int arity;
    public final rd.e_2 completion;

    public i_2(int arity, rd.e_2 completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract rd.e_2 create(Object value, rd.e_2 completion);

    public abstract Object invokeSuspend(Object result);
}
