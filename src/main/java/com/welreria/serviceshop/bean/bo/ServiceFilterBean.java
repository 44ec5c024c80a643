/*
 * Holds a filter option as a name plus a selected flag, both given at construction and changeable
 * later through setters.
 */
package com.welreria.serviceshop.bean.bo;

public class ServiceFilterBean {
	private String name;
	private boolean isS;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isS() {
		return isS;
	}
	public void setS(boolean isS) {
		this.isS = isS;
	}
	/**
	 * This is the only constructor, so both values must be supplied and no no-argument constructor
	 * exists.
	 */
	public ServiceFilterBean(String name, boolean isS) {
		super();
		this.name = name;
		this.isS = isS;
	}
	
}
