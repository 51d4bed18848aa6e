/*
 * Eight int values in two numbered groups of four, existsType0 to existsType3 and existsSize0 to
 * existsSize3, each with its own getter and setter. Nothing here links a type to the size with the
 * same number or checks either value.
 */
package com.garlara.secret.entity;

public class VisitProfile {
    private int existsType0;
    private int existsType1;
    private int existsType2;
    private int existsType3;
    
    /**
     * Set on their own; no setter here updates a matching existsType value.
     */
    private int existsSize0;
    private int existsSize1;
    private int existsSize2;
    private int existsSize3;
    
	public int getExistsSize0() {
		return existsSize0;
	}
	public void setExistsSize0(int existsSize0) {
		this.existsSize0 = existsSize0;
	}
	public int getExistsSize1() {
		return existsSize1;
	}
	public void setExistsSize1(int existsSize1) {
		this.existsSize1 = existsSize1;
	}
	public int getExistsSize2() {
		return existsSize2;
	}
	public void setExistsSize2(int existsSize2) {
		this.existsSize2 = existsSize2;
	}
	public int getExistsSize3() {
		return existsSize3;
	}
	public void setExistsSize3(int existsSize3) {
		this.existsSize3 = existsSize3;
	}
	public int getExistsType0() {
		return existsType0;
	}
	public void setExistsType0(int existsType0) {
		this.existsType0 = existsType0;
	}
	public int getExistsType1() {
		return existsType1;
	}
	public void setExistsType1(int existsType1) {
		this.existsType1 = existsType1;
	}
	public int getExistsType2() {
		return existsType2;
	}
	public void setExistsType2(int existsType2) {
		this.existsType2 = existsType2;
	}
	public int getExistsType3() {
		return existsType3;
	}
	public void setExistsType3(int existsType3) {
		this.existsType3 = existsType3;
	}
    
}
