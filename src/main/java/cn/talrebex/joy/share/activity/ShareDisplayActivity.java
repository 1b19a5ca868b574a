/*
 * Screen that shows the picture named by EXTRA_IMAGE, requests the user's rank in the background
 * and lets the user share a screenshot of one view. onCreate wires the views and starts a
 * RequestTask with a RankRequest. ShareProgressListener writes the rank text when the request
 * reports back, and ScrollStateListener toggles the panels when scrolling stops. A share click
 * saves the screenshot to a fixed file and opens the share activity for the tapped button, which
 * reads that file.
 */
package cn.talrebex.joy.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talrebex.joy.PathUtil;
import cn.talrebex.joy.net.Request;
import cn.talrebex.joy.net.RequestSender;
import cn.talrebex.joy.net.RequestTask;
import cn.talrebex.joy.net.StatusListener;
import cn.talrebex.joy.share.scrollview.ScrollLayoutView;
import cn.talrebex.joy.share.scrollview.ScrollListener;
import cn.talrebex.joy.ui.ToastUtil;

import dasr.xs.pt.swdx.R;

public class ShareDisplayActivity extends Activity implements Handler.Callback, View.OnClickListener {

	/** The path of the picture to share. */
	public static final String EXTRA_IMAGE = "image_path";

	private View shareRoot = null;
	private int rankState = 0;
	/**
	 * Sent with the RankRequest and shown by ShareProgressListener; nothing in this class changes
	 * it from 0.
	 */
	int rank = 0;

	private TextView titleText = null;
	private TextView subtitleText = null;
	private TextView infoText = null;
	private TextView hintText = null;
	private TextView footerText = null;
	private TextView captionText = null;
	TextView rankText = null;
	View screenshotView = null;
	private View spareView1 = null;
	private View spareView2 = null;
	private View spareView3 = null;
	private View spareView4 = null;
	private View spareView5 = null;
	private View spareView6 = null;

	private View shareBar = null;
	View rankPanel = null;
	View anchorView = null;
	/**
	 * Set by a share click and cleared by message 1, so further clicks within about two seconds
	 * are dropped.
	 */
	private boolean busy = false;
	/**
	 * Chooses the animated path in ScrollStateListener and the longer rank text in
	 * ShareProgressListener.
	 */
	boolean useAnim = false;

	private RequestTask rankTask = null;

	Handler handler = null;
	Activity hostActivity = null;
	ScrollLayoutView scrollLayout = null;
	View slideView = null;
	
	private ImageView previewImage = null;
	private ImageView qrImage = null;

	/**
	 * -1 until a rank percentage is known; a failed rank request sets 0.
	 */
	int rankIndex = -1;
	/**
	 * Window position of anchorView, filled in by ScrollStateListener before message 2 is sent.
	 */
	int[] location = new int[2];
	/**
	 * 0 means not yet measured; ScrollStateListener measures it only while it is not positive.
	 */
	int statusBarHeight = 0;
	
	ShareCallback callback = null;

	/**
	 * Both listeners receive this during field initialization and read its fields only when their
	 * callbacks run.
	 */
	private StatusListener progressListener = new ShareProgressListener(this);
	private ScrollListener scrollListener = new ScrollStateListener(this);

	private void checkLoadingTask() {
		// no action is taken, whether or not the task is running
		if (rankTask != null
				&& rankTask.getStatus() == AsyncTask.Status.RUNNING) {
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			checkLoadingTask();
			break;
		case 1:
			// Message 1 re-enables share clicks.
			busy = false;
			break;
		case 2:
			checkLoadingTask();
			break;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored while a share is in progress or the layout is scrolling.
		if (busy || scrollLayout.isScrolling()) {
			return;
		}
		// Sharing waits for the rank request; while it runs, a loading toast is shown instead.
		if (rankTask != null && rankTask.getStatus() == AsyncTask.Status.RUNNING) {
			ToastUtil.show(hostActivity, R.string.loading_share_data);
			return;
		}
		busy = true;
		final int id = v.getId();
		
		// Clears busy after 2 s whatever happens below, including the early returns.
		handler.sendEmptyMessageDelayed(1, 2000);

		try {
			// The share bar is hidden so it is not in the screenshot, then shown again.
			shareBar.setVisibility(View.INVISIBLE);
			boolean saved = ShareImageUtil.saveViewAsImage(hostActivity, PathUtil.getFilePath("/screen_shot_to_share.jpg"), screenshotView);
			shareBar.setVisibility(View.VISIBLE);
			// An unsaved screenshot is not shared: the file would be missing or an older one.
			if (!saved) {
				ToastUtil.show(hostActivity, R.string.share_failed);
				return;
			}
			// Any button other than qq, renren and weibo opens ShareWeixinActivity; for example,
			// share_timeline and share_friends both go there.
			Intent target = new Intent(this, id == R.id.share_qq ? ShareQQActivity.class
					: id == R.id.share_renren ? ShareRenRenActivity.class
					: id == R.id.share_weibo ? ShareWeiboActivity.class : ShareWeixinActivity.class);
			// The extra is true only for share_timeline; ShareWeixinActivity treats a missing
			// extra as true.
			startActivity(target.putExtra("share_where_weixin_key", id == R.id.share_timeline));
		} catch (Exception e) {
			// Restores the bar in case the exception came between hiding and showing it.
			shareBar.setVisibility(View.VISIBLE);
			ToastUtil.show(hostActivity, R.string.share_failed);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler exists before the views and listeners that post to it.
		handler = new Handler(this);
		hostActivity = this;
		setContentView(R.layout.share_display_layout);
		screenshotView = findViewById(R.id.share_screenshot);
		previewImage = (ImageView) findViewById(R.id.share_preview);
		// decodeFile returns null for a missing or unreadable path, which leaves the preview
		// empty.
		previewImage.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_IMAGE)));
		shareBar = findViewById(R.id.share_bar);
		rankPanel = findViewById(R.id.share_rank_panel);
		rankText = (TextView) findViewById(R.id.share_rank_text);
		anchorView = findViewById(R.id.share_anchor);
		slideView = findViewById(R.id.share_slide);
		scrollLayout = (ScrollLayoutView) findViewById(R.id.share_scroll_layout);
		scrollLayout.setScrollListener(scrollListener);
		// These five buttons share this activity as their click handler and are told apart by id
		// in onClick.
		int[] buttons = { R.id.share_timeline, R.id.share_friends, R.id.share_qq, R.id.share_renren, R.id.share_weibo };
		for (int button : buttons) {
			findViewById(button).setOnClickListener(this);
		}
		rankTask = new RequestTask();
		rankTask.listener = progressListener;
		// Listener and sender are set before execute so the task has them when it runs.
		rankTask.sender = new RequestSender();
		// doInBackground casts its arguments to Request[], so they go in as one.
		rankTask.execute((Object[]) new Request[] { new RankRequest(rank) });
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a running task is cancelled.
		if (rankTask != null && rankTask.getStatus() == AsyncTask.Status.RUNNING) {
			rankTask.cancelRequest();
		}
	}

}
