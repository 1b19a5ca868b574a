/*
 * Marker interface with no methods; ShareDisplayActivity.callback has this type and is only tested
 * for null.
 */
package cn.talrebex.joy.share.activity;

public interface ShareCallback {
}
