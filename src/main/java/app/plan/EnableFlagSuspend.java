package app.plan;

import Pa.t_2;

import Z.Z_2;

/**
 * Coroutine body that sets state to true when run.
 */
public final class EnableFlagSuspend extends Va.i_2 implements cb.e_2 {
    public final Z_2 state;

    public EnableFlagSuspend(Z_2 state, Ta.d_2 completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final Ta.d_2 create(Object value, Ta.d_2 completion) {
        return new EnableFlagSuspend(state, completion);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Each call builds a fresh instance that shares only state. The value passed to create is
        // not kept.
        EnableFlagSuspend lambda = (EnableFlagSuspend) create(o, (Ta.d_2) o2);
        t_2 unit = t_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g7.b_2.Q(result);
        state.setValue(Boolean.TRUE);
        return t_2.a;
    }
}
