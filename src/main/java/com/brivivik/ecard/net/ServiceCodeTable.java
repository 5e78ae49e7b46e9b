/*
 * Looks up the service code string for an integer command id in a table that is filled once, when
 * the class loads. getServiceCode reads a SparseArray built by initServiceCodes in the static
 * initializer, so the table is complete before the first lookup. Ids with no entry give an empty
 * string instead of null. Nothing in this class changes the table after it is built.
 */
package com.brivivik.ecard.net;

import android.util.SparseArray;

public class ServiceCodeTable {

	/**
	 * The raw SparseArray holds only String values, which is what the cast in getServiceCode
	 * relies on.
	 */
	private static SparseArray serviceCodes = null;
	
	static {
		// The static block runs before any static method of the class can be called, so
		// serviceCodes is never null when it is read.
		initServiceCodes();
	}
	
	/**
	 * An unknown id returns the supplied default, e.g. 2, which has no entry, gives "".
	 */
	public static String getServiceCode(int cmdId) {		
		return (String) serviceCodes.get(cmdId, "");
	}
	
	// Maps command ids to the service codes sent to the server
	private static void initServiceCodes() {
		
		// SparseArray keeps its keys sorted and finds them by binary search, so ids need not be
		// contiguous; each id is put only once, so the order of the puts does not matter.
		serviceCodes = new SparseArray();
		
		serviceCodes.put(26, "100001");
		serviceCodes.put(25, "100002");
		serviceCodes.put(0, "100003");
		serviceCodes.put(72, "100013");
		serviceCodes.put(23, "100004");
		serviceCodes.put(30, "100005");
		serviceCodes.put(27, "100006");
		serviceCodes.put(1, "100007");
		serviceCodes.put(43, "100008");
		serviceCodes.put(24, "100009");
		serviceCodes.put(28, "100010");
		serviceCodes.put(50, "100011");
		serviceCodes.put(48, "100012");
		serviceCodes.put(63, "100015");
		serviceCodes.put(61, "100018");
		serviceCodes.put(62, "100019");
		serviceCodes.put(103, "100091");
		
		serviceCodes.put(29, "200002");
		serviceCodes.put(31, "200003");
		serviceCodes.put(33, "200004");
		serviceCodes.put(34, "200005");
		serviceCodes.put(35, "200006");
		serviceCodes.put(36, "200007");
		serviceCodes.put(37, "200008");
		serviceCodes.put(51, "200009");
		serviceCodes.put(52, "200010");
		serviceCodes.put(57, "200012");
		serviceCodes.put(47, "200014");
		serviceCodes.put(56, "200015");

		serviceCodes.put(39, "300001");
		serviceCodes.put(53, "300004");
		serviceCodes.put(58, "300006");
		serviceCodes.put(59, "300007");

		serviceCodes.put(41, "400001");
		serviceCodes.put(45, "400002");
		serviceCodes.put(42, "400003");
		serviceCodes.put(46, "400004");
		serviceCodes.put(32, "400005");
		serviceCodes.put(49, "400006");
		serviceCodes.put(38, "400008");
		serviceCodes.put(44, "400009");
		serviceCodes.put(54, "400010");
		serviceCodes.put(55, "400011");

		serviceCodes.put(64, "500003");
		serviceCodes.put(65, "100022");
		serviceCodes.put(66, "600001");
		serviceCodes.put(67, "600003");
		serviceCodes.put(68, "600005");
		serviceCodes.put(69, "600006");
		serviceCodes.put(70, "600007");
		serviceCodes.put(71, "600004");
		serviceCodes.put(73, "400025");
		serviceCodes.put(74, "600111");
		serviceCodes.put(75, "200016");
		serviceCodes.put(76, "100014");
		serviceCodes.put(77, "900001");
		serviceCodes.put(78, "100090");
		serviceCodes.put(79, "900021");
		serviceCodes.put(90, "300008");

		// These codes have seven digits rather than six; they are stored as strings, so their
		// exact digits pass through unchanged.
		serviceCodes.put(104, "1006001");
		serviceCodes.put(105, "1006003");
		serviceCodes.put(106, "1006002");
		serviceCodes.put(107, "1007004");
		serviceCodes.put(60, "1008001");
		serviceCodes.put(40, "1008002");
		serviceCodes.put(114, "1008004");
		serviceCodes.put(108, "1008005");
		serviceCodes.put(109, "1008003");
		serviceCodes.put(110, "1009001");
		serviceCodes.put(111, "1009002");
		serviceCodes.put(112, "1009003");
		serviceCodes.put(113, "1009004");
		
	}

}
