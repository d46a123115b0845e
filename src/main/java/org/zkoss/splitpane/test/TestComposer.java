/*
 * Buttons add, remove and insert Window children on the two wired Splitpanes sp1 and sp2, with one
 * handler per pane forwarding to a shared helper. Splitpane.beforeChildAdded throws UiException
 * once two children exist, so the add and insert buttons fail on a full pane.
 */
package org.zkoss.splitpane.test;

import org.zkoss.splitpane.Splitpane;
import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Listen;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zul.Label;
import org.zkoss.zul.Window;

/**
 * 
 * For debugging
 *
 */
public class TestComposer extends SelectorComposer<Window> {
	@Wire
	private Splitpane sp1;
	@Wire
	private Splitpane sp2;

	@Override
	public void doAfterCompose(Window comp) throws Exception {
		super.doAfterCompose(comp);
	}

	@Listen("onClick = #btn1")
	public void btnAddChildV() {
		appendWinChild(sp1);
	}

	@Listen("onClick = #btn5")
	public void btnAddChildH() {
		appendWinChild(sp2);
	}

	private void appendWinChild(Splitpane sp) {
		Window newWin = new Window();
		newWin.setTitle("new");
		newWin.setBorder("normal");
		newWin.setWidth("200px");
		Label l = new Label("Hello, World! new");
		newWin.appendChild(l);
		sp.appendChild(newWin);
	}

	@Listen("onClick = #btn2")
	public void btnRemoveFirstChildV() {
		removeFirstChild(sp1);
	}

	@Listen("onClick = #btn6")
	public void btnRemoveFirstChildH() {
		removeFirstChild(sp2);
	}

	public void removeFirstChild(Splitpane sp) {
		// Removes whichever child is first, so the former second child becomes first.
		sp.removeChild(sp.getFirstChild());
	}

	@Listen("onClick = #btn3")
	public void btnRemoveLastChildV() {
		removeLastChild(sp1);
	}

	@Listen("onClick = #btn7")
	public void btnRemoveLastChildH() {
		removeLastChild(sp2);
	}

	public void removeLastChild(Splitpane sp) {
		sp.removeChild(sp.getLastChild());
	}

	@Listen("onClick = #btn4")
	public void btnInsertWinAsFirstChildV() {
		insertWinAsFirstChild(sp1);
	}

	@Listen("onClick = #btn8")
	public void btnInsertWinAsFirstChildH() {
		insertWinAsFirstChild(sp2);
	}

	public void insertWinAsFirstChild(Splitpane sp) {
		Window newWin = new Window();
		newWin.setTitle("new first");
		newWin.setBorder("normal");
		newWin.setWidth("200px");
		Label l = new Label("Hello, World! new");
		newWin.appendChild(l);
		// Placing newWin before the current first child makes it the first pane and moves the old
		// one to second.
		sp.insertBefore(newWin, sp.getFirstChild());
	}

}
