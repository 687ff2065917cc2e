/*
 * Page request holding a search query, a tag list and an int count that starts at 0.
 */
package com.elnedex.apphunt.app.loader;

import java.util.List;

public class SearchFilter extends PageRequest {

	private int count;

	private String query;
	private List<String> tags;

	public SearchFilter() {}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public List<String> getTags() {
		return tags;
	}

	@Override
	public String toString() {
		// tagsFormatted stays null for a null or empty list; otherwise every tag is followed by a
		// comma, e.g. [a, b] gives "a,b,".
		String tagsFormatted = null;
		if (tags != null && tags.size() > 0) {
			tagsFormatted = "";
			for (final String tag : tags) {
				tagsFormatted = tagsFormatted + tag + ",";
			}
		}
		return "[query: " + query + "] [tags: " + tagsFormatted + "] " + super.toString();
	}
}
