package org.zkoss.splitpane;

/**
 * This class represents the revision of this publication.
 */
public class Version {
	/**
	 * Release string of this component package.
	 */
	public static final String UID = "0.8.0";
}
