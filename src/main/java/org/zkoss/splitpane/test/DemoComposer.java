/*
 * Drives a demo page built around one Splitpane. Wired labels show its open state, collapse mode
 * and pane sizes, and buttons change those properties. Listeners on the Splitpane's onOpen and
 * onDivisionSize events keep the labels in step with changes made on the client. Selecting a tree
 * item shows its text from Data.
 */
package org.zkoss.splitpane.test;

import org.zkoss.splitpane.DivisionSizeEvent;
import org.zkoss.splitpane.Splitpane;
import org.zkoss.zk.ui.event.OpenEvent;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Listen;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zul.Label;
import org.zkoss.zul.Tree;
import org.zkoss.zul.Treeitem;
import org.zkoss.zul.Window;

/**
 * 
 * For testing Splitpane functions
 *
 */
public class DemoComposer extends SelectorComposer<Window> {

	@Wire
	private Splitpane sp;
	@Wire
	private Tree tree;
	@Wire
	private Label content;
	@Wire
	private Label op_status;
	@Wire
	private Label dim_status;
	@Wire
	private Label col_status;

	@Override
	public void doAfterCompose(Window comp) throws Exception {
		super.doAfterCompose(comp);

		tree.setMultiple(false);
		op_status.setValue(" opened");
		col_status.setValue(" before");
		// Shows the heights for a vertical split and the widths otherwise; the text is empty when
		// that attribute was never set.
		dim_status.setValue(sp.isVertical() ? sp.getHeights() : sp.getWidths());

	}

	@Listen("onSelect = #tree")
	public void selectData(SelectEvent event) {
		Treeitem item = (Treeitem) event.getReference();
		Treeitem p = item.getParentItem();
		// Top-level items have no parent, so category is empty and neither branch runs, leaving
		// content unchanged.
		String category = p != null ? p.getLabel() : "";
		String label = item.getLabel();
		if ("Vegetables".equals(category)) {
			content.setValue(Data.VEGETABLES.get(label));
		} else if ("Fruits".equals(category)) {
			content.setValue(Data.FRUITS.get(label));
		}
	}

	@Listen("onClick = #openBtn")
	public void openSplitpane() {
		sp.setOpen(true);
		op_status.setValue(" opened");
	}

	@Listen("onClick = #closeBtn")
	public void closeSplitpane() {
		sp.setOpen(false);
		op_status.setValue(" closed");
	}

	@Listen("onClick = #chgClpsBtn")
	public void changeCollapseSplitpane() {
		String none = "none";
		String before = "before";
		String after = "after";
		String nowCol = sp.getCollapse();
		String newCol = "";
		// Cycles none to before to after and back to none. If the current value matches none of
		// these, newCol stays empty, which setCollapse turns into "none".
		if (none.equals(nowCol)) {
			newCol = before;
		} else if (before.equals(nowCol)) {
			newCol = after;
		} else if (after.equals(nowCol)) {
			newCol = none;
		}
		sp.setCollapse(newCol);
		col_status.setValue(" " + newCol);
	}

	@Listen("onClick = #chgResBtn")
	public void changeResizableSplitpane() {
		// Sets the flag to the opposite of the current resizable value.
		boolean newVal = true;
		if (sp.isResizable()) {
			newVal = false;
		}
		sp.setResizable(newVal);
	}

	@Listen("onOpen=#sp")
	public void updateOpenStatus(OpenEvent event) {
		String status = "";
		if (event.isOpen()) {
			status = " opened";
		} else {
			status = " closed";
		}
		op_status.setValue(status);
	}

	@Listen("onDivisionSize=#sp")
	public void updateDimStatus(DivisionSizeEvent event) {
		// Sizes come from the client event, so [200, 400] shows "200,400"; Splitpane.service
		// stores the same values as heights or widths before posting the event.
		int[] sizes = event.getSizesArray();
		dim_status.setValue(sizes[0] + "," + sizes[1]);
	}

}
