/*
 * Shares two constant int arrays, of four and eight consecutive values, as static fields.
 */
package app.runtime;

public abstract class Attrs {
   public static final int[] attrsA = new int[] { 2130969776, 2130969777, 2130969778, 2130969779 };
   public static final int[] attrsB = new int[] { 2130970149, 2130970150, 2130970151, 2130970152, 2130970153, 2130970154, 2130970155, 2130970156 };
}
