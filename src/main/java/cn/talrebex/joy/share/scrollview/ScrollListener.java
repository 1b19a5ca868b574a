package cn.talrebex.joy.share.scrollview;

/**
 * Told when a ScrollLayoutView starts and ends a scroll.
 */
public interface ScrollListener {

	void onScrollStart();

	void onScrollEnd();
}
