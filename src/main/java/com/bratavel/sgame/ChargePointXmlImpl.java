/*
 * Loads the purchasable goods from a charge-point XML stream into GoodInfo objects and pairs each
 * one with a fixed product id. init must be called first: it parses the stream into allGood and
 * then fills goodIds. Slot k of goodIds belongs to slot k of allGood, which holds the k-th good
 * element in the document, so callers find a good by searching goodIds and reading allGood at the
 * same index.
 */
package com.bratavel.sgame;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

//读取charge xml文件
public class ChargePointXmlImpl {
	/**
	 * Entries are stored in document order starting at 0; slots after the last good element parsed
	 * stay null.
	 */
	public GoodInfo[] allGood = new GoodInfo[19];
	/**
	 * Each id must sit at the same index as its good element's position in the XML, because
	 * lookups pair the two arrays by index.
	 */
	public String[] goodIds = new String[19];

	public void init(InputStream mStream) {
		// Parsing runs before the ids are assigned, and the ids are filled even when parsing
		// failed.
		parserXml(mStream);
		goodIds[0] = "com.dormefen.yyxsl.yb1";
		goodIds[1] = "com.dormefen.yyxsl.yb2";
		goodIds[2] = "com.dormefen.yyxsl.yb3";
		goodIds[3] = "com.dormefen.yyxsl.yb4";
		goodIds[4] = "com.dormefen.yyxsl.yb5";
		goodIds[5] = "com.dormefen.yyxsl.yb6";
		goodIds[6] = "package_promotion";
		goodIds[7] = "package_activity";
		goodIds[8] = "package_tuhao";
		goodIds[9] = "com.dormefen.yyxsl.yuanbao";
		goodIds[10] = "com.dormefen.yyxsl.lingshi";
		goodIds[11] = "com.dormefen.yyxsl.jingyan";
		goodIds[12] = "com.dormefen.yyxsl.xuanwu";
		goodIds[13] = "com.dormefen.yyxsl.jinshi";
		goodIds[14] = "com.dormefen.yyxsl.xsyuanbao";
		goodIds[15] = "com.dormefen.yyxsl.xslingshi";
		goodIds[16] = "com.dormefen.yyxsl.xsjingyan";
		goodIds[17] = "com.dormefen.yyxsl.xsxuanwu";
		goodIds[18] = "com.dormefen.yyxsl.xsjinshi";
	}
	
	//解析xml
	public void parserXml(InputStream mStream) {
		Document document = null;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			document = db.parse(mStream);
			// 得到第一个既得到XML的根元素
			Node root = document.getFirstChild();
			NodeList childrenNodes = root.getChildNodes();
			 // i counts only good elements, so whitespace text nodes between them never shift a
			 // good's slot.
			 int i=0;
			for (int j = 0; j < childrenNodes.getLength(); j++) {
				Node child = childrenNodes.item(j);
				// Tag names are matched case-insensitively, so GOOD and Good are accepted as well.
				if (child.getNodeName().equalsIgnoreCase("good")) {
					GoodInfo mGood = new GoodInfo();
					NodeList children = child.getChildNodes();
					for (int k = 0; k < children.getLength(); k++) {
						if (children.item(k).getNodeName().equalsIgnoreCase("goodinputid"))
						{
						}
						if (children.item(k).getNodeName().equalsIgnoreCase("goodname"))
						{
							// getTextContent joins all text under the element; if a tag appears
							// twice the later value wins, and a missing tag leaves the field at
							// its default.
							mGood.name = children.item(k).getTextContent();
						}
						if (children.item(k).getNodeName().equalsIgnoreCase("goodsubid"))
						{
							mGood.subId = children.item(k).getTextContent();
						}
						if (children.item(k).getNodeName().equalsIgnoreCase("goodmoney"))
						{
							mGood.money = children.item(k).getTextContent();
						}
						
					}
					allGood[i] = mGood;
					i++;
				}
			}

			System.out.println("\u001a\u001a\u001a\u001a");
		} catch (FileNotFoundException e) {
			System.out.println(e.getMessage());
		} catch (ParserConfigurationException e) {
			System.out.println(e.getMessage());
		} catch (SAXException e) {
			System.out.println(e.getMessage());
		} catch (IOException e) {
			System.out.println(e.getMessage());
		}
	}

}
