/*
 * Custom dialog built from layout_dialog, with a title bar, a body area and a row of up to three
 * buttons. The constructor inflates the layout, looks up every part and pads the root by 5% of the
 * screen width. onCreate installs the root as the real content, while setContentView and
 * setBodyView only fill the body. Buttons are held in fields and placed in the row only by show().
 * show() rebuilds the row on each call, choosing edge or middle backgrounds by which buttons exist
 * and adding dividers between them.
 */
package cn.talrebex.joy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import dasr.xs.pt.swdx.R;

/**
 * 自定义对话框体，在原有的Dialog基础上添加了按钮和对话框标题
 * 
 * 
 */
public final class MessageDialog extends Dialog {
	/**
	 * Width in pixels from the application's display metrics; used only for the root padding.
	 */
	protected int                    screenWidth;
	private float                    density          = 1;
	/**
	 * Six density-independent pixels converted to pixels, applied to all four sides of each
	 * button.
	 */
	private int                      buttonPadding    = 0;
	protected Context                context;
	protected View                   rootView;
	protected LinearLayout           container;
	protected ImageView              titleIcon;
	protected TextView               titleText;
	protected LinearLayout           titleBar;
	protected LinearLayout           bodyLayout;
	protected LinearLayout           buttonLayout;
	protected LinearLayout           spaceBar;
	protected ScrollView             scrollBody;
	protected LinearLayout           fixedBody;

	/**
	 * The back key calls cancelListener when it is set; otherwise it dismisses only if cancelable
	 * is true.
	 */
	private View.OnClickListener     cancelListener   = null;
	private boolean                  cancelable       = true;

	/**
	 * A null button is absent; show() lays out whichever buttons are non-null, from left to right.
	 */
	protected Button                 leftButton;
	protected Button                 middleButton;
	protected Button                 rightButton;

