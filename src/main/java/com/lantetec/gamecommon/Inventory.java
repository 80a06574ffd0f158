/*
 * Keeps one record per product ID, tracking name, description, cost and lock state, and saves and
 * loads the set as XML in external storage. Products are added once, looked up by ID or name, and
 * unlocked in memory; nothing reaches the file until save is called. load merges file records into
 * the current map, replacing any with the same ID. Both save and load store the file name in
 * m_fileName before the raw method reads it.
 */
package com.lantetec.gamecommon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Inventory 
{
	private String m_fileName;
	/**
	 * Keyed by product ID; the linked map keeps insertion order, which is also the order save
	 * writes products in.
	 */
	LinkedHashMap<String, ProductRecord> m_productList;
	
	
	public Inventory()
	{
		m_productList = new LinkedHashMap<String, ProductRecord>();
	}
	
	public void addProduct(Product product)
	{
		// A product whose ID is already present is ignored, so its existing record, including its
		// lock state, is kept.
		if(m_productList.containsKey(product.getProductID())==false)
		{
			ProductRecord record = new ProductRecord(product);
			m_productList.put(record.m_productID, record);
		}
	}
	
	public ProductRecord getProductRecord(String productId) 
	{
		if(m_productList.containsKey(productId)==false)
		{
			return null;
		}
		return m_productList.get(productId);
	}
	
	public ProductRecord getProductByName(String name) 
	{
		Collection<ProductRecord> recordList = m_productList.values();
		Iterator<ProductRecord> it = recordList.iterator();
		// Linear scan returning the first record, in insertion order, whose name equals the
		// argument, or null when none does.
		while(it.hasNext())
		{
			ProductRecord record = it.next();
			if(record.m_name.equals(name))
			{
				return record;
			}
		}
		return null;

	}	
	/** Save the inventory to an XML file
	 * 
	 * @param rawFileName name of the inventory file, including path
	 * @return true if saved
	 */
	public boolean save(String rawFileName) 
	{
		m_fileName = rawFileName;
		boolean ok = false;
		try
		{
			// IOException and GdxRuntimeException are swallowed, so any failure to write just
			// returns false.
			ok = saveRaw();
		} catch (IOException e)
		{
		}
		catch (GdxRuntimeException e)
		{	
		}
		return ok;
	}
	
	
	
	private boolean saveRaw() throws IOException
	{
		boolean ret = false;
		StringWriter writer = new StringWriter();
		XmlWriter m_xmlWriter = new XmlWriter(writer);
		m_xmlWriter.element("?xml version=\"1.0\" encoding=\"ISO-8859-15\"?");
		m_xmlWriter.element("ProductInventory");
		
		Set<Map.Entry<String, ProductRecord>> set = m_productList.entrySet();
		// Each product becomes a Product element with id, name, isLocked, description and cost
		// children, all inside one ProductInventory root.
		for(Map.Entry<String, ProductRecord> entry : set)
		{
			ProductRecord product = entry.getValue();
			m_xmlWriter.element("Product");
				m_xmlWriter.element("id").text(product.m_productID).pop();
				m_xmlWriter.element("name").text(product.m_name).pop();
				m_xmlWriter.element("isLocked").text(product.m_isLocked).pop();
				m_xmlWriter.element("description").text(product.m_description).pop();
				m_xmlWriter.element("cost").text(product.m_cost).pop();
			m_xmlWriter.pop();
		}			
		m_xmlWriter.pop();
		
		FileHandle file = Gdx.files.external(m_fileName);
		// false means the file is overwritten rather than appended to.
		file.writeString(writer.toString(), false);
		ret = true;
		
		return ret;
	}
	
	public void printUUIDS(int n)
	{
		String res = "";
		for(int i=0; i<n; i++)
		{
			UUID u = UUID.randomUUID();
			// For n = 2 this logs two quoted random UUIDs, each followed by a comma, including the
			// last.
			res += "\""+u+"\",";
		}
		Gdx.app.log("SD", res);
	}

	public boolean isProductLocked(Product product) 
	{
		boolean ret = false;
		if(m_productList.containsKey(product.getProductID()))
		{
			ProductRecord record = m_productList.get(product.getProductID());
			// Unknown products count as unlocked.
			ret = record.m_isLocked;
		}
		return ret;
	}
	
	/** Load the inventory from an XML file
	 * 
	 * @param rawFileName name of the inventory file, including path
	 * @return true if loaded
	 */
	public boolean load(String rawFileName) 
	{
		m_fileName = rawFileName;
		boolean ok = false;
		try
		{
			ok = loadRaw();
		} catch (IOException e)
		{
		}
		catch (SerializationException e)
		{	
		}
		return ok;
	}
	
	
	
	private boolean loadRaw() throws IOException, SerializationException
	{
		boolean ret = false;
		FileHandle fXmlFile = Gdx.files.external(m_fileName);
		if(fXmlFile!=null)
		{
			if(fXmlFile.exists())
			{
				XmlReader reader = new XmlReader();
				XmlReader.Element xml = null;
				xml = reader.parse(fXmlFile);			
				// Products without an id element are skipped; a missing name, isLocked, cost or
				// description leaves that field as the ProductRecord constructor set it.
				Array<XmlReader.Element> list = xml.getChildrenByName("Product");
				for(XmlReader.Element xmlProduct : list)
				{
					XmlReader.Element productElement = xmlProduct.getChildByName("id");
					if(productElement!=null)
					{
						String productID = productElement.getText();
						ProductRecord newRecord = new ProductRecord(productID);
						
						productElement = xmlProduct.getChildByName("name");
						if(productElement!=null)
						{
							newRecord.m_name = productElement.getText();	
						}
						
						productElement = xmlProduct.getChildByName("isLocked");
						if(productElement!=null)
						{
							String s = productElement.getText();
							// Boolean.parseBoolean yields true only for "true", ignoring case, so
							// any other text loads as unlocked.
							newRecord.m_isLocked = Boolean.parseBoolean(s);	
						}
						
						productElement = xmlProduct.getChildByName("cost");
						if(productElement!=null)
						{
							String s = productElement.getText();
							newRecord.m_cost = Integer.parseInt(s);	
						}
						
						
						productElement = xmlProduct.getChildByName("description");
						if(productElement!=null)
						{
							newRecord.m_description = productElement.getText();	
						}
						
						m_productList.put(newRecord.m_productID, newRecord);
					}
				}

				// True once the file exists and parses; false, with the map untouched, when the
				// file is absent.
				ret = true;
			}
		}	
		return ret;
	}
	
	public void unlock(Product product)
	{
		ProductRecord record = getProductRecord(product.getProductID());
		if(record!=null)
		{
			record.m_isLocked=false;
		}
	}

}
