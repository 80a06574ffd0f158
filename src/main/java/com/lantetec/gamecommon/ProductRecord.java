package com.lantetec.gamecommon;

/**
 * Product record.
 *
 */
public class ProductRecord {
    /**
     * Friendly name for the product
     */
    public String m_name;

    /**
     * The product id
     */
    public String m_productID;

    /**
     * End users view of the product's description
     */
    public String m_description;

    /**
     * Cost of the product
     */
    public int m_cost;

    /**
     * Is the product locked
     */
    public boolean m_isLocked;

    /**
     * Only the id is set. The name and description stay null, the cost stays 0 and the record
     * stays unlocked.
     */
    public ProductRecord(String productID) {
        m_productID = productID;
    }

    public ProductRecord(String productID, String name, boolean locked, int cost, String description) {
        m_productID = productID;
        m_name = name;
        m_isLocked = locked;
        m_cost = cost;
        m_description = description;
    }

    /**
     * A record built from a Product always starts locked.
     */
    public ProductRecord(Product product) {
        this(product.getProductID(), product.getProductName(), true, product.getProductCost(), product.getProductDescription());
    }
}
