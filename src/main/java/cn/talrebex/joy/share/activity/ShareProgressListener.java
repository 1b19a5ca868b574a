/*
 * Fills ShareDisplayActivity's rank text when the rank request reports a status code. Any code
 * other than 200 first sets rankIndex to 0. Both branches then build the same text from rank and
 * rankIndex, and hide the rank panel when useAnim is false.
 */
package cn.talrebex.joy.share.activity;

import android.view.View;
import android.widget.TextView;

import cn.talrebex.joy.net.StatusListener;

import dasr.xs.pt.swdx.R;

final class ShareProgressListener implements StatusListener {
	
	final ShareDisplayActivity activity;
	
	ShareProgressListener(ShareDisplayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(int resultCode) {
		if (resultCode != 200) {
			// 0 marks a failed request and selects the share_rank4 text below.
			activity.rankIndex = 0;
			if (!activity.useAnim) {
				activity.rankPanel.setVisibility(View.INVISIBLE);
			}
			TextView tv = activity.rankText;
			StringBuffer sb = new StringBuffer();
			String uName = activity.getString(R.string.share_rank5);
			// With animation, the name goes into the share_rank1 prefix and is blanked for the
			// later text.
			if (activity.useAnim) {
				sb.append(activity.getString(R.string.share_rank1, uName));
				uName = "";
			}
			// Unknown (-1) and failed (0) both use share_rank4 with the name and rank; a positive
			// index adds share_rank3 with a percent, so 35 gives "35%".
			if (activity.rankIndex < 0) {
				sb.append(activity.getString(R.string.share_rank4, uName, "" + activity.rank));
			} else if (activity.rankIndex == 0) {
				sb.append(activity.getString(R.string.share_rank4, uName, "" + activity.rank));
			} else {
				sb.append(activity.getString(R.string.share_rank2, uName, "" + activity.rank));
				sb.append(activity.getString(R.string.share_rank3, "" + activity.rankIndex + "%"));
			}
			tv.setText(sb.toString());
		} else {
			// On 200, rankIndex is left unchanged, so while it is still -1 the share_rank4 text is
			// used.
			if (!activity.useAnim) {
				activity.rankPanel.setVisibility(View.INVISIBLE);
			}
			TextView tv = activity.rankText;
			StringBuffer sb = new StringBuffer();
			String uName = activity.getString(R.string.share_rank5);
			if (activity.useAnim) {
				sb.append(activity.getString(R.string.share_rank1, uName));
				uName = "";
			}
			if (activity.rankIndex < 0) {
				sb.append(activity.getString(R.string.share_rank4, uName, "" + activity.rank));
			} else if (activity.rankIndex == 0) {
				sb.append(activity.getString(R.string.share_rank4, uName, "" + activity.rank));
			} else {
				sb.append(activity.getString(R.string.share_rank2, uName, "" + activity.rank));
				sb.append(activity.getString(R.string.share_rank3, "" + activity.rankIndex + "%"));
			}
			tv.setText(sb.toString());
		}
	}
	
}
