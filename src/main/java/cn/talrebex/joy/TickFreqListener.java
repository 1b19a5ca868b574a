/*
 * Saves the puzzle difficulty through GameMenu.saveDifficulty whenever the tick-frequency radio
 * selection changes: high maps to 0, mid to 1 and low to 2.
 */
package cn.talrebex.joy;

import android.widget.RadioGroup;

import cn.talrebex.joy.puzzle.GameMenu;

import dasr.xs.pt.swdx.R;

// 选中的难度发生改变
final class TickFreqListener implements RadioGroup.OnCheckedChangeListener {
    final CanvasActivity activity;
    private final RadioGroup radioGroup;

    TickFreqListener(CanvasActivity activity, RadioGroup radioGroup) {
        this.activity = activity;
        this.radioGroup = radioGroup;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the stored group's checked id rather than checkedId; if none of the three ids
        // matches, as with -1 after the check is cleared, nothing is saved.
        int buttonId = radioGroup.getCheckedRadioButtonId();
        if (buttonId == R.id.tick_freq_high) {
            GameMenu.saveDifficulty(activity.context, 0);
        } else if (buttonId == R.id.tick_freq_mid) {
            GameMenu.saveDifficulty(activity.context, 1);
        } else if (buttonId == R.id.tick_freq_low) {
            GameMenu.saveDifficulty(activity.context, 2);
        }
    }
}
