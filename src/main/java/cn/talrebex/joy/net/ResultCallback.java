/*
 * Empty interface typing RequestThread's listener; run only checks that field for null before
 * posting a ResultDispatcher.
 */
package cn.talrebex.joy.net;

public interface ResultCallback {
}
