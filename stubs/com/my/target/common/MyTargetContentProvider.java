// Stand-in for the myTarget ads SDK (com.my.target), which can't be had here: only the members this project calls.
package com.my.target.common;

/** Would prepare the SDK's shared state at start-up; there is nothing to prepare here. */
public class MyTargetContentProvider {
    public static void a(MyTargetContentProvider provider) {
    }
}
