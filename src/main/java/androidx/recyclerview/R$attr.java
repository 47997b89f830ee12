/*
 * Holds a single static final int constant inside an abstract holder class.
 */
package androidx.recyclerview;

public abstract class R$attr {
  public static final int recyclerViewStyle = 2130903316;
}
