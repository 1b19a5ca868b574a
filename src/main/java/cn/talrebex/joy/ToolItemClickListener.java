/*
 * Handles taps on CanvasActivity's tool strip. Each index shows its title and swaps in a new
 * fragment, then toolAdapter records the index as current and selected. Index 5 instead checks the
 * content view's shape, and either refuses or starts the puzzle flow.
 */
package cn.talrebex.joy;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.talrebex.joy.swapface.SwapFaceFragment;

import dasr.xs.pt.swdx.R;

final class ToolItemClickListener implements AdapterView.OnItemClickListener {
    final CanvasActivity activity;

    ToolItemClickListener(CanvasActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int i, long id) {
        // A tap on the tool that is already current is ignored, except index 5, which is never
        // recorded here and so is always handled.
        if (activity.currentIndex != i || 5 == i) {
            switch (i) {
                case 0:
                    activity.showTitle(R.string.hit);
                	activity.switchFragment(new cn.talrebex.joy.mirror.MirrorFragment());
                    break;
                case 1:
                    activity.showTitle(R.string.wrap);
                	activity.switchFragment(new cn.talrebex.joy.finger.FingerFragment());
                    break;
                case 2:
                    activity.showTitle(R.string.tear);
                	activity.switchFragment(new cn.talrebex.joy.tear.TearFragment());
                    break;
                case 3:
                    activity.showTitle(R.string.swapface);
                	activity.switchFragment(new SwapFaceFragment());
                    break;
                case 4:
                    activity.showTitle(R.string.wave);
                	activity.switchFragment(new cn.talrebex.joy.wave.WaveFragment());
                    break;
                case 5:
                    // Landscape content (wider than tall) is refused with a toast; both branches
                    // return, so currentIndex and the selection stay unchanged.
                    if (activity.contentView.getWidth() > activity.contentView.getHeight()){
                        Toast toast = Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.puzzle_error), Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    }else{
                        CanvasActivity.startPuzzle(activity);
                        return;
                    }
                default:
                	break;
            }
            // This also runs for indices past 5: no fragment changes, but the index is still
            // recorded and selected.
            activity.currentIndex = i;
            activity.toolAdapter.select(i);
        }
    }
}
