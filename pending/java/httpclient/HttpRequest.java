package httpclient;

import org.jetbrains.annotations.NotNull;

import tm.g0_2;

import yj.j0_2;
import yj.s_2;
import yj.u;

/**
 * Read-only access to an outgoing request's URL, method and attributes.
 */
public interface HttpRequest extends s_2, g0_2 {

    @NotNull j0_2 getUrl();

    @Override
    @NotNull am.f_2 h();

    @NotNull u getMethod();

    @NotNull bk.b_2 getAttributes();
}
