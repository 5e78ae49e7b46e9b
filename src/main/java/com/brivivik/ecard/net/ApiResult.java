/*
 * Mutable holder for the outcome each ApiClient request method returns.
 */
package com.brivivik.ecard.net;

public class ApiResult {

	public int resultCode = -1;
	public int errorType = 0;
	public String errorMessage = null;
}
