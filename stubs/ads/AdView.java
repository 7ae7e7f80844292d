// Stand-in for the ad network's banner view: there is no ad server here, so the banner is an
// empty view that the game only shows and hides.
package ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(final Context context) {
		super(context);
	}
}
