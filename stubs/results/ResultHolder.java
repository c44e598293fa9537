// A holder of a result (an obfuscated library type with no member KindDispatcher calls).
package results;

public class ResultHolder {
}
