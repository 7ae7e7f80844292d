// Stand-in for the game-services sign-in helper: there is no game-services server here. Sign-in
// begun by the player succeeds at once, the leaderboard screen is an intent that names the
// leaderboard, and submitted scores are kept here instead of being sent.
package GameHelper;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class GameHelper_2 {
	public static final String ACTION_SHOW_LEADERBOARD = "GameHelper.SHOW_LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

	private final Activity mActivity;
	private boolean mSignedIn;
	private final List<Integer> mSubmittedScores = new ArrayList<Integer>();

	public GameHelper_2(final Activity activity) {
		mActivity = activity;
	}

	public boolean isSignedIn() {
		return mSignedIn;
	}

	public void beginUserInitiatedSignIn() {
		mSignedIn = true;
	}

	public Intent getLeaderboardIntent(final String leaderboardId) {
		return new Intent(ACTION_SHOW_LEADERBOARD).setPackage(mActivity.getPackageName()).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
	}

	public void submitScore(final String leaderboardId, final int score) {
		mSubmittedScores.add(score);
	}

	public List<Integer> getSubmittedScores() {
		return mSubmittedScores;
	}
}
