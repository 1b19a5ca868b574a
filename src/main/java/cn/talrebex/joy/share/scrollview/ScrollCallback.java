package cn.talrebex.joy.share.scrollview;

/**
 * Marks the owner of a ScrollFrameBase.
 */
public interface ScrollCallback {
}
