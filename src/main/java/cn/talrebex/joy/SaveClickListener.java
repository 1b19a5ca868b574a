package cn.talrebex.joy;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import dasr.xs.pt.swdx.R;

// 导出保存监听器
final class SaveClickListener implements View.OnClickListener {
    final CanvasActivity activity;

    SaveClickListener(CanvasActivity canvasactivity) {
        activity = canvasactivity;
    }
    public final void onClick(View v) {
    	activity.imageFragment.saveImage();
		// The media-mounted broadcast on external storage makes the media scanner pick up the
		// saved file, so it appears in galleries.
		activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
		Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.save_to_joy), Toast.LENGTH_LONG).show();
    }
}
