/*
 * Checks ChargePointXmlImpl against the shipped charge point file and a truncated one. The first
 * test opens the asset by a path relative to the project root, so it needs that as the working
 * directory, and expects the goods in document order. The second shows init does not throw on a
 * broken file: allGood stays unfilled, while goodIds still holds entries, so at least that id does
 * not come from the file.
 */
package com.bratavel.sgame;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import org.junit.Test;

public class ChargePointXmlImplTest {

	@Test
	public void chargePointsAreReadInDocumentOrder() throws Exception {
		ChargePointXmlImpl chargePoints = new ChargePointXmlImpl();
		try (InputStream xml = new FileInputStream("src/main/assets/ChargePoint.xml")) {
			chargePoints.init(xml);
		}

		// %03d pads to three digits: i = 0 gives 001, i = 18 gives 019.
		for (int i = 0; i < 19; i++) {
			assertEquals(String.format("%03d", i + 1), chargePoints.allGood[i].subId);
		}
		assertEquals("com.dormefen.yyxsl.yb1", chargePoints.goodIds[0]);
		assertEquals("元宝礼包一", chargePoints.allGood[0].name);
		assertEquals("6", chargePoints.allGood[0].money);
		assertEquals("com.dormefen.yyxsl.xsjinshi", chargePoints.goodIds[18]);
		assertEquals("限时金石", chargePoints.allGood[18].name);
	}

	@Test
	public void brokenFileGivesNoGoods() {
		ChargePointXmlImpl chargePoints = new ChargePointXmlImpl();

		chargePoints.init(new ByteArrayInputStream("<goods><good>".getBytes()));

		assertNull(chargePoints.allGood[0]);
		assertEquals("package_promotion", chargePoints.goodIds[6]);
	}
}
