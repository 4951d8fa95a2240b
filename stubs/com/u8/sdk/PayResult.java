// Stand-in for the U8 SDK framework (outside code no registry serves): a small working replacement.
package com.u8.sdk;

/** A pay answer, as the channel hands it back to the game. */
public class PayResult {

	private String productID;
	private String productName;
	private String extension;
	private boolean payResult;

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setPayResult(boolean payResult) {
		this.payResult = payResult;
	}

	@Override
	public String toString() {
		return productID + " " + productName + " " + extension + (payResult ? " paid" : " not paid");
	}
}
