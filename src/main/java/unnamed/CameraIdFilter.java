/*
 * A camera filter rule that keeps the single camera whose id equals the given one.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class CameraIdFilter implements CameraFilterRule
{
	public final String cameraId;

	public CameraIdFilter(String cameraId)
	{
		this.cameraId = cameraId;
	}

	@Override
	public final FilterKey getCameraFilterKey()
	{
		return CameraFilterRule.DEFAULT_KEY;
	}

	@Override
	public final List filter(List cameras)
	{
		// Returns a one-element list with the first InternalCameraDetails whose id matches. Other
		// types are skipped, and no match yields an empty list.
		for (final Object camera : cameras)
		{
			if (camera instanceof InternalCameraDetails)
			{
				final InternalCameraDetails details = (InternalCameraDetails) camera;

				if (cameraId.equals(details.getCameraId()))
				{
					return Collections.singletonList(details);
				}
			}
		}

		return Collections.emptyList();
	}
}
