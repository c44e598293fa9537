// Stand-in for qy2, an obfuscated internal of the Yandex Mobile Ads SDK, which can't be had here:
// only the members this project calls; they do nothing and answer null, false or 0.
package yads;

public class qy2 {
    public static Object A(Object p0) {
        return null;
    }

    public static Object A0(Object p0) {
        return null;
    }

    public static Object B(Object p0) {
        return null;
    }

    public static Object B0(Object p0) {
        return null;
    }

    public static Object C(Object p0) {
        return null;
    }

    public static Object C0(Object p0) {
        return null;
    }

    public static Object D(Object p0) {
        return null;
    }

    public static Object D0(Object p0) {
        return null;
    }

    public static Object E(Object p0) {
        return null;
    }

    public static Object E0(Object p0) {
        return null;
    }

    public static Object F(Object p0) {
        return null;
    }

    public static Object F0(Object p0) {
        return null;
    }

    public static Object G(Object p0) {
        return null;
    }

    public static Object G0(Object p0) {
        return null;
    }

    public static Object H(Object p0) {
        return null;
    }

    public static Object H0(Object p0) {
        return null;
    }

    public static Object I(Object p0) {
        return null;
    }

    public static Object I0(Object p0) {
        return null;
    }

    public static Object J(Object p0) {
        return null;
    }

    public static Object J0(Object p0) {
        return null;
    }

    public static Object K(Object p0) {
        return null;
    }

    public static Object K0(Object p0) {
        return null;
    }

    public static Object L(Object p0) {
        return null;
    }

    public static Object L0(Object p0) {
        return null;
    }

    public static Object M(Object p0) {
        return null;
    }

    public static Object N(Object p0) {
        return null;
    }

    public static Object N0(Object p0) {
        return null;
    }

    public static Object O(Object p0) {
        return null;
    }

    public static Object P(Object p0) {
        return null;
    }

    public static Object P0(Object p0) {
        return null;
    }

    public static Object Q(Object p0) {
        return null;
    }

    public static Object Q0(Object p0) {
        return null;
    }

    public static Object R(Object p0) {
        return null;
    }

    public static Object R0(Object p0) {
        return null;
    }

    public static Object S(Object p0) {
        return null;
    }

    public static Object S0(Object p0) {
        return null;
    }

    public static Object T(Object p0) {
        return null;
    }

    public static Object U(Object p0) {
        return null;
    }

    public static Object V(Object p0) {
        return null;
    }

    public static Object W(Object p0) {
        return null;
    }

    public static Object X(Object p0) {
        return null;
    }

    public static Object Y(Object p0) {
        return null;
    }

    public static Object Z(Object p0) {
        return null;
    }

    public static Object a(Object p0) {
        return null;
    }

    public static Object a0(Object p0) {
        return null;
    }

    public static Object b0(Object p0) {
        return null;
    }

    public static Object c(Object p0) {
        return null;
    }

    public static Object c0(Object p0) {
        return null;
    }

    public static Object d(Object p0) {
        return null;
    }

    public static Object d0(Object p0) {
        return null;
    }

    public static Object e(Object p0) {
        return null;
    }

    public static Object e0(Object p0) {
        return null;
    }

    public static Object f(Object p0) {
        return null;
    }

    public static Object f0(Object p0) {
        return null;
    }

    public static Object g(Object p0) {
        return null;
    }

    public static Object g0(Object p0) {
        return null;
    }

    public static Object g1(Object p0) {
        return null;
    }

    public static Object h(Object p0) {
        return null;
    }

    public static Object h0(Object p0) {
        return null;
    }

    public static Object h1(Object p0) {
        return null;
    }

    public static Object i(Object p0) {
        return null;
    }

    public static Object i0(Object p0) {
        return null;
    }

    public static Object i1(Object p0) {
        return null;
    }

    public static Object j0(Object p0) {
        return null;
    }

    public static Object j1(Object p0) {
        return null;
    }

    public static Object k(Object p0) {
        return null;
    }

    public static Object k0(Object p0) {
        return null;
    }

    public static Object k1(Object p0) {
        return null;
    }

    public static Object l0(Object p0) {
        return null;
    }

    public static Object l1(Object p0) {
        return null;
    }

    public static Object m0(Object p0) {
        return null;
    }

    public static Object m1(Object p0) {
        return null;
    }

    public static Object n0(Object p0) {
        return null;
    }

    public static Object o0(Object p0) {
        return null;
    }

    public static Object p0(Object p0) {
        return null;
    }

    public static Object q0(Object p0) {
        return null;
    }

    public static Object r0(Object p0) {
        return null;
    }

    public static Object s0(Object p0) {
        return null;
    }

    public static Object t0(Object p0) {
        return null;
    }

    public static Object u0(Object p0) {
        return null;
    }

    public static Object v(Object p0) {
        return null;
    }

    public static Object v0(Object p0) {
        return null;
    }

    public static Object w(Object p0) {
        return null;
    }

    public static Object w0(Object p0) {
        return null;
    }

    public static Object x(Object p0) {
        return null;
    }

    public static Object x0(Object p0) {
        return null;
    }

    public static Object y(Object p0) {
        return null;
    }

    public static Object y0(Object p0) {
        return null;
    }

    public static Object z(Object p0) {
        return null;
    }

    public static Object z0(Object p0) {
        return null;
    }
}
