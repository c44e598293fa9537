/*
 * Mutable holder for one url string, null until assigned.
 */
package app.factory2;

public final class LinkData {
    public String url;

}
