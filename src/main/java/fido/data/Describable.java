/*
 * Interface for types that report an int of flags through getFlags.
 */
package fido.data;

public interface Describable {

	public int getFlags();
}
