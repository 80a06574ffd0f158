/*
 * Tests Inventory's product records: locked state, lookup by id and by name, and the round trip
 * through save and load. Files live under GdxHost's temporary home. A record whose component names
 * match Product's getters supplies the products. setUp adds two of them before each test.
 */
package com.lantetec.gamecommon;

import static org.junit.Assert.*;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

public class InventoryTest {
	/**
	 * Each component's accessor has the same name as a Product getter, so the record implements
	 * the interface with no extra methods.
	 */
	record Item(String getProductID, String getProductName, int getProductCost, String getProductDescription) implements Product {
	}

	/**
	 * The description carries characters that are special in XML, so the round trip also checks
	 * that they survive the file.
	 */
	final Product m_gold = new Item("p1", "Gold tiles", 99, "Shiny <gold> & more"), m_train = new Item("p2", "Steam train", 150, "Choo");
	final Inventory m_inventory = new Inventory();

	@Before
	public void setUp() throws Exception {
		GdxHost.start();
		m_inventory.addProduct(m_gold);
		m_inventory.addProduct(m_train);
	}

	/** L1: products start locked; an unlock survives adding again; records are found by id and name. */
	@Test
	public void productsStartLockedAndUnlock() {
		assertTrue(m_inventory.isProductLocked(m_gold));
		m_inventory.unlock(m_gold);
		m_inventory.addProduct(m_gold);
		assertFalse(m_inventory.isProductLocked(m_gold));
		assertTrue(m_inventory.isProductLocked(m_train));
		assertEquals("p2", m_inventory.getProductByName("Steam train").m_productID);
		assertEquals("Gold tiles", m_inventory.getProductRecord("p1").m_name);
		// This product was never added. unlock makes isProductLocked answer false for it, yet it
		// gets no record, so both lookups give null.
		Product unknown = new Item("p9", "Nothing", 1, "");
		m_inventory.unlock(unknown);
		assertFalse(m_inventory.isProductLocked(unknown));
		assertNull(m_inventory.getProductRecord("p9"));
		assertNull(m_inventory.getProductByName("Nothing"));
	}

	/** L1: what is saved to an external file comes back in a new inventory. */
	@Test
	public void saveThenLoadGivesBackTheRecords() {
		m_inventory.unlock(m_train);
		assertTrue(m_inventory.save("shop/inventory.xml"));
		// The relative path resolves under the temporary home, and save creates the shop
		// subfolder.
		assertTrue(GdxHost.home("shop/inventory.xml").isFile());
		Inventory loaded = new Inventory();
		assertTrue(loaded.load("shop/inventory.xml"));
		for (Product p : new Product[] { m_gold, m_train }) {
			ProductRecord saved = m_inventory.getProductRecord(p.getProductID()), record = loaded.getProductByName(p.getProductName());
			assertEquals(saved.m_productID, record.m_productID);
			assertEquals(saved.m_isLocked, record.m_isLocked);
			assertEquals(saved.m_cost, record.m_cost);
			assertEquals(saved.m_description, record.m_description);
		}
	}

	/** A missing or broken file answers false; a product without an id is skipped, absent fields keep defaults. */
	@Test
	public void failuresAnswerFalseAndPartialFilesLoad() throws Exception {
		Inventory inventory = new Inventory();
		assertFalse(inventory.load("missing.xml"));
		// The elements are left unclosed, so parsing fails and load answers false instead of
		// throwing.
		Files.writeString(GdxHost.home("broken.xml").toPath(), "<ProductInventory><Product>");
		assertFalse(inventory.load("broken.xml"));
		// The root's name differs from the saved one and load still reads it. The first Product
		// has no id and is skipped; the second has only an id, so the other fields keep their
		// defaults.
		Files.writeString(GdxHost.home("part.xml").toPath(), "<I><Product><name>x</name></Product><Product><id>p7</id></Product></I>");
		assertTrue(inventory.load("part.xml"));
		ProductRecord record = inventory.getProductRecord("p7");
		assertNull(record.m_name);
		assertFalse(record.m_isLocked);
		assertEquals(0, record.m_cost);
	}
}
