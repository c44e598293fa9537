/*
 * Keeps one shared SimpleFactory, created when this class is initialized.
 */
package app.info;

public abstract class FactoryHolder {

    public static final SimpleFactory defaultFactory = new SimpleFactory();
}
