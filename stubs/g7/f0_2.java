// Stand-in for g7.f0_2, an obfuscated class the ad SDK's internals (yads a12, af5, ot4) take with an
// int array; it can't be had here. IntArrayInvoker only holds and hands it on.
package g7;

public class f0_2 {
}
