/*
 * Mutable float width and height pair, defaulting to 1 by 1 and printed as width x height, such as
 * 2.0x3.0.
 */
package animation.keyframe;

public final class SizeF
{
  public float width;
  public float height;

  public final String toString() {
    return this.width + "x" + this.height;
  }

  public SizeF(float width, float height)
  {
    this.width = width;
    this.height = height; }

  public SizeF() {
    this(1.0F, 1.0F);
  }
}
