// Stand-in for the U8 SDK framework (outside code no registry serves): a small working replacement.
package com.u8.sdk;

/** One order, as the game fills it. */
public class PayParams {

	private String productId;
	private String productName;
	private String extension;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
