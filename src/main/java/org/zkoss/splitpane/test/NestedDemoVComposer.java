/*
 * Grows a chain of nested boxes on demand. Each click removes the third child of the innermost box
 * and appends a new Hbox or Vbox that holds two windows around a Splitter, and that new box
 * becomes the innermost one. lastBox carries the innermost box between calls, and count makes
 * single clicks alternate the box type.
 */
package org.zkoss.splitpane.test;

import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Listen;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zul.Box;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Splitter;
import org.zkoss.zul.Vbox;
import org.zkoss.zul.Window;

/**
 * 
 * For testing nested Splitpane
 *
 */
public class NestedDemoVComposer extends SelectorComposer<Window> {

	@Wire
	private Vbox v1;
	/**
	 * Innermost box, which starts as v1 and is replaced by each newly appended box.
	 */
	private Box lastBox;

	private int count = 0;

	@Override
	public void doAfterCompose(Window comp) throws Exception {
		super.doAfterCompose(comp);
		lastBox = v1;
	}

	@Listen("onClick = #btn")
	public void btnAddNestedBox() {
		Box b = lastBox;
		if (b != null) {
			// Needs at least three children in the box. Each new box holds window, splitter,
			// window, so the next call removes its second window and puts the nested box in that
			// place.
			b.getChildren().get(2).detach();

			// Even counts append an Hbox and odd counts a Vbox, so the first click gives an Hbox
			// and the second a Vbox.
			if (count % 2 == 0) {
				appendHbox(b);
			} else {
				appendVbox(b);
			}
			count++;
		}
	}

	@Listen("onClick = #btn1")
	public void btnAddMassiveBoxes() {
		// Adds 100 levels in one go and alternates by i, not count. It therefore always starts
		// with an Hbox and leaves count unchanged.
		for (int i = 0; i < 100; i++) {
			Box b = lastBox;
			if (b != null) {
				b.getChildren().get(2).detach();
				if (i % 2 == 0) {
					appendHbox(b);
				} else {
					appendVbox(b);
				}
			}
		}
	}

	private void appendVbox(Box parentBox) {
		Vbox newV = new Vbox();
		newV.setHeight("100%");
		newV.setWidth("100%");

		Window newWin = new Window();
		newWin.setTitle("new1");
		newWin.setBorder("normal");
		// Flex 1 here against flex 2 on the second window splits the space about one to two.
		newWin.setVflex("1");
		newWin.setHflex("1");
		Label l = new Label("Hello, World! new1");
		newWin.appendChild(l);
		newV.appendChild(newWin);

		Splitter splitter = new Splitter();
		newV.appendChild(splitter);

		Window newWin1 = new Window();
		newWin1.setTitle("new2");
		newWin1.setBorder("normal");
		newWin1.setVflex("2");
		newWin1.setHflex("2");
		Label l1 = new Label("Hello, World! new2");
		newWin1.appendChild(l1);
		newV.appendChild(newWin1);

		parentBox.appendChild(newV);

		// Making the new box the target means the next call nests inside it.
		lastBox = newV;
	}

	private void appendHbox(Box parentBox) {
		Hbox newH = new Hbox();
		newH.setHeight("100%");
		newH.setWidth("100%");

		Window newWin = new Window();
		newWin.setTitle("new1");
		newWin.setBorder("normal");
		newWin.setVflex("1");
		newWin.setHflex("1");
		Label l = new Label("Hello, World! new1");
		newWin.appendChild(l);
		newH.appendChild(newWin);

		Splitter splitter = new Splitter();
		newH.appendChild(splitter);

		Window newWin1 = new Window();
		newWin1.setTitle("new2");
		newWin1.setBorder("normal");
		newWin1.setVflex("2");
		newWin1.setHflex("2");
		Label l1 = new Label("Hello, World! new2");
		newWin1.appendChild(l1);
		newH.appendChild(newWin1);

		parentBox.appendChild(newH);

		lastBox = newH;
	}

}
