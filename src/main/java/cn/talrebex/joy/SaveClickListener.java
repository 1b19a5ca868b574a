package cn.talrebex.joy;

import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import dasr.xs.pt.swdx.R;

// 导出保存监听器
final class SaveClickListener implements View.OnClickListener {
    final CanvasActivity activity;

    SaveClickListener(CanvasActivity activity) {
        this.activity = activity;
    }
    public final void onClick(View v) {
    	activity.imageFragment.saveImage();
		// The media scanner picks up the saved file, so it appears in galleries.
		MediaScannerConnection.scanFile(activity, new String[] { PathUtil.lastSaved }, null, null);
		Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.save_to_joy), Toast.LENGTH_LONG).show();
    }
}
