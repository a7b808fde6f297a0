package com.britenix.android.yemaijiu.data;

/**
 * One product row of a product list response. specification, label, remark, firstTag and
 * secondTag are read by the list adapters but not filled by the parser.
 */
public final class ProductItem2
{
	public String id;
	public String name;
	public String subtitle;
	public String saleAmount;
	public String commentNum;
	public String ymPrice;
	public String marketPrice;
	public String promotionPrice;
	public String imageUrl;
	public String specification;
	public String label;
	public String remark;
	public String firstTag;
	public String secondTag;
	/**
	 * Back reference to the ProductList that parsed this product.
	 */
	final ProductList owner;

	public ProductItem2(ProductList owner)
	{
		this.owner = owner;
	}
}
