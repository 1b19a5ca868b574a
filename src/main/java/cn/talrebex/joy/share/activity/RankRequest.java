package cn.talrebex.joy.share.activity;

import cn.talrebex.joy.net.Request;

/**
 * Asks for the rank of a score.
 */
final class RankRequest extends Request {

	private final int score;

	RankRequest(int score) {
		this.score = score;
		path = "/rank";
	}

	@Override
	public String buildQuery() {
		return "score=" + score;
	}
}
