/*
 * Holds draft text with the timestamp given at construction and optional tags. toText copies the
 * text and tags into the API Text model and leaves the timestamp out.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.model.Text;

import java.util.List;

public class TextDraft {

	private long timestamp;

	private String text;

	private List<String> tags;

	public TextDraft(String text, long timestamp) {
		this.text = text;
		this.timestamp = timestamp;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	public String getText() {
		return text;
	}

	public Text toText() {
		final Text textObj = new Text();
		textObj.setText(text);
		textObj.setTags(tags);
		return textObj;
	}
}
