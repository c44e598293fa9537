// Stand-in for k_2, an obfuscated Compose-side internal that the project's ActionCallback (kind 26)
// hands a nullable index to; the class could not be matched to a public Compose API, so this keeps
// only the member called: it takes the index and answers null.
package p0;

public class k_2 {
    public Object e(Integer index) {
        return null;
    }
}
