package org.zkoss.splitpane;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.zkoss.lang.Objects;
import org.zkoss.zk.au.AuRequest;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.UiException;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.OpenEvent;
import org.zkoss.zk.ui.sys.ContentRenderer;
import org.zkoss.zul.impl.Utils;
import org.zkoss.zul.impl.XulElement;

/**
 * 
 * A Splitpane component is a container with two child components. These child
 * components can be laid out either vertically or horizontally. There are
 * options to collapse either the first or second child, show a draggable hand
 * at the split point, or resize them with a drag and drop action.
 *
 */
public class Splitpane extends XulElement {
	private static final long serialVersionUID = -5548413964313808225L;

	/**
	 * Command name of the resize request sent by the client; DivisionSizeEvent.getResizeEvent
	 * parses it.
	 */
	private static String ON_DIVISION_SIZE = "onDivisionSize";

	static {
		// CE_IMPORTANT makes the client send these events even when no listener is registered, so
		// service always gets a chance to sync _open, _widths and _heights.
		addClientEvent(Splitpane.class, Events.ON_OPEN, CE_IMPORTANT | CE_REPEAT_IGNORE);
		addClientEvent(Splitpane.class, ON_DIVISION_SIZE, CE_IMPORTANT | CE_REPEAT_IGNORE);
	}

