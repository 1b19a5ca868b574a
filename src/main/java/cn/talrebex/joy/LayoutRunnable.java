/*
 * Runnable that only asks the given HorizontalListView for a new layout pass when run.
 */
package cn.talrebex.joy;

final class LayoutRunnable
    implements Runnable
{
	final HorizontalListView view;
	
    LayoutRunnable(HorizontalListView view)
    {
    	this.view = view;
    }

    public final void run()
    {
    	view.requestLayout();
    }
}
