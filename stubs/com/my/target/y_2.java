// Stand-in for an obfuscated internal of the myTarget ads SDK, which can't be had here: only the members this project calls.
package com.my.target;

/** A loaded ad section; none is ever loaded here. */
public class y_2 {
}
