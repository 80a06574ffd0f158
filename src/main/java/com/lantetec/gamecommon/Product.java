package com.lantetec.gamecommon;

/**
 * Product interface. Provides the name, id, description and cost of a product.
 *
 */
public interface Product {
    public String getProductName();

    public String getProductID();

    public String getProductDescription();

    /**
     * The cost is an integer. ProductRecord copies it into m_cost unchanged.
     */
    public int getProductCost();
}
