/*
 * Shows a short toast on MainActivity that reports whether a migration succeeded, run as a
 * coroutine body. On success it also calls reload() on the main view model; on failure it only
 * shows the fail message.
 */
package app.peldero;

import android.view.View;
import android.widget.Toast;

import com.pelderio.v2ray.app.ui.home.MainActivity;
import com.saffetuunrl.km.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MigrationResultToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final Boolean success;

    public MigrationResultToast(Boolean success, MainActivity activity, Continuation completion) {
        // The arity of 2 matches Function2. create and invoke ignore their first argument and
        // carry success and activity into the new task.
        super(2, completion);
        this.success = success;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MigrationResultToast(success, activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If result holds a failure, its exception is rethrown here and no toast is shown.
        ResultKt.throwOnFailure(result);
        // success is a boxed Boolean and is unboxed here, so a null value throws
        // NullPointerException before any toast appears.
        if (success) {
            String string1 = activity.getString(R.string.migration_success);
            Intrinsics.checkNotNullExpressionValue(string1, "getString(...)");
            Toast toast = Toast.makeText(activity, string1, Toast.LENGTH_SHORT);
            View view = toast.getView();
            se.d_2.a(new se.c_2(activity), view);
            new se.d_2(activity, toast).show();
            activity.getMainViewModel().reload();
        } else {
            String string2 = activity.getString(R.string.migration_fail);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            Toast toast = Toast.makeText(activity, string2, Toast.LENGTH_SHORT);
            View view = toast.getView();
            se.d_2.a(new se.c_2(activity), view);
            new se.d_2(activity, toast).show();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body never suspends, so invoke runs it directly with Unit and returns Unit.
        MigrationResultToast task = (MigrationResultToast) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }
}
