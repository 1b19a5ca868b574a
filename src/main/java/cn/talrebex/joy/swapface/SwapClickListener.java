/*
 * On each click, ignores the clicked view and calls the native saveFace routine.
 */
package cn.talrebex.joy.swapface;

import android.view.View;

import cn.talrebex.joy.UpJoyJNILib;

final class SwapClickListener implements View.OnClickListener {	
	final SwapFaceFragment fragment;
	SwapClickListener(SwapFaceFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		UpJoyJNILib.saveFace();		
	}
}
