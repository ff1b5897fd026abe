/*
 * Holds one charge point's name, subId and money, each as a plain string.
 */
package com.bratavel.sgame;

//一个计费点, 由ChargePointXmlImpl从ChargePoint.xml读出
public class GoodInfo {
	public String name;
	public String subId;
	public String money;
}
