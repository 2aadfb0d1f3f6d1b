/*
 * Wraps an Intent in a new JobWorkItem, the unit of work taken by the Android job scheduler.
 */
package unnamed;

import android.app.job.JobWorkItem;
import android.content.Intent;

public abstract class JobWorkItems
{
	public static JobWorkItem create(Intent intent)
	{
		return new JobWorkItem(intent);
	}

}
