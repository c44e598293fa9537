// Stand-in for an obfuscated internal of the myTarget ads SDK, which can't be had here: only the members this project calls.
package com.my.target;

/** The result of an ad request. */
public class s_2 {
}
