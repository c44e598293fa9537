/*
 * Mutable pair of X and Y scale factors; the no-argument form is 1 by 1, and toString prints e.g.
 * 1.0x1.0.
 */
package animation2;

public final class ScaleXY {
    public float scaleX;
    public float scaleY;
    
    public ScaleXY() {
        this(1, 1);
    }
    
    public ScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
    
    @Override
    public final String toString() {
        return scaleX + "x" + scaleY;
    }
}
