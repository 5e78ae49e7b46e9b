/*
 * A serializable pair of key and value strings with an integer sort order.
 */
package com.brivivik.ecard.content;

import java.io.Serializable;

public class KeyValuePair implements Serializable{
	public String key;
	public String value;
	public int sortOrder;
	
	/**
	 * The two-argument constructor leaves sortOrder at 0.
	 */
	public KeyValuePair(String key, String value){
		this.key= key;
		this.value= value;
	}

	public KeyValuePair(String key, String value, int sortOrder){
		this.key= key;
		this.value= value;
		this.sortOrder= sortOrder;
	}
}
