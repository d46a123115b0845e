/*
 * Starts an embedded Jetty server on a free port, with ZK's layout servlet serving .zul pages and
 * its update servlet under /zkau, then loads pages over HTTP and posts onClick commands the way
 * ZK's client does. open reads a page and keeps its desktop id in dtid, which each click sends, so
 * a click must follow the open of its page. Widget uuids are pulled by regex from the page's
 * script or from a click's JSON answer. read records the last HTTP status in status for the tests
 * to check.
 */
package org.zkoss.splitpane.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.zkoss.zk.au.http.DHtmlUpdateServlet;
import org.zkoss.zk.ui.http.DHtmlLayoutServlet;
import org.zkoss.zk.ui.http.HttpSessionListener;

/**
 * 
 * Opens the pages in ZK on an embedded Jetty, and clicks their buttons
 * through ZK's update servlet.
 *
 */
public class PagesTest {
	private static Server server;
	private static String base;

	private String dtid;
	private int status;

	@BeforeClass
	public static void startServer() throws Exception {
		// A shared cookie manager carries the session cookie from the page load into the update
		// requests, so they reach the same session.
		CookieHandler.setDefault(new CookieManager());
		// Port 0 lets Jetty choose a free port, which is read back into base after start.
		server = new Server(0);
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setResourceBase("src/main/webapp");
		context.addEventListener(new HttpSessionListener());
		ServletHolder layout = context.addServlet(DHtmlLayoutServlet.class, "*.zul");
		// Must match the update servlet's mapping below, so that widget events reach it.
		layout.setInitParameter("update-uri", "/zkau");
		layout.setInitOrder(1);
		context.addServlet(DHtmlUpdateServlet.class, "/zkau/*");
		server.setHandler(context);
		server.start();
		base = "http://localhost:" + server.getURI().getPort();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	@Test
	public void nestedBoxesAlternateAndReplaceTheLastWindow() throws Exception {
		String page = open("/nestedDemoV.zul");
		assertEquals(200, status);
		String btn = uuid(page, "zul.wgt.Button", "id:'btn'");
		String v1 = uuid(page, "zul.box.Box", "id:'v1'");
		String lastWin = uuid(page, "zul.wnd.Window", "title:'2'");

		String answer = click(btn);
		// The click first removes the last window, then adds new children under v1.
		assertTrue(answer, answer.startsWith("{\"rs\":[[\"rm\",[\"" + lastWin + "\"]],[\"addChd\",[\"" + v1 + "\""));
		assertTrue(answer, answer.contains("'Hello, World! new1'") && answer.contains("'Hello, World! new2'"));
		assertTrue(answer, answer.contains("'horizontal']"));
		// The empty property matches the first Box in the answer, which is the newly added
		// horizontal box.
		String hbox = uuid(answer, "zul.box.Box", "");
		String hboxLastWin = uuid(answer, "zul.wnd.Window", "title:'new2'");

		answer = click(btn);
		// The second click works inside the box the first click added, and this time adds no
		// horizontal box.
		assertTrue(answer, answer.startsWith("{\"rs\":[[\"rm\",[\"" + hboxLastWin + "\"]],[\"addChd\",[\"" + hbox + "\""));
		assertFalse(answer, answer.contains("'horizontal'"));

		answer = click(uuid(page, "zul.wgt.Button", "id:'btn1'"));
		// Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
		// match count: "x'zul.box.Box'y'zul.box.Box'" gives 3 pieces, so 2 boxes.
		assertEquals(100, answer.split("'zul.box.Box'", -1).length - 1);
	}

	@Test
	public void pagesWithASplitpaneMeetTheTrialCheck() throws Exception {
		for (String path : new String[] { "/demo.zul", "/test.zul" }) {
			String page = open(path);
			// These pages answer with 500, and the check's message comes in the error body.
			assertEquals(path, 500, status);
			assertTrue(page, page.contains("This trial version is available before 2017/05/31!"));
		}
	}

	private String open(String path) throws Exception {
		String page = read((HttpURLConnection) new URL(base + path).openConnection());
		Matcher m = Pattern.compile("dt:'([^']+)'").matcher(page);
		// dtid is null when the page holds no dt entry.
		dtid = m.find() ? m.group(1) : null;
		return page;
	}

	private String click(String uuid) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(base + "/zkau").openConnection();
		conn.setDoOutput(true);
		// One queued command with index 0: the event name, the target uuid and URL-encoded empty
		// JSON data.
		String body = "dtid=" + dtid + "&cmd_0=onClick&uuid_0=" + uuid + "&data_0=" + URLEncoder.encode("{}", "UTF-8");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		String answer = read(conn);
		assertEquals(answer, 200, status);
		return answer;
	}

	private String read(HttpURLConnection conn) throws Exception {
		status = conn.getResponseCode();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Status 400 or above has its body on the error stream, not the input stream.
		try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				bytes.write(buf, 0, n);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	/** The uuid of the first widget of the given class whose properties hold the given text. */
	private static String uuid(String text, String widgetClass, String property) {
		// Matches the class, captures the uuid, then needs the property text inside the same
		// brace-free stretch of the property map; an empty property matches the class's first
		// widget.
		Matcher m = Pattern.compile("\\['" + Pattern.quote(widgetClass) + "','([^']+)',\\{[^}]*" + Pattern.quote(property))
				.matcher(text);
		assertTrue(widgetClass + " " + property, m.find());
		return m.group(1);
	}
}
