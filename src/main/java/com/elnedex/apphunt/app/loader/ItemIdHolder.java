/*
 * Page request tied to one item id, fixed at construction and printed before the inherited paging
 * text.
 */
package com.elnedex.apphunt.app.loader;

public class ItemIdHolder extends PageRequest {

	private Long itemId;

	public ItemIdHolder(Long itemId) {
		this.itemId = itemId;
	}

	public Long getItemId() {
		return itemId;
	}

	@Override
	public String toString() {
		return "[id: " + itemId + "] " + super.toString();
	}
}
