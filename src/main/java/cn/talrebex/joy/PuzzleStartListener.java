/*
 * Click handler for the puzzle dialog's button. It shows the puzzle title and switches
 * CanvasActivity to a new PuzzleFragment. It then marks tool index 5 as current and selected, and
 * dismisses the dialog.
 */
package cn.talrebex.joy;

import android.view.View;

import dasr.xs.pt.swdx.R;

final class PuzzleStartListener implements View.OnClickListener {
    final CanvasActivity activity;
    private final MessageDialog dialog;

    PuzzleStartListener(CanvasActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View v) {

        activity.showTitle(R.string.puzzle_game);
        activity.switchFragment(new cn.talrebex.joy.puzzle.PuzzleFragment());
        // Index 5 is the puzzle slot in ToolItemClickListener, which returns before recording it.
        activity.currentIndex = 5;
        activity.toolAdapter.select(5);
        dialog.dismiss();
    }
}
