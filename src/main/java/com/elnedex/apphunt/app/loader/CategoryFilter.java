/*
 * Page request that also carries a talk category, fixed at construction with no setter, and an int
 * rank that starts at 0; toString puts the category before the inherited paging text.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.common.AdminEnums;

public class CategoryFilter extends PageRequest {

	private int rank;
	private AdminEnums.TalkCategory category;

	public CategoryFilter(final AdminEnums.TalkCategory category) {
		this.category = category;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public AdminEnums.TalkCategory getCategory() {
		return category;
	}

	@Override
	public String toString() {
		return "[category: " + category + "] " + super.toString();
	}
}
