/*
 * Runs an AssetInsertion inside a database transaction as a coroutine body. invokeSuspend pushes a
 * new f_2 context into the driver's thread-local, starts a transaction only when none was open,
 * and passes a TransactionBody to E_2.A. Afterwards the outermost level either runs the pending
 * query work and commit hooks or runs the rollback hooks. A nested level instead hands its outcome
 * and hooks to its enclosing context.
 */
package app.database;

import app.masks.AssetInsertion;
import app.storage.DatabaseHolder;

import kotlin.Unit;

import Kb.m_2;
import Kb.s_2;

import Oa.f_2;
import app.cash.sqldelight.driver.android.AndroidSqliteDriver;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import oc.E_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TransactionInvoker extends SuspendLambda implements Function2 {

    public final DatabaseComponent holder;

    public final AssetInsertion action;

    public TransactionInvoker(DatabaseComponent holder, AssetInsertion action, Continuation completion) {
        super(2, completion);
        this.holder = holder;
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; the new instance shares holder and action and only swaps
        // in completion.
        return new TransactionInvoker(holder, action, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call runs a freshly created instance and passes Unit as the resume value.
        return ((TransactionInvoker) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            cc.a_2.J0(obj);
            DatabaseHolder database = holder.database;
            final AssetInsertion action = this.action;
            final AndroidSqliteDriver transacter = (AndroidSqliteDriver) database.queries;
            ThreadLocal threadLocal = transacter.k;
            f_2 transactionContext = (f_2) threadLocal.get();
            final f_2 context = new f_2(transacter, transactionContext);
            ArrayList rollbackHooks = context.c;
            ArrayList commitHooks = context.b;
            LinkedHashMap pendingQueries = context.d;
            // Set before the body runs, so a nested run of this code on the same thread finds it
            // as its enclosing context.
            threadLocal.set(context);
            if (transactionContext == null) {
                // A null previous context means this is the outermost level, so only that level
                // starts a database transaction.
                transacter.g().e();
            }
            // transactionContext is reread from context.g here; a non-null value selects the
            // nested branches below, which merge into it instead of finishing.
            transactionContext = context.g;
            try {
                E_2.A(new TransactionBody(action, null));
                // Reached only when the body returns normally, so on an exception this flag stays
                // false.
                context.e = true;
            } catch (Throwable th) {
                context.a();
                if (transactionContext == null) {
                    // Because context.e is still false when the body threw, this test fails and
                    // the rollback hooks run.
                    if (context.e && context.f) {
                        ArrayList list = new ArrayList<>();
                        for (Map.Entry entry : (Set<Map.Entry>) pendingQueries.entrySet()) {
                            s_2.g0(list, (List) ((Function0) entry.getValue()).invoke());
                        }
                        Iterator iterator = m_2.T0(m_2.W0(list)).iterator();
                        while (iterator.hasNext()) {
                            ((Na.a_2) iterator.next()).b();
                        }
                        pendingQueries.clear();
                        for (Function0 function0 : (ArrayList<Function0>) commitHooks) {
                            function0.invoke();
                        }
                        commitHooks.clear();
                    } else {
                        try {
                            for (Function0 function0 : (ArrayList<Function0>) rollbackHooks) {
                                function0.invoke();
                            }
                        } catch (Throwable th2) {
                            // A failing rollback hook is wrapped together with the body's original
                            // exception and its cause, so neither is lost.
                            throw new Throwable("Exception while rolling back from an exception.\nOriginal exception: " + th + "\nwith cause " + th.getCause() + "\n\nRollback exception: " + th2, th2);
                        }
                        rollbackHooks.clear();
                    }
                } else {
                    // A nested level neither commits nor rolls back. The parent's flag is
                    // overwritten with this level's outcome, and the hooks and pending queries
                    // move up to it. Query keys that the parent already holds are replaced.
                    transactionContext.f = context.e && context.f;
                    transactionContext.b.addAll(commitHooks);
                    transactionContext.c.addAll(rollbackHooks);
                    transactionContext.d.putAll(pendingQueries);
                }
                // The original exception is rethrown after cleanup in every branch, unless a
                // rollback hook threw first.
                throw th;
            }
            context.a();
            if (transactionContext == null) {
                // Commit path: the lists produced by each pending-query entry are gathered and
                // passed through m_2.W0 and m_2.T0, and b() is called on each element. The commit
                // hooks then run once each, and both collections are cleared.
                if (context.e && context.f) {
                    ArrayList list = new ArrayList<>();
                    for (Map.Entry entry : (Set<Map.Entry>) pendingQueries.entrySet()) {
                        s_2.g0(list, (List) ((Function0) entry.getValue()).invoke());
                    }
                    Iterator iterator = m_2.T0(m_2.W0(list)).iterator();
                    while (iterator.hasNext()) {
                        ((Na.a_2) iterator.next()).b();
                    }
                    pendingQueries.clear();
                    for (Function0 function0 : (ArrayList<Function0>) commitHooks) {
                        function0.invoke();
                    }
                    commitHooks.clear();
                } else {
                    for (Function0 function0 : (ArrayList<Function0>) rollbackHooks) {
                        function0.invoke();
                    }
                    rollbackHooks.clear();
                }
            } else {
                transactionContext.f = context.e && context.f;
                transactionContext.b.addAll(commitHooks);
                transactionContext.c.addAll(rollbackHooks);
                transactionContext.d.putAll(pendingQueries);
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
