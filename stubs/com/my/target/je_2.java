// Stand-in for an obfuscated internal of the myTarget ads SDK, which can't be had here: only the members this project calls.
package com.my.target;

/** One kind of loaded ad section. */
public class je_2 extends y_2 {
}
