/*
 * Share target that sends the saved screenshot through the imported SDK and then closes. It reads
 * the share_where_weixin_key extra set by ShareDisplayActivity and checks the client through the
 * api object. It then builds a request from the screenshot file, the share_contents caption and a
 * 15% thumbnail.
 */
package cn.talrebex.joy.share.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import cn.talrebex.joy.PathUtil;
import cn.talrebex.joy.ui.ToastUtil;

import com.tencent.mm.sdk.a.g;
import com.tencent.mm.sdk.a.h;
import com.tencent.mm.sdk.platformtools.o;

import dasr.xs.pt.swdx.R;

import java.io.File;

public class ShareWeixinActivity extends BaseSharePreviewActivity {
	
	private com.tencent.mm.sdk.a.b api = null;
	private boolean shareToFriends = true;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		api = com.tencent.mm.sdk.a.e.a(this, "YOUR_WEIXIN_APP_ID");
		api.a("YOUR_WEIXIN_APP_ID");
		// A missing extra counts as true.
		shareToFriends = getIntent().getBooleanExtra("share_where_weixin_key", true);

		// When api.a() is false, it shows the weixin_not_installed toast and finishes.
		if (!api.a()) {
			ToastUtil.show(this, R.string.weixin_not_installed);
			finish();
			return;
		}
		// When the extra is true, api.b() must be at least 553779201, or it shows a toast and
		// finishes.
		if (shareToFriends && api.b() < 553779201) {
			ToastUtil.show(this, R.string.weixin_no_suport_friends);
			finish();
			return;
		}
		String sharePhotoPath = PathUtil.getFilePath("/screen_shot_to_share.jpg");
		// Nothing is sent when the screenshot file is absent, but the activity still finishes.
		if (new File(sharePhotoPath).exists()) {
			String sharePhotoContent = getString(R.string.share_contents);
			if (TextUtils.isEmpty(sharePhotoContent)) {
				ToastUtil.show(activity, R.string.share_contents_empty);
				// This return skips finish, so the activity stays open.
				return;
			}
			g image = new g();
			image.b = sharePhotoPath;
			h message = new h();
			message.b = sharePhotoContent;
			message.e = image;
			// The thumbnail is loaded from the same file at 15% scale.
			Bitmap thumb = ShareImageUtil.loadScaledBitmap(PathUtil.getFilePath("/screen_shot_to_share.jpg"));
			message.d = o.a(thumb);
			com.tencent.mm.sdk.a.d_2 req = new com.tencent.mm.sdk.a.d_2();
			// The current time in milliseconds after a fixed prefix gives each request its own id.
			req.a = "img" + System.currentTimeMillis();
			req.b = message;
			// 1 when the extra is true, 0 otherwise.
			req.c_3 = !shareToFriends ? 0 : 1;
			// A false result shows share_failed; finish follows either way.
			if (!api.a(req)) {
				ToastUtil.show(this, R.string.share_failed);
			}
		}
		finish();
	}
}
