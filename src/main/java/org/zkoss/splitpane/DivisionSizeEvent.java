/*
 * Carries a divider resize reported by the client. getResizeEvent reads the request's "sizes"
 * array and "isVertical" flag into an event whose two sizes can be read raw or as a comma-joined
 * string.
 */
package org.zkoss.splitpane;

import java.util.Map;

import org.zkoss.json.JSONArray;
import org.zkoss.zk.au.AuRequest;
import org.zkoss.zk.au.AuRequests;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;

/**
 * 
 * Event object of the Splitpane resize action.
 *
 */

public class DivisionSizeEvent extends Event {
	private final boolean _isVertical;
	private final int[] _sizes;

	public static final DivisionSizeEvent getResizeEvent(AuRequest request) {
		final Map data = request.getData();
		final JSONArray sizes = (JSONArray) data.get("sizes");
		// Only the first two entries of the array are kept.
		final int[] sizesArr = new int[] { (int) sizes.get(0), (int) sizes.get(1) };
		return new DivisionSizeEvent(request.getCommand(), request.getComponent(),
				AuRequests.getBoolean(data, "isVertical"), sizesArr);
	}

	public DivisionSizeEvent(String name, Component target, boolean isVertical, int[] sizes) {
		super(name, target);
		_isVertical = isVertical;
		_sizes = sizes;
	}

	public boolean isVertical() {
		return _isVertical;
	}

	public int[] getSizesArray() {
		return _sizes;
	}

	/**
	 * Returns an empty string when no sizes were given; otherwise {120, 380} becomes "120,380".
	 */
	public String getSizes() {
		String sz = "";
		if (_sizes != null) {
			sz = _sizes[0] + "," + _sizes[1];
		}
		return sz;
	}
}
