/*
 * Callback interface that receives an Activity through its one method.
 */
package unnamed;

import android.app.Activity;

public interface ActivityListener {

	public void onActivity(Activity activity);

}
