/*
 * Pairs a twelve-element int array with twelve named int positions into it; the positions cover 0
 * through 11, each exactly once.
 */
package androidx.recyclerview;

public abstract class R$styleable {
  public static final int[] RecyclerView;
  
  public static final int RecyclerView_android_clipToPadding = 1;
  
  public static final int RecyclerView_android_descendantFocusability = 2;
  
  /**
   * Positions do not follow declaration order: orientation is 0 and clipToPadding is 1, so
   * RecyclerView[RecyclerView_orientation] reads the array's first element.
   */
  public static final int RecyclerView_android_orientation = 0;
  
  public static final int RecyclerView_fastScrollEnabled = 3;
  
  public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
  
  public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
  
  public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
  
  public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
  
  public static final int RecyclerView_layoutManager = 8;
  
  public static final int RecyclerView_reverseLayout = 9;
  
  public static final int RecyclerView_spanCount = 10;
  
  public static final int RecyclerView_stackFromEnd = 11;
  
  static {
    // Element order here fixes which entry each position constant selects.
    RecyclerView = new int[] { 16842948, 16842987, 16842993, 2130903198, 2130903199, 2130903200, 2130903201, 2130903202, 2130903247, 2130903317, 2130903338, 2130903354 };
  }
}
