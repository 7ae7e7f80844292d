// Stand-in for the analytics tracker: there is no analytics server here, so events sent are kept
// in the order they were sent.
package analytics;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
	private final List<String> mSentEvents = new ArrayList<String>();

	public void sendEvent(final String category, final String action) {
		mSentEvents.add(category + "/" + action);
	}

	public List<String> getSentEvents() {
		return mSentEvents;
	}
}
