/*
 * Holds four untyped values, assigned once in constructor order as first to fourth, and implements
 * bk2 without adding any methods.
 */
package app.dispatch4;

import yads.bk2;

public final class Quadruple implements bk2 {
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;

    public Quadruple(Object obj, Object obj2, Object obj3, Object obj4) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }
}
