/*
 * Share target opened for the share_weibo button, with no behavior of its own.
 */
package cn.talrebex.joy.share.activity;

public class ShareWeiboActivity extends BaseSharePreviewActivity {
}
