/*
 * Page request carrying optional year, month and week values. They are boxed so each can stay
 * null, and toString prints an unset one as "null" before the inherited paging text.
 */
package com.elnedex.apphunt.app.loader;

public class DateFilter extends PageRequest {

	private Integer year;
	private Integer month;
	private Integer week;

	public DateFilter() {}

	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public Integer getWeek() {
		return week;
	}

	public void setWeek(Integer week) {
		this.week = week;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getYear() {
		return year;
	}

	@Override
	public String toString() {
		return "[year: " + year + "] [month: " + month + "] [week: " + week + "] " + super.toString();
	}
}