	public MessageDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		screenWidth = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
		density = context.getResources().getDisplayMetrics().density;
		// At density 2 the button padding is 12 px.
		buttonPadding = (int) (6 * density);
		rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog, null);
		container = (LinearLayout) rootView.findViewById(R.id.layout_container);
		titleIcon = (ImageView) rootView.findViewById(R.id.title_icon);
		titleText = (TextView) rootView.findViewById(R.id.title_text);
		titleBar = (LinearLayout) rootView.findViewById(R.id.dialog_title);
		bodyLayout = (LinearLayout) rootView.findViewById(R.id.dialog_body);
		buttonLayout = (LinearLayout) rootView.findViewById(R.id.dialog_botton);
		spaceBar = (LinearLayout) rootView.findViewById(R.id.dialog_space_bar);
		scrollBody = (ScrollView) rootView.findViewById(R.id.dialog_scroll_body);
		fixedBody = (LinearLayout) rootView.findViewById(R.id.dialog_fix_body);
		// Five percent of the screen width on every side: a 1080 px wide screen gives 54 px.
		int p = screenWidth * 5 / 100;
		rootView.setPadding(p, p, p, p);
	}

	@Override
	public void setCancelable(boolean flag) {
		cancelable = flag;
		super.setCancelable(flag);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// super is called because this class's setContentView puts views into the body instead of
		// making them the whole dialog.
		super.setContentView(rootView, params);
	}
	
	public void setBodyView(View body) {
		// Replaces any previous body view and clears the body's padding.
		bodyLayout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		bodyLayout.setPadding(0, 0, 0, 0);
		bodyLayout.addView(body);
	}

	@Override
	public void setContentView(View body) {
		// Puts the view in the body, full width and centred, and leaves the title and buttons in
		// place; earlier body views are removed.
		bodyLayout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		bodyLayout.addView(body, params);
	}

	/**
	 * 添加分隔线
	 * 
	 * 
	 */
	private void addDivider() {
		// The width equals density in pixels, which makes a one-dp line: 3 px at density 3.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) density, ViewGroup.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		LinearLayout line = new LinearLayout(context);
		line.setBackgroundResource(R.color.base_dialog_button_line);
		buttonLayout.addView(line, params);
	}

	@Override
	public void setTitle(int titleId) {
		setTitle(context.getResources().getString(titleId));
	}

	@Override
	public void setTitle(CharSequence title) {
		// Setting any title makes the title bar visible.
		titleBar.setVisibility(View.VISIBLE);
		titleText.setText(title);
	}

	/**
	 * 增加按钮
	 * 
	 * @param button
	 * 
	 */
	private void addButton(Button button) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		// Equal weights split the row evenly between the buttons present.
		params.weight = 1;
		button.setPadding(buttonPadding, buttonPadding, buttonPadding,
				buttonPadding);
		buttonLayout.addView(button, params);
	}

	/**
	 * 设置右侧按钮
	 * 
	 * @param l
	 *            按钮点击事件
	 * 
	 */
	public void setRightButton(View.OnClickListener l) {
		// The old right button is taken out of the row, so a repeated call does not leave it
		// behind.
		if (rightButton != null) {
			buttonLayout.removeView(rightButton);
		}
		rightButton = new Button(context);
		rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
				.getResources().getDimensionPixelSize(
						R.dimen.dialog_button_text_size));
		rightButton.setTextColor(context.getResources().getColor(R.color.selector_dialog_button_text_default));
		// The space bar and the row become visible here; the new button itself enters the row only
		// in show().
		spaceBar.setVisibility(View.VISIBLE);
		buttonLayout.setVisibility(View.VISIBLE);
		// The label is always the puzzle_entry string, whatever listener is passed.
		rightButton.setText(context.getString(R.string.puzzle_entry));
		rightButton.setOnClickListener(l);
		rightButton.setGravity(Gravity.CENTER);
	}

	@Override
	public void show() {
		// Clearing first keeps repeated show() calls from adding the same buttons twice.
		buttonLayout.removeAllViewsInLayout();
		if (leftButton != null) {
			addButton(leftButton);
			// A left button on its own gets the middle background; with a neighbour it gets the
			// left-edge one.
			if (middleButton != null || rightButton != null) {
				leftButton
						.setBackgroundResource(R.drawable.selector_button_bg_dialog_default_left);
			} else {
				leftButton
						.setBackgroundResource(R.drawable.selector_button_bg_dialog_default_mid);
			}
		}
		if (middleButton != null) {
			if (leftButton != null) {
				addDivider();
			}
			// The middle button takes the left-edge background when there is no left button and
			// the right-edge one when there is no right button; otherwise, and when it stands
			// alone, it gets the plain background.
			if (leftButton != null || rightButton != null) {
				if (leftButton == null) {
					middleButton
							.setBackgroundResource(R.drawable.selector_button_bg_dialog_default_left);
				} else if (rightButton == null) {
					middleButton
							.setBackgroundResource(R.drawable.selector_button_bg_dialog_default_right);
				} else {
					middleButton
							.setBackgroundResource(R.drawable.selector_button_bg_dialog_default);
				}
			} else {
				middleButton
						.setBackgroundResource(R.drawable.selector_button_bg_dialog_default);
			}
			addButton(middleButton);
		}
		if (rightButton != null) {
			// A right button placed after another gets a divider and the right-edge background; on
			// its own it gets the plain one. With only left and right, the row is left-edge,
			// divider, right-edge.
			if (leftButton != null || middleButton != null) {
				addDivider();
				rightButton
						.setBackgroundResource(R.drawable.selector_button_bg_dialog_default_right);
			} else {
				rightButton
						.setBackgroundResource(R.drawable.selector_button_bg_dialog_default);
			}
			addButton(rightButton);
		}
		super.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and search are consumed; other keys fall through to default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (cancelListener != null) {
				cancelListener.onClick(null);
			} else if (cancelable) {
				// With no listener and cancelable false, back does nothing but is still consumed.
				dismiss();
			}
		} else if(keyCode == KeyEvent.KEYCODE_SEARCH){
			// 屏蔽搜索键
		}else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
