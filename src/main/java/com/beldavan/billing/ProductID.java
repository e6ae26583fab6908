/*
 * Holds one constant product identifier string, published as a public static field.
 */
package com.beldavan.billing;

public class ProductID {
    
	//テスト用ID
	public static final String TEST_ID = "133_point_100_200";
}