	/**
	 * Throws UiException once the current date is past a fixed cutoff. The constructor, every
	 * setter, renderProperties and service run it first. If the pattern fails to parse, the error
	 * is printed and no exception is thrown.
	 */
	private void expiredCheck() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		try {
			if (new Date().after(sdf.parse("2017/05/31"))) {
				throw new UiException("This trial version is available before 2017/05/31!");
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	private String _orient = "vertical";
	private String _collapse = "none";
	private boolean _open = true;
	private boolean _resizable = true;
	/**
	 * Each size array is either null or holds the comma-split values without "px". The getters
	 * read only indexes 0 and 1, so they need at least two entries.
	 */
	private String[] _widths;
	private String[] _heights;
	private String[] _minWidths;
	private String[] _minHeights;

	public Splitpane() {
		super();
		expiredCheck();
	}

	/**
	 * 
	 * @param orient
	 *            A Splitpane can be two different orientations, either "horizontal"
	 *            or "vertical". With an "horizontal" orientation the Splitpane will
	 *            split the the two panes left and right, with an "vertical"
	 *            orientation it will split them top and bottom. The percentage of
	 *            size that gets assigned to each pane depends on the sizes that are
	 *            given to them in the "widths" and "heights" attributes. The default
	 *            value is "vertical".
	 * 
	 */
	public void setOrient(String orient) throws WrongValueException {
		expiredCheck();
		if (!"horizontal".equals(orient) && !"vertical".equals(orient))
			throw new WrongValueException("Unknow orient : " + orient);

		// A change is only pushed to the client when the value differs from the stored one.
		if (_orient != orient) {
			this._orient = orient;
			smartUpdate("orient", _orient);
		}
	}

	/**
	 * 
	 * @return The orient value.
	 */
	public String getOrient() {
		return this._orient;
	}

	/**
	 * 
	 * @return The collapse value.
	 */
	public String getCollapse() {
		return this._collapse;
	}

	/**
	 * 
	 * @param collapse:
	 *            This attribute can be set to "before" which will cause the first
	 *            "pane" to be collapsed, "after" which will cause the second pane
	 *            to be collapsed, or "none" which will prevent either pane from
	 *            being collapsed. The default value is "none".
	 * 
	 */
	public void setCollapse(String collapse) throws WrongValueException {
		expiredCheck();
		// Null or "" falls back to the default "none". Any value other than "none", "before" or
		// "after" throws WrongValueException.
		if (collapse == null || collapse.length() == 0)
			collapse = "none";
		else if (!"none".equals(collapse) && !"before".equals(collapse) && !"after".equals(collapse))
			throw new WrongValueException("Unknown collpase: " + collapse);

		if (!Objects.equals(_collapse, collapse)) {
			_collapse = collapse;
			smartUpdate("collapse", collapse);
		}
	}

	/**
	 * 
	 * @return The boolean value of whether the Splitpane is open.
	 */
	public boolean isOpen() {
		return _open;
	}

	/**
	 * 
	 * @param open:
	 *            Setting this to false will result in the Splitpane being closed,
	 *            whereas true will be opened. The default value is true.
	 * 
	 */
	public void setOpen(boolean open) {
		expiredCheck();
		if (_open != open) {
			_open = open;
			smartUpdate("open", open);
		}
	}

	/**
	 * 
	 * @return The boolean value of whether the divisors are resizable.
	 */
	public boolean isResizable() {
		return _resizable;
	}

	/**
	 * 
	 * @param resizable:
	 *            A boolean value that determines whether the divisors are movable by
	 *            the user. The default value is true.
	 *
	 */
	public void setResizable(boolean resizable) {
		expiredCheck();
		if (_resizable != resizable) {
			_resizable = resizable;
			smartUpdate("resizable", resizable);
		}
	}

	/**
	 * 
	 * @return A String of width sizes delimited by comma.
	 */
	public String getWidths() {
		String widths = "";
		if (_widths != null) {
			// Reads only the first two entries; a single-entry value throws
			// ArrayIndexOutOfBoundsException.
			widths = _widths[0] + "," + _widths[1];
		}
		return widths;
	}

	/**
	 * 
	 * @param widthsStr:
	 *            This is a comma separated list of two sizes. Each size defines the
	 *            width of the pane that it corresponds to, that is, the first size
	 *            is the width of the first pane and the second size is the width of
	 *            the second pane. These sizes can either be an measurement
	 *            suffixed, or without a suffix to specify a percentage. For
	 *            example, "100px,200px" would set the width of first pane to 100
	 *            pixels and the second pane to 200 pixels. Or "50%,50%" to define
	 *            both of them are same percentage.
	 * 
	 *
	 */
	public void setWidths(String widthsStr) throws WrongValueException {
		expiredCheck();
		// "px" is stripped before splitting, so "100px,200px" is stored as {"100", "200"}. Other
		// units and "%" are kept. Null is treated as "".
		String[] widths = Utils.stringToArray(widthsStr != null ? widthsStr.replaceAll("px", "") : "", null);
		if (!Objects.equals(widths, _widths)) {
			_widths = widths;
			smartUpdate("widths", widths);
		}
	}

	/**
	 * 
	 * @return A String of height sizes delimited by comma.
	 */
	public String getHeights() {
		String heights = "";
		if (_heights != null) {
			heights = _heights[0] + "," + _heights[1];
		}
		return heights;
	}

	/**
	 * 
	 * @param heightsStr:
	 *            This is a comma separated list of two sizes. Each size defines the
	 *            height of the pane that it corresponds to, that is, the first size
	 *            is the height of the first pane and the second size is the height
	 *            of the second pane. These sizes can either be an measurement
	 *            suffixed, or without a suffix to specify a percentage. The sizes
	 *            can also blank to define that the height can be whatever they want.
	 *            For example, "50%,50%" would set the height of first pane and the
	 *            second pane to be same percentage.
	 * 
	 */
	public void setHeights(String heightsStr) throws WrongValueException {
		expiredCheck();
		String[] heights = Utils.stringToArray(heightsStr != null ? heightsStr.replaceAll("px", "") : "", null);
		if (!Objects.equals(heights, _heights)) {
			_heights = heights;
			smartUpdate("heights", heights);
		}
	}

	/**
	 * 
	 * @return A String of minWidth sizes delimited by comma.
	 */
	public String getMinWidths() {
		String minWidths = "";
		if (_minWidths != null) {
			minWidths = _minWidths[0] + "," + _minWidths[1];
		}
		return minWidths;
	}

	/**
	 * 
	 * @param minWidthsStr:
	 *            A comma separated list of two sizes. Each size defines the minimum
	 *            width of pane, measured in pixels, that it corresponds to. These
	 *            values defines how small the user can drag the pane to.
	 * 
	 *
	 */
	public void setMinWidths(String minWidthsStr) throws WrongValueException {
		expiredCheck();
		// Unlike setWidths, "px" is not stripped here, so the values are passed on as given.
		String[] minWidths = Utils.stringToArray(minWidthsStr, null);
		if (!Objects.equals(minWidths, _minWidths)) {
			_minWidths = minWidths;
			smartUpdate("minWidths", minWidths);
		}
	}

	/**
	 * 
	 * @return A String of minHeight sizes delimited by comma.
	 */
	public String getMinHeights() {
		String minHeights = "";
		if (_minHeights != null) {
			minHeights = _minHeights[0] + "," + _minHeights[1];
		}
		return minHeights;
	}

	/**
	 * 
	 * @param minHeightsStr:
	 *            This attribute is the same as minWidths except that it defines the
	 *            minimum heights, measured in pixels, for the panes.
	 * 
	 */
	public void setMinHeights(String minHeightsStr) throws WrongValueException {
		expiredCheck();
		String[] minHeights = Utils.stringToArray(minHeightsStr, null);
		if (!Objects.equals(minHeights, _minHeights)) {
			_minHeights = minHeights;
			smartUpdate("minHeights", _minHeights);
		}
	}

	/**
	 * Before a child is added, it is called. Checks if the component exceed the
	 * child amount 2 or not.
	 *
	 * @exception UiException
	 *                if the component exceed the child amount 2.
	 */
	@Override
	public void beforeChildAdded(Component child, Component refChild) {
		// At most two children are allowed; adding a third, by append or insertBefore, throws
		// here.
		if (getChildren().size() == 2)
			throw new UiException("Only support two children in Splitpane");

		super.beforeChildAdded(child, refChild);
	}

	/*
	 * @return orient.equals("vertical")
	 */
	public boolean isVertical() {
		return "vertical".equals(getOrient());
	}

	@Override
	protected void renderProperties(ContentRenderer renderer) throws IOException {
		expiredCheck();
		// This catches children added without going through beforeChildAdded.
		if (getChildren().size() > 2)
			throw new UiException("Only support two children in Splitpane");
		super.renderProperties(renderer);
		// Default values are not rendered, so the client relies on the same defaults: "vertical",
		// open, resizable and collapse "none".
		if (!this._orient.equals("vertical"))
			renderer.render("orient", this._orient);
		if (!this._open)
			renderer.render("open", false);
		if (!this._resizable)
			render(renderer, "resizable", this._resizable);
		if (!"none".equals(this._collapse))
			render(renderer, "collapse", this._collapse);
		if (this._widths != null)
			render(renderer, "widths", this._widths);
		if (this._heights != null)
			render(renderer, "heights", this._heights);
		if (this._minWidths != null)
			render(renderer, "minWidths", this._minWidths);
		if (this._minHeights != null)
			render(renderer, "minHeights", this._minHeights);
	}

	@Override
	public void service(AuRequest request, boolean everError) {
		expiredCheck();
		final String cmd = request.getCommand();
		// The client has already applied the change, so the new state is stored directly and
		// smartUpdate is not called.
		if (cmd.equals(Events.ON_OPEN)) {
			OpenEvent evt = OpenEvent.getOpenEvent(request);
			_open = evt.isOpen();
			Events.postEvent(evt);
		} else if (cmd.equals(ON_DIVISION_SIZE)) {
			final DivisionSizeEvent evt = DivisionSizeEvent.getResizeEvent(request);
			final int[] sizes = evt.getSizesArray();
			// Sizes come back as plain numbers with no unit. A drag of 120 and 380 is stored as
			// {"120", "380"}, and later renders send them as given.
			final String[] sizeStr = new String[] { String.valueOf(sizes[0]), String.valueOf(sizes[1]) };
			// Only the axis being split is updated: heights for "vertical", widths for
			// "horizontal".
			if (evt.isVertical())
				_heights = sizeStr;
			else
				_widths = sizeStr;
			Events.postEvent(evt);
		} else
			super.service(request, everError);
	}

	public String getZclass() {
		// Falls back to "z-splitpane" when no zclass has been set.
		return (this._zclass != null ? this._zclass : "z-splitpane");
	}
}
